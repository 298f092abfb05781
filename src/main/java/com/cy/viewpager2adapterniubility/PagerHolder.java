/*
 * Caches findViewById results per id in a SparseArray, so repeated binding of the same page
 * searches the view tree once per id. setOnClickListener reuses that cache.
 */
package com.cy.viewpager2adapterniubility;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Page holder that finds child views by id once and keeps them.
 */
public class PagerHolder extends BasePagerHolder {
    public final SparseArray<View> views = new SparseArray<>();

    public PagerHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked: the caller's expected type must match the view's actual class, or
        // the failure shows up where the result is used.
        return (V) view;
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
