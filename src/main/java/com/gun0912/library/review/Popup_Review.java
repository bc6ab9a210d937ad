/*
 * Shows a fixed-width review prompt and sends the user to this app's Play Store page. onCreate
 * builds the window and then hands control to the subclass through getReviews, which can fill the
 * image and message with setReview. The rating bar and the go button both lead to onGoReviewClick,
 * which records the review flag in shared preferences before closing. The close button finishes
 * without setting that flag. The back key is ignored, and touches outside the window do not close
 * it.
 */
package com.gun0912.library.review;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gun0912.library.R;
import com.gun0912.library.base.LibraryActivity;
import com.gun0912.library.util.AppUtil;
import com.gun0912.library.util.ImageUtil;
import com.gun0912.library.util.SharedPreferenceUtil;
import com.gun0912.library.util.ViewUtil;

public abstract class Popup_Review extends LibraryActivity implements RatingBar.OnRatingBarChangeListener {


    AppCompatRatingBar rb_review;

    TextView tv_review_go;
    TextView tv_review_close;
    ImageView iv_image;
    TextView tv_review_message;
    View root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the window opens with no transition animation; finish
        // does the same on close.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_review);


        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The window is 90% of the display width, so a 1080 px wide display gives 972 px.
        final int width = (int) (display.getWidth() * 0.9);

        getWindow().getAttributes().width = width;

        setFinishOnTouchOutside(false);

        // Runs after the layout is set, so the subclass can use the views while it loads its
        // content.
        getReviews();
    }


    public abstract void getReviews();

    protected void setReview(String imageUrl, String
            message) {

        // With a null or empty URL the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageUtil.loadImage(iv_image, imageUrl);
        }

        ViewUtil.setText(tv_review_message, message);

    }


    @Override
    protected void initView() {
        iv_image = findViewById(R.id.iv_image);
        tv_review_message = findViewById(R.id.tv_review_message);

        rb_review = findViewById(R.id.rb_review);

        // The activity itself is the listener, so a rating change goes to onRatingChanged.
        rb_review.setOnRatingBarChangeListener(this);


        tv_review_go = findViewById(R.id.tv_review_go);
        tv_review_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGoReviewClick();
            }
        });

        tv_review_close = findViewById(R.id.tv_review_close);
        tv_review_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCancelClick();
            }
        });

    }

    @Override
    public void onBackPressed() {
        //do nothing
    }

    public void onCancelClick() {
        finish();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Any rating change opens the store, whatever the value of fromUser or rating.
        onGoReviewClick();
    }

    public void onGoReviewClick() {
        AppUtil.openPlayStore(this, getPackageName());
        // The flag is written only on this path and never in onCancelClick.
        SharedPreferenceUtil.putSharedPreference(SharedPreferenceUtil.REVIEW, true);
        finish();
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
