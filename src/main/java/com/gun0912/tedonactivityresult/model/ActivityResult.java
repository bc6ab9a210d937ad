package com.gun0912.tedonactivityresult.model;

import android.content.Intent;

/**
 * The result code and data that an activity started for result handed back.
 */
public class ActivityResult {

    private final int resultCode;
    private final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
