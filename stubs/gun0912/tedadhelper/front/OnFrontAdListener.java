// Stand-in for the maker's ad helper library (gun0912.tedadhelper), which no registry here serves.
package gun0912.tedadhelper.front;

import com.facebook.ads.InterstitialAd;

/**
 * Stand-in: callbacks of a front (interstitial) ad request.
 */
public interface OnFrontAdListener {
    void onDismissed(int adType);

    void onError(String errorMessage);

    void onLoaded(int adType);

    void onAdClicked(int adType);

    void onFacebookAdCreated(InterstitialAd facebookFrontAD);
}
