// Stand-in for the maker's ad helper library (gun0912.tedadhelper), which no registry here serves.
package gun0912.tedadhelper.banner;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;

import gun0912.tedadhelper.TedAdHelper;

/**
 * Stand-in: there is no ad network here, so the container stays empty and every request reports
 * onError on the main thread.
 */
public class TedAdBanner {

    public static void showBanner(ViewGroup bannerContainer, String facebookKey, String admobKey, Integer[] adPriorityList, OnBannerAdListener onBannerAdListener) {
        new Handler(Looper.getMainLooper()).post(() ->
                onBannerAdListener.onError(TedAdHelper.getMessageFromAdmobErrorCode(AdRequest.ERROR_CODE_NO_FILL)));
    }
}
