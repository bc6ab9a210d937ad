package com.gun0912.tedonactivityresult.listener;

import android.content.Intent;

/**
 * Receives the result of an intent started through ProxyActivity.
 */
public interface OnActivityResultListener {
    void onActivityResult(int resultCode, Intent data);
}
