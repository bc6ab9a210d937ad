/*
 * Fluent entry point to ProxyActivity: with(context) creates a Builder, setIntent and setListener
 * fill it, and startActivityForResult passes all three values on. Nothing is checked before
 * launch.
 */
package com.gun0912.tedonactivityresult;

import android.content.Context;
import android.content.Intent;

import com.gun0912.tedonactivityresult.listener.OnActivityResultListener;

public class TedOnActivityResult {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private Intent intent;
        private OnActivityResultListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns the builder for chaining; a second call replaces the earlier intent.
         */
        public Builder setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public Builder setListener(OnActivityResultListener listener) {
            this.listener = listener;
            return this;
        }

        public void startActivityForResult() {
            ProxyActivity.startActivityForResult(context, intent, listener);
        }
    }
}
