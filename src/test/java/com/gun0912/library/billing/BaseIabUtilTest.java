/*
 * Checks a billing helper through a small subclass whose key and key stream the tests set
 * directly. Each test asks whether a product is purchased and checks how the answer changes in
 * three cases: after a purchase is added to the helper's inventory, after destroy, and when the
 * key has to come from the observable instead of the fixed field.
 */
package com.gun0912.library.billing;

import android.app.Activity;
import android.content.Context;

import com.gun0912.library.billing.util.IabHelper;
import com.gun0912.library.billing.util.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseIabUtilTest {

    /**
     * The subclass's two key hooks return the mutable fields below, so a test can switch between a
     * fixed key and an emitted one.
     */
    static class IabUtil extends BaseIabUtil {
        String key = "base64-key";
        Observable<String> keyObservable;

        @Override
        protected String getIabKey() {
            return key;
        }

        @Override
        protected Observable<String> getIabKeyObservable() {
            return keyObservable;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final IabUtil iabUtil = new IabUtil();

    @Test
    public void unpaidUntilTheTestAddsAPurchase() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        iabUtil.isPurchased(context, "premium").test().assertResult(false);

        // The purchase goes straight into the inventory held by the helper, so later queries see
        // it without running any purchase flow.
        iabUtil.getIabHelper(context).blockingFirst().queryInventory(true, null, null).addPurchase(new Purchase("premium"));
        // With a list of products the answer is true when any one of them is owned; here only the
        // second one is.
        iabUtil.isPurchased(context, Arrays.asList("other", "premium")).test().assertResult(true);
        assertEquals("premium", iabUtil.queryInventory(activity, Collections.singletonList("premium"))
                .blockingFirst().getPurchase("premium").getSku());

        // After destroy the recorded purchase is no longer seen, so the same check gives false
        // again.
        iabUtil.destroy();
        iabUtil.isPurchased(context, "premium").test().assertResult(false);
    }

    @Test
    public void purchaseFailsAsNothingCanBeBought() {
        iabUtil.purchase(Robolectric.setupActivity(Activity.class), "premium").test()
                .assertNoValues()
                .assertError(IabHelper.IabAsyncInProgressException.class);
    }

    @Test
    public void keyComesFromTheObservableOrNothingIsAsked() {
        // With the fixed key blank, the check still completes with false when the key is emitted
        // by the observable.
        iabUtil.key = "";
        iabUtil.keyObservable = Observable.just("base64-key");
        iabUtil.isPurchased(context, "premium").test().assertResult(false);

        iabUtil.destroy();
        iabUtil.keyObservable = null;
        // With neither key available, the helper stream completes without emitting anything.
        iabUtil.getIabHelper(context).test().assertResult();
    }
}
