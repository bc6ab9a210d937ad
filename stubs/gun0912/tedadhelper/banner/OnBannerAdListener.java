// Stand-in for the maker's ad helper library (gun0912.tedadhelper), which no registry here serves.
package gun0912.tedadhelper.banner;

import com.facebook.ads.AdView;

/**
 * Stand-in: callbacks of a banner ad request.
 */
public interface OnBannerAdListener {
    void onError(String errorMessage);

    void onLoaded(int adType);

    void onAdClicked(int adType);

    void onFacebookAdCreated(AdView facebookBanner);
}
