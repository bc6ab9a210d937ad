package com.gun0912.library.smartmanager;

import android.app.Activity;
import android.os.Bundle;

import com.gun0912.library.util.Dlog;

/**
 * Activity that closes itself right after it is created.
 */
public class AvoidSmartManagerActivity extends Activity {
    /**
     * Finishes inside onCreate, so it never shows any content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dlog.d("");
        finish();
    }
}
