// Stand-in for the maker's ad helper library (gun0912.tedadhelper), which no registry here serves.
package gun0912.tedadhelper.front;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import gun0912.tedadhelper.TedAdHelper;

/**
 * Stand-in: there is no ad network here, so no front ad is ever shown and every request reports
 * onError on the main thread.
 */
public class TedAdFront {

    public static void showFrontAD(Activity activity, String facebookKey, String admobKey, int order, OnFrontAdListener onFrontAdListener) {
        showFrontAD(activity, facebookKey, admobKey, new Integer[]{order}, onFrontAdListener);
    }

    public static void showFrontAD(Activity activity, String facebookKey, String admobKey, Integer[] adPriorityList, OnFrontAdListener onFrontAdListener) {
        new Handler(Looper.getMainLooper()).post(() ->
                onFrontAdListener.onError(TedAdHelper.getMessageFromAdmobErrorCode(AdRequest.ERROR_CODE_NO_FILL)));
    }
}
