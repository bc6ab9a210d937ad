/*
 * Turns the callback-based ProxyActivity.startActivityForResult into an RxJava 1 Observable.
 * with() makes a Builder that owns the context, a PublishSubject and a listener. The listener
 * pushes one ActivityResult into the subject and then completes it. startActivityForResult
 * launches the proxy with that listener and hands back the subject, so each Builder is meant for a
 * single result.
 */
package com.elleza.tedonactivityresult.rx1;

import android.content.Context;
import android.content.Intent;

import com.gun0912.tedonactivityresult.ProxyActivity;
import com.gun0912.tedonactivityresult.listener.OnActivityResultListener;
import com.gun0912.tedonactivityresult.model.ActivityResult;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class TedRxOnActivityResult {

    /**
     * Create a builder for the given context.
     *
     * @param context the context
     * @return the builder
     */
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {

        private final Context context;

        /**
         * A PublishSubject replays nothing, so callers must subscribe before the result arrives;
         * once completed, later subscribers get only completion.
         */
        private final PublishSubject<ActivityResult> subject = PublishSubject.create();

        private final OnActivityResultListener listener;

        private Builder(Context context) {
            this.context = context;
            this.listener = new OnActivityResultListener() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    subject.onNext(new ActivityResult(resultCode, data));
                    // Completing right after the single value ends every subscription, and any
                    // later onNext on this subject is ignored.
                    subject.onCompleted();
                }
            };
        }

        /**
         * Start activity for result observable.
         *
         * @param intent the intent
         * @return the observable
         */
        public Observable<ActivityResult> startActivityForResult(Intent intent) {
            ProxyActivity.startActivityForResult(this.context, intent, this.listener);
            return this.subject;
        }
    }
}
