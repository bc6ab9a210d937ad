// Stand-in for the maker's back-press ad dialog library (gun0912.ted.tedadmobdialog), which no registry here serves.
package gun0912.ted.tedadmobdialog;

/**
 * Stand-in: callbacks of the exit dialog.
 */
public interface OnBackPressListener {
    void onReviewClick();

    void onFinish();

    void onAdShow();
}
