// Stand-in for the maker's ad helper library (gun0912.tedadhelper), which no registry here serves.
package gun0912.tedadhelper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in: turns an AdMob error code into a message.
 */
public class TedAdHelper {

    public static String getMessageFromAdmobErrorCode(int errorCode) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return "Internal error";
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return "Invalid request";
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return "Network error";
            case AdRequest.ERROR_CODE_NO_FILL:
                return "No fill";
            default:
                return "Unknown error: " + errorCode;
        }
    }
}
