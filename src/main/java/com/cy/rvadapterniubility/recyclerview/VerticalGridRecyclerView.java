/*
 * Fixes the grid orientation to vertical, so the GridLayoutManager built in setAdapter scrolls
 * down and spanCount counts columns.
 */
package com.cy.rvadapterniubility.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid that scrolls down: spanCount is the number of columns.
 */
public class VerticalGridRecyclerView extends GridRecyclerView {
    public VerticalGridRecyclerView(@NonNull Context context) {
        // Creation from code passes no attributes on to the two-argument constructor.
        this(context, null);
    }

    public VerticalGridRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getOrientation() {
        return RecyclerView.VERTICAL;
    }
}
