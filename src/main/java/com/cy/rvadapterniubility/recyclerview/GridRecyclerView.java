/*
 * Abstract RecyclerView that builds its GridLayoutManager when an adapter is set, using the
 * subclass's orientation and the spanCount field at that moment. The span lookup reads
 * fullSpanPositions on every call, so marking a position there makes it span the whole line at the
 * next layout, while unmarked positions take one span.
 */
package com.cy.rvadapterniubility.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView laid out as a grid of spanCount lines (set spanCount before setAdapter); the
 * positions in fullSpanPositions take a whole line.
 */
public abstract class GridRecyclerView extends RecyclerView {
    public int spanCount = 1;
    public final SparseArray<Boolean> fullSpanPositions = new SparseArray<>();
    public RecyclerView.Adapter gridAdapter;

    public GridRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int getOrientation();

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // A new layout manager is made on every setAdapter call, so a spanCount changed afterwards
        // takes effect only through another setAdapter.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount, getOrientation(), false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return fullSpanPositions.get(position, Boolean.FALSE) ? spanCount : 1;
            }
        });
        setLayoutManager(layoutManager);
        gridAdapter = adapter;
        super.setAdapter(adapter);
    }

    public void addDecoration(@NonNull ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    public void addGridDecoration(@NonNull ItemDecoration decoration) {
        addItemDecoration(decoration);
    }
}
