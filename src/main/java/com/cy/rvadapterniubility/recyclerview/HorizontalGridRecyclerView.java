/*
 * Fixes the grid orientation to horizontal, so the GridLayoutManager built in setAdapter scrolls
 * sideways and spanCount counts rows.
 */
package com.cy.rvadapterniubility.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid that scrolls sideways: spanCount is the number of rows.
 */
public class HorizontalGridRecyclerView extends GridRecyclerView {
    public HorizontalGridRecyclerView(@NonNull Context context) {
        // Creation from code passes no attributes on to the two-argument constructor.
        this(context, null);
    }

    public HorizontalGridRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getOrientation() {
        return RecyclerView.HORIZONTAL;
    }
}
