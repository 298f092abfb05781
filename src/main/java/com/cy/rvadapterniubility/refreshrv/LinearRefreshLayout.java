/*
 * Binds the pull-to-refresh layout to a VerticalRecyclerView, which the base constructor creates
 * and adds below the header.
 */
package com.cy.rvadapterniubility.refreshrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy.rvadapterniubility.recyclerview.VerticalRecyclerView;

/**
 * Pull-to-refresh around a vertical list.
 */
public class LinearRefreshLayout extends BaseRVRefreshLayout<VerticalRecyclerView> {
    public LinearRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public LinearRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected VerticalRecyclerView createRecyclerView(Context context) {
        // Runs inside the base constructor, so it must not depend on anything this subclass sets
        // up afterwards.
        return new VerticalRecyclerView(context);
    }
}
