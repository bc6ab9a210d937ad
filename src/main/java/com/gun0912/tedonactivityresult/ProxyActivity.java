/*
 * Starts a wrapped intent for result from a short-lived activity and passes the outcome to a
 * listener held in a static field. startActivityForResult stores the listener and launches this
 * activity with the target intent as an extra. onCreate starts the target, and onActivityResult
 * clears the listener, calls it and finishes. A second request made before the first returns
 * replaces the stored listener.
 */
package com.gun0912.tedonactivityresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gun0912.tedonactivityresult.listener.OnActivityResultListener;

/**
 * Invisible activity that starts the given intent for result, hands resultCode and data to the
 * listener and finishes. One request is pending at a time.
 */
public class ProxyActivity extends Activity {

    private static final String EXTRA_INTENT = "intent";
    /**
     * onActivityResult does not compare request codes; this activity starts one request only.
     */
    private static final int REQUEST_CODE = 1;
    private static OnActivityResultListener listener;

    public static void startActivityForResult(Context context, Intent intent, OnActivityResultListener listener) {
        ProxyActivity.listener = listener;
        Intent proxyIntent = new Intent(context, ProxyActivity.class).putExtra(EXTRA_INTENT, intent);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            proxyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(proxyIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated proxy has already sent its request, so only the first creation starts the
        // target.
        if (savedInstanceState == null) {
            startActivityForResult((Intent) getIntent().getParcelableExtra(EXTRA_INTENT), REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The static field is cleared before the callback. The listener is then called at most
        // once, and it may start a new request from inside the callback.
        OnActivityResultListener resultListener = listener;
        listener = null;
        if (resultListener != null) {
            resultListener.onActivityResult(resultCode, data);
        }
        finish();
    }
}
