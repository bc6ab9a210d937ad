/*
 * Gives every row fixed pixel margins: horizontalSpace on the left and right, verticalSpace below,
 * and none above. No dp conversion happens here.
 */
package com.gun0912.library.custom;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves verticalSpace below and horizontalSpace on both sides of every row.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpace;
    private final int horizontalSpace;

    public SpacesItemDecoration(int verticalSpace, int horizontalSpace) {
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: new SpacesItemDecoration(8, 4) gives left 4, top 0, right 4 and bottom 8.
        outRect.set(horizontalSpace, 0, horizontalSpace, verticalSpace);
    }
}
