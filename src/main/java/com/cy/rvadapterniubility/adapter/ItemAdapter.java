package com.cy.rvadapterniubility.adapter;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * DataAdapter in which one item is selected (the first one until another is chosen); a click
 * selects the clicked item, and each row is bound knowing whether it is the selected one.
 */
public abstract class ItemAdapter<T> extends DataAdapter<T> {
    /**
     * Not checked against the list size; a value outside it marks no row selected.
     */
    public int selectedPosition = 0;

    public abstract void bindItem(@NonNull SelectionAdapter holder, int position, T item, boolean isSelected, @NonNull List<Object> payloads);

    /**
     * Called after a click has selected the item.
     */
    public void onItemClick(int position, T item) {
    }

    @Override
    public void bindData(@NonNull SelectionAdapter holder, int position, T item, @NonNull List<Object> payloads) {
        bindItem(holder, position, item, position == selectedPosition, payloads);
    }

    @Override
    public void onItemClick(SelectionAdapter holder, int position, T item) {
        // The selection moves before the hook runs, so the hook sees the new selectedPosition.
        select(position);
        onItemClick(position, item);
    }

    /**
     * Moves the selection to position and rebinds the rows that changed.
     */
    public void select(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // The old row is redrawn only if it still exists; the new one is skipped if it is the same
        // row.
        if (old >= 0 && old < items.size()) notifyItemChanged(old);
        if (position != old && position >= 0 && position < items.size()) notifyItemChanged(position);
    }

    public void setSelectedPosition(int position) {
        select(position);
    }

    /**
     * Empties the list and puts the selection back on the first item.
     */
    @Override
    public void clear() {
        // Set before super.clear so the notify already sees the selection back on 0.
        selectedPosition = 0;
        super.clear();
    }

    public void reset() {
        clear();
    }
}
