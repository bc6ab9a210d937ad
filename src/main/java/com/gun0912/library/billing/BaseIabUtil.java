/*
 * Wraps an in-app billing helper in RxJava observables for purchasing, querying inventory and
 * checking ownership. Every public call first goes through getIabHelper, which takes the public
 * key as a plain string or, failing that, as an observable. It then sets up one IabHelper and
 * caches it in a field, so later calls reuse the same instance. destroy disposes that instance and
 * clears it, so the next call builds and sets up a new one.
 */
package com.gun0912.library.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.gun0912.library.BaseApplication;
import com.gun0912.library.billing.util.IabHelper;
import com.gun0912.library.billing.util.Inventory;
import com.gun0912.library.billing.util.Purchase;
import com.gun0912.library.util.Dlog;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

/**
 * 인앱결제를 해주는 클래스이다.
 */
public abstract class BaseIabUtil {

    /**
     * Shared, lazily created helper; null until the first setup succeeds and again after destroy.
     */
    private IabHelper iabHelper;

    /**
     * Return an empty string or null to fall back to getIabKeyObservable.
     */
    protected abstract String getIabKey();

    /**
     * Consulted only when getIabKey is empty; returning null as well makes getIabHelper emit
     * nothing.
     */
    protected abstract Observable<String> getIabKeyObservable();

    public Observable<Purchase> purchase(final Activity activity, final String skuId) {
        // Emits the purchase and completes only when the result succeeds and the returned SKU
        // equals skuId; otherwise the observable ends in an error. Errors from helper setup are
        // passed through.
        return Observable.create(emitter ->
                getIabHelper(activity)
                        .subscribe(
                                iabHelper -> iabHelper.launchPurchaseFlow(activity, skuId, 3000, (result, purchase) -> {
                                    Dlog.d("Purchase finished: " + result + ", purchase: " + purchase);
                                    if (result.isFailure()) {
                                        emitter.onError(new IabHelper.IabAsyncInProgressException(result));
                                        return;
                                    }

                                    Dlog.d("Purchase successful.");

                                    // Guards against a result for a different product, e.g. skuId
                                    // "a" but purchase SKU "b", which goes to the error branch.
                                    if (purchase.getSku().equals(skuId)) {
                                        emitter.onNext(purchase);
                                        emitter.onComplete();
                                    } else {
                                        emitter.onError(new IabHelper.IabAsyncInProgressException("Purchase sku id is not correct"));
                                        return;
                                    }

                                }, ""),
                                throwable -> emitter.onError(throwable)
                        )
        );

    }

    /**
     * IAB Helper을 만들어준다.
     */
    public Observable<IabHelper> getIabHelper(Context context) {
        Dlog.d("");
        // The string key wins when both sources are given; the observable key is used only when
        // the string is empty.
        if (!TextUtils.isEmpty(getIabKey())) {
            return getIabHelper(context, getIabKey());
        } else if (getIabKeyObservable() != null) {
            return getIabHelper(context, getIabKeyObservable());
        }
        // With no key source at all, the observable completes without emitting, so callers chained
        // with map or flatMap produce nothing.
        return Observable.empty();
    }

    /***
     * InAppBillingHelper를 생성할때 필요한 암호화키를 Observable로 받아올 경우 사용한다.
     */
    private Observable<IabHelper> getIabHelper(Context context, Observable<String> getIabKey) {
        // Each key the source emits is turned into a helper through the string overload, so the
        // cached instance still applies.
        Dlog.d("");
        return getIabKey
                .flatMap(iabKey -> getIabHelper(context, iabKey));
    }


    /***
     * IabHelper 암호화 키로 객체를 만들어준다.
     * IabHelper객체는 하나만 만들어 사용해야한다.
     */
    private Observable<IabHelper> getIabHelper(Context context, String iabKey) {
        Dlog.d("");
        return Observable.create(emitter -> {
            // The cache is checked when the observable is subscribed, not when it is created, so a
            // helper stored after creation is still reused.
            if (iabHelper == null) {
                // The helper is stored in the field only after setup reports success; a failed
                // setup leaves the field null, so the next call tries again.
                connectIabHelper(context, iabKey)
                        .subscribe((tempIabHelper) -> {
                            iabHelper = tempIabHelper;
                            emitter.onNext(iabHelper);
                            emitter.onComplete();
                        }, throwable -> {
                            emitter.onError(throwable);
                        });
            } else {
                emitter.onNext(iabHelper);
                emitter.onComplete();
            }
        });
    }

    /**
     * 인앱결제 만들기 위해 필요한 base64EncodedPublicKey를 입력받아 IabHelper를 만든다.
     *
     * @param context                 Context
     * @param base64EncodedPublicKey  INAPP API KEY
     */
    private Observable<IabHelper> connectIabHelper(Context context, String base64EncodedPublicKey) {
        return Observable.create(emitter -> {
            // Setup is asynchronous: nothing is emitted until the startSetup callback reports its
            // result.
            IabHelper mHelper = new IabHelper(context, base64EncodedPublicKey);
            mHelper.enableDebugLogging(BaseApplication.DEBUG);

            mHelper.startSetup(result -> {
                Dlog.d("Setup finished.");
                if (!result.isSuccess()) {
                    Dlog.e("Problem setting up in-app billing: " + result);
                    emitter.onError(new Exception("Problem setting up in-app billing: " + result));
                } else {
                    emitter.onNext(mHelper);
                    emitter.onComplete();
                }
            });
        });
    }


    /**
     * IabHelper를 dispose 한다.
     */
    public void destroy() {
        // Checking for null makes repeated calls harmless, and clearing the field forces the next
        // getIabHelper call to run setup again.
        if (iabHelper != null) {
            iabHelper.disposeWhenFinished();
            iabHelper = null;
        }
    }


    /**
     * SKU ID 목록으로 상품 정보(Inventory)를 조회한다.
     */
    public Observable<Inventory> queryInventory(Activity activity, final List<String> moreItemSkus) {
        // The helper's queryInventory returns the Inventory directly inside map, with true asking
        // for item details of the extra SKUs.
        return getIabHelper(activity)
                .map(iabHelper -> iabHelper.queryInventory(true, moreItemSkus, null));
    }


    /**
     * 현재 구매내역이 있는지조회한다.
     *
     * @param skuIds  조회하고 싶은 상품들의 skuId
     */
    public Observable<Boolean> isPurchased(Context context, List<String> skuIds) {
        return getIabHelper(context)
                .flatMap(iabHelper -> isPurchased(iabHelper, skuIds));
    }

    /**
     * Emits true if the inventory holds a purchase for any listed SKU. For ["a", "b"] where only
     * "b" is owned, the loop breaks at "b" and emits true; an empty list emits false.
     */
    private Observable<Boolean> isPurchased(IabHelper iabHelper, List<String> skuIds) {
        return Observable.create(emitter -> {
            try {
                // queryInventoryAsync throws right away when another helper operation is still
                // running; that exception is caught below and passed on as the stream error.
                iabHelper.queryInventoryAsync((result, inventory) -> {
                    if (result.isFailure()) {
                        Dlog.e("Failed to query inventory: " + result);
                        emitter.onError(new Exception("Failed to query inventory: " + result));
                    } else {
                        Dlog.d("Query inventory was successful.");
                        boolean isPurchase = false;
                        for (String skuId : skuIds) {
                            Purchase premiumPurchase = inventory.getPurchase(skuId);
                            if (premiumPurchase != null) {
                                isPurchase = true;
                                break;
                            }
                        }

                        Dlog.d("isPurchase: " + isPurchase);
                        emitter.onNext(isPurchase);
                        emitter.onComplete();
                    }
                });
            } catch (IabHelper.IabAsyncInProgressException e) {
                Dlog.e("Error querying inventory. Another async operation in progress.");
                emitter.onError(e);
            }
        });
    }

    /**
     * Single-SKU form; it wraps the id in a one-element list for the list overload.
     */
    public Observable<Boolean> isPurchased(Context context, String skuId) {
        return getIabHelper(context)
                .flatMap(iabHelper -> isPurchased(iabHelper, Arrays.asList(skuId)));
    }


}
