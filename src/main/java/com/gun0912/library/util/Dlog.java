/*
 * Writes logs under one tag, and only when BaseApplication.DEBUG is true. Each message gets the
 * calling location in front of it.
 */
package com.gun0912.library.util;

import android.util.Log;

import com.gun0912.library.BaseApplication;

/**
 * <pre>
 * Utils that can check log on console
 * BaseApplication.DEBUG is necessary.
 * ie) public static boolean DEBUG = true;
 * </pre>
 *
 */
public class Dlog {
    static final String TAG = "gun0912";

    public static final void e(String msg) {
        if (BaseApplication.DEBUG) {
            Log.e(TAG, buildLogMsg(msg));
        }
    }

    public static String buildLogMsg(String message) {
        // Uses the fourth-deeper stack frame. That index only lines up when buildLogMsg is called
        // from one of the level methods here. A direct call would point to a different frame.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[4];

        StringBuilder sb = new StringBuilder();

        sb.append("[");
        sb.append(ste.getFileName().replace(".java", ""));
        sb.append(".");
        sb.append(ste.getMethodName());
        sb.append(" ");
        sb.append("(");
        sb.append(ste.getFileName());
        sb.append(":");
        sb.append(ste.getLineNumber());
        sb.append(")] ");
        sb.append(message);

        return sb.toString();
    }

    public static final void w(String msg) {
        if (BaseApplication.DEBUG) {
            Log.w(TAG, buildLogMsg(msg));
        }
    }

    public static final void i(String msg) {
        if (BaseApplication.DEBUG) {
            Log.i(TAG, buildLogMsg(msg));
        }
    }

    public static final void d(String msg) {
        if (BaseApplication.DEBUG) {
            Log.d(TAG, buildLogMsg(msg));
        }
    }

    public static final void v(String msg) {
        if (BaseApplication.DEBUG) {
            Log.v(TAG, buildLogMsg(msg));
        }
    }
}
