/*
 * Shows an integer counting from a start value to an end value over a fixed time, easing with a
 * TimeInterpolator and formatting each frame with a DecimalFormat. The one-argument animate starts
 * from lastValue, the target of the previous call, so successive targets chain from one to the
 * next. A data-binding adapter routes a bound int into that same path. Each new run cancels one
 * still running, and the setters only affect runs started after them.
 */
package com.gun0912.library.custom.view;

import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.text.DecimalFormat;

public class AnimationCountTextView extends AppCompatTextView {


    private TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Groups digits by thousands with no decimals, so 1234567 shows as 1,234,567 with the locale's
     * grouping separator.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###,###");
    private int duration = 1000;
    private int lastValue = 0;

    public AnimationCountTextView(Context context) {
        super(context);
        init();
    }

    public AnimationCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationCountTextView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    private void init() {

    }

    private ValueAnimator lastAnimator;

    @BindingAdapter("bind:act_animate")
    public static void animate(AnimationCountTextView textView, int endValue) {
        textView.animate(endValue);

    }

    public void animate(int endValue) {

        animate(lastValue, endValue);
    }

    public void animate(int startValue, int endValue) {


        if (lastAnimator != null && lastAnimator.isRunning()) {
            lastAnimator.cancel();
        }

        // Recorded before the animation runs, so a run cancelled midway still leaves the next
        // one-argument call starting from this target.
        lastValue = endValue;

        ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> setText(decimalFormat.format(animation.getAnimatedValue())));

        animator.setEvaluator(new TypeEvaluator<Integer>() {
            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                // The fraction arrives already shaped by the interpolator; the linear step is
                // rounded, so from 0 to 1000 at fraction 0.3333 it gives 333.3, shown as 333.
                return Math.round(startValue + (endValue - startValue) * fraction);
            }
        });


        animator.setDuration(duration);

        lastAnimator = animator;
        lastAnimator.start();

    }


    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }


    public void setDecimalFormat(DecimalFormat decimalFormat) {
        this.decimalFormat = decimalFormat;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
