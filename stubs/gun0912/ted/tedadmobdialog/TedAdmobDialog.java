// Stand-in for the maker's back-press ad dialog library (gun0912.ted.tedadmobdialog), which no registry here serves.
package gun0912.ted.tedadmobdialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Stand-in: a plain exit dialog with no native ad. Its finish button calls onFinish and its review
 * button onReviewClick.
 */
public class TedAdmobDialog extends AlertDialog {

    private TedAdmobDialog(Context context, final OnBackPressListener onBackPressListener) {
        super(context);
        setMessage("종료하시겠습니까?");
        setButton(BUTTON_POSITIVE, "종료", (dialog, which) -> onBackPressListener.onFinish());
        setButton(BUTTON_NEGATIVE, "리뷰 쓰기", (dialog, which) -> onBackPressListener.onReviewClick());
    }

    /**
     * There is no ad network here, so no native ad is loaded.
     */
    public void loadNative() {
    }

    public static class Builder {

        private final Context context;
        private OnBackPressListener onBackPressListener;

        public Builder(Context context, int adType, String unitId) {
            this.context = context;
        }

        public Builder setOnBackPressListener(OnBackPressListener onBackPressListener) {
            this.onBackPressListener = onBackPressListener;
            return this;
        }

        public TedAdmobDialog create() {
            return new TedAdmobDialog(context, onBackPressListener);
        }
    }
}
