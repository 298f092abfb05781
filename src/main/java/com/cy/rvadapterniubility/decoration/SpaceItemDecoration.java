/*
 * Computes item offsets: every item gets the fixed margins, then spacing is added between
 * neighbours. For a grid, each cell's share of the gap is spread across the spans so all cells get
 * equal room and the outer edges get none; a gap along the scroll direction goes before every line
 * but the first. For a plain list the gap goes before every item but the first, on the left for a
 * horizontal LinearLayoutManager and on top otherwise.
 */
package com.cy.rvadapterniubility.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for lists and grids (px): space is the gap between neighbouring items (between cells
 * in a grid, only between rows and columns, not at the edges); top, bottom and left_right_margin
 * are added around every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public float space;
    public float top;
    public float bottom;
    public float left_right_margin;

    public SpaceItemDecoration() {
    }

    public SpaceItemDecoration(float space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set((int) left_right_margin, (int) top, (int) left_right_margin, (int) bottom);
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, keeps only the margins.
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            int spanSize = lookup.getSpanSize(position);
            // Example with spanCount 3 and space 30: spans 0, 1 and 2 get start/end of 0/20, 10/10
            // and 20/0, so each inner gap totals 30 and the edges get 0.
            int start = (int) (space * spanIndex / spanCount);
            int end = (int) (space - space * (spanIndex + spanSize) / spanCount);
            boolean firstLine = lookup.getSpanGroupIndex(position, spanCount) == 0;
            if (grid.getOrientation() == RecyclerView.VERTICAL) {
                outRect.left += start;
                outRect.right += end;
                if (!firstLine) outRect.top += (int) space;
            } else {
                outRect.top += start;
                outRect.bottom += end;
                if (!firstLine) outRect.left += (int) space;
            }
        } else if (position > 0) {
            if (layoutManager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
                outRect.left += (int) space;
            } else {
                outRect.top += (int) space;
            }
        }
    }
}
