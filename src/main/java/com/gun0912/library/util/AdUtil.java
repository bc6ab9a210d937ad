/*
 * Loads a single interstitial ad and delivers it through an RxJava Single. The subscriber gets the
 * same ad object whether loading succeeds or fails. A failure is only logged as a readable
 * message, and no error reaches the stream.
 */
package com.gun0912.library.util;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.gun0912.library.BaseApplication;

import gun0912.tedadhelper.TedAdHelper;

import io.reactivex.Single;

public class AdUtil {
    public static Single<InterstitialAd> loadInterstitial(String adUnitId) {
        return Single.create(emitter -> {
                    // The ad is built on the application context, so it does not hold a reference
                    // to any activity.
                    InterstitialAd interstitialAd = new InterstitialAd(BaseApplication.getInstance());
                    interstitialAd.setAdUnitId(adUnitId);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            emitter.onSuccess(interstitialAd);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            String message = TedAdHelper.getMessageFromAdmobErrorCode(errorCode);
                            Dlog.w("message: " + message);
                            // Emits success even after a failure, so subscribers cannot tell the
                            // two outcomes apart by the signal alone.
                            emitter.onSuccess(interstitialAd);
                        }
                    });

                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Loading starts only when the Single is subscribed, because it runs inside
                    // the create callback.
                    interstitialAd.loadAd(adRequest);

                }
        );
    }
}
