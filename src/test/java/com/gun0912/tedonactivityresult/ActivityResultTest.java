/*
 * Exercises TedOnActivityResult's listener API from an Activity and its RxJava 1 wrapper from the
 * application context. Each request first starts ProxyActivity; answer builds that proxy from the
 * captured intent, checks the action it launched for result and feeds it a result, which is how
 * the result reaches the listener or the observable.
 */
package com.gun0912.tedonactivityresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elleza.tedonactivityresult.rx1.TedRxOnActivityResult;
import com.gun0912.tedonactivityresult.model.ActivityResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultTest {

    /**
     * Starts the proxy that was asked for, checks what it started for result and answers it.
     */
    private static Activity answer(Intent proxyIntent, String expectedAction, int resultCode, Intent data) {
        Activity proxy = Robolectric.buildActivity(ProxyActivity.class, proxyIntent).setup().get();
        // The proxy launches the caller's intent itself, so the request is read from the proxy's
        // shadow, not the host's.
        Intent request = shadowOf(proxy).getNextStartedActivityForResult().intent;
        assertEquals(expectedAction, request.getAction());
        // Receiving the result is what fires the caller's callback and finishes the proxy.
        shadowOf(proxy).receiveResult(request, resultCode, data);
        return proxy;
    }

    @Test
    public void listenerGetsResultCodeAndData() {
        Activity host = Robolectric.setupActivity(Activity.class);
        List<Object> results = new ArrayList<>();
        TedOnActivityResult.with(host)
                .setIntent(new Intent(Intent.ACTION_GET_CONTENT))
                .setListener((resultCode, data) -> {
                    results.add(resultCode);
                    results.add(data);
                })
                .startActivityForResult();

        Intent data = new Intent().putExtra("picked", 3);
        Activity proxy = answer(shadowOf(host).getNextStartedActivity(), Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, data);
        assertEquals(Activity.RESULT_OK, results.get(0));
        // The same data instance must reach the listener unchanged, and the proxy must close once
        // it has passed the result on.
        assertSame(data, results.get(1));
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void rxObservableEmitsOneResultAndCompletesFromAnyContext() {
        Context context = RuntimeEnvironment.getApplication();
        TestSubscriber<ActivityResult> subscriber = new TestSubscriber<>();
        TedRxOnActivityResult.with(context).startActivityForResult(new Intent(Intent.ACTION_PICK)).subscribe(subscriber);

        Intent proxyIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // library must set it when given the application.
        assertTrue((proxyIntent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        answer(proxyIntent, Intent.ACTION_PICK, Activity.RESULT_CANCELED, null);

        // Even a cancelled result with null data arrives as exactly one value, after which the
        // stream completes.
        subscriber.assertValueCount(1);
        subscriber.assertCompleted();
        assertEquals(Activity.RESULT_CANCELED, subscriber.getOnNextEvents().get(0).getResultCode());
    }
}
