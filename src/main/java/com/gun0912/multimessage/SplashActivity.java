/*
 * Shows a full-screen ad over the main screen when the app opens. After a 500 ms delay it requests
 * the ad using the splash priority list from remote config. It finishes itself as soon as the ad
 * reports loaded or failed, which returns the user to MainActivity underneath. A Facebook
 * interstitial captured from the ad callback is destroyed in onDestroy.
 */
package com.gun0912.multimessage;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.facebook.ads.InterstitialAd;
import com.gun0912.library.util.RemoteConfigUtil;

import gun0912.tedadhelper.front.OnFrontAdListener;
import gun0912.tedadhelper.front.TedAdFront;

public class SplashActivity extends Activity {

    /**
     * Stays null unless the ad helper reports creating a Facebook interstitial.
     */
    InterstitialAd facebookFrontAD;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // Must come before setContentView; requesting a window feature after content is set throws
        // an AndroidRuntimeException.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView( R.layout.activity_splash );
        initialize();
    }

    private void initialize() {

        // Any message sent to this handler starts the ad. Only one message is posted, 500 ms
        // later, on the main thread's looper.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                startFrontAd();
            }
        };
        handler.sendEmptyMessageDelayed( 0, 500 );
    }

    private void startFrontAd() {

        Integer[] adPriorityList = RemoteConfigUtil.getAdPriorityFromRemoteConfig(
                RemoteConfigUtil.AD_PRIORITY_SPLASH);

        TedAdFront.showFrontAD(this,
                               getString(R.string.facebook_front_id),
                               getString(R.string.admob_front_id),
                               adPriorityList,
                               new OnFrontAdListener() {
                                   @Override
                                   public void onDismissed(final int adType) {

                                   }

                                   @Override
                                   public void onError(final String errorMessage) {
                                       // On failure the splash closes at once, so the user is
                                       // never left on it.
                                       finish();
                                   }

                                   @Override
                                   public void onLoaded(final int adType) {
                                       finish();
                                   }

                                   @Override
                                   public void onAdClicked(final int adType) {

                                   }

                                   @Override
                                   public void onFacebookAdCreated(final InterstitialAd tempFacebookFrontAD) {
                                       // Kept so onDestroy can release the interstitial.
                                       facebookFrontAD = tempFacebookFrontAD;
                                   }

                               });

    }

    @Override
    protected void onDestroy() {
        if( facebookFrontAD != null ) {
            facebookFrontAD.destroy();
        }
        super.onDestroy();
    }
}
