// Stand-in for the in-app billing helper (IabHelper and its types), which talks to the Play billing service.
package com.gun0912.library.billing.util;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * Stand-in: there is no billing service here. Setup succeeds, nothing can be bought and the
 * inventory holds no purchase unless a test adds one itself.
 */
public class IabHelper {

    private final Inventory inventory = new Inventory();

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        listener.onIabPurchaseFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_ERROR, "Billing service unavailable."), null);
    }

    public Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus) {
        return inventory;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        listener.onQueryInventoryFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    public void disposeWhenFinished() {
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public static class IabAsyncInProgressException extends Exception {

        public IabAsyncInProgressException(String message) {
            super(message);
        }

        public IabAsyncInProgressException(IabResult result) {
            super(result.toString());
        }
    }
}
