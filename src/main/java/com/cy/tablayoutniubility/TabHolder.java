package com.cy.tablayoutniubility;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holder of one tab view; child views found by id are kept in views.
 */
public class TabHolder {
    public final View itemView;
    public final SparseArray<View> views = new SparseArray<>();

    public TabHolder(@NonNull View itemView) {
        this.itemView = itemView;
    }

    /**
     * Each id is looked up once and cached. An id that is not found caches null, so it is searched
     * again on the next call. The cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
