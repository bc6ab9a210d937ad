/*
 * Checks two custom views under Robolectric. The first is a text view that counts up to a target
 * number and shows it with grouping commas. The second is a frame layout that sets its height from
 * its width using ratio attributes. advance moves the main looper's clock so the count animation
 * can finish.
 */
package com.gun0912.library.custom.view;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.gun0912.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void countTextViewCountsToTheValueAndGoesOnFromIt() {
        AnimationCountTextView textView = new AnimationCountTextView(context);
        // The count finishes within 1.1 s of looper time, and the final text is grouped by
        // thousands, so 1234567 shows as 1,234,567.
        AnimationCountTextView.animate(textView, 1234567);
        advance(1100);
        assertEquals("1,234,567", textView.getText().toString());

        // Clearing the text does not reset the starting point: the next animation starts from the
        // last counted value, which shows again at once, and then counts down to 0.
        textView.setText("");
        textView.animate(0);
        assertEquals("1,234,567", textView.getText().toString());
        advance(1100);
        assertEquals("0", textView.getText().toString());
    }

    @Test
    public void ratioFrameLayoutTakesItsHeightFromItsWidth() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ratio_width, "16")
                .addAttribute(R.attr.ratio_height, "9")
                .build();
        CustomRatioFrameLayout layout = new CustomRatioFrameLayout(context, attrs);
        View child = new View(context);
        layout.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A width of 1600 at 16:9 gives 1600 * 9 / 16 = 900. That height is applied to the layout
        // and passed on to its MATCH_PARENT child, even though the height spec is unspecified.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(900, layout.getMeasuredHeight());
        assertEquals(900, child.getMeasuredHeight());

        // Without ratio attributes the layout measures like a normal frame layout and keeps the
        // exact height of 300.
        CustomRatioFrameLayout plain = new CustomRatioFrameLayout(context, null);
        plain.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(300, plain.getMeasuredHeight());
    }
}
