/*
 * Binds the pull-to-refresh layout to a VerticalGridRecyclerView, which the base constructor
 * creates and adds below the header.
 */
package com.cy.rvadapterniubility.refreshrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;

/**
 * Pull-to-refresh around a vertical grid.
 */
public class GridRefreshLayout extends BaseRVRefreshLayout<VerticalGridRecyclerView> {
    public GridRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public GridRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected VerticalGridRecyclerView createRecyclerView(Context context) {
        // Runs inside the base constructor, so it must not depend on anything this subclass sets
        // up afterwards.
        return new VerticalGridRecyclerView(context);
    }
}
