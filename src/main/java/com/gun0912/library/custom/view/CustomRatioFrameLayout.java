/*
 * Frame layout whose height follows its measured width times a height-to-width ratio read from the
 * ratio_width and ratio_height attributes; when either is missing the ratio is -1 and normal
 * measuring stands.
 */
package com.gun0912.library.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.gun0912.library.R;

public class CustomRatioFrameLayout extends FrameLayout {

    float ratio_width;
    float ratio_height;
    float ratio;

    public CustomRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRatioFrameLayout);

        ratio_width = a.getFloat(R.styleable.CustomRatioFrameLayout_ratio_width, -1);
        ratio_height = a.getFloat(R.styleable.CustomRatioFrameLayout_ratio_height, -1);


        if (ratio_width != -1 && ratio_height != -1) {
            // For ratio_width 16 and ratio_height 9 the ratio is 0.5625, so a width of 1080 gives
            // a height of 607.5, rounded to 608.
            ratio = ratio_height / ratio_width;
        } else {
            ratio = -1;
        }
        a.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass fixes the width that the ratio is applied to.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = getMeasuredWidth();
        if (ratio != -1) {
            final int height = Math.round(width * ratio);
            // Children are measured again against the ratio height.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }


    }


}
