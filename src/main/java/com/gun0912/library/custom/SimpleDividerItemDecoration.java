/*
 * Reserves a one-pixel strip under each row and paints it in the gray color resource, across the
 * list's width inside its left and right padding. getItemOffsets makes the room and onDraw fills
 * it, so both must keep the same one-pixel height.
 */
package com.gun0912.library.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gun0912.library.R;

/**
 * Draws a one-pixel gray line under every row.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public SimpleDividerItemDecoration(Context context) {
        // The color is read once here, so a later resource or theme change needs a new decoration.
        paint.setColor(context.getResources().getColor(R.color.custom_txt_midiumgray));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn. For a child whose bottom is 100, the strip covers y
        // from 100 to 101.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
        }
    }
}
