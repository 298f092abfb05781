package com.cy.rvadapterniubility.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * DataAdapter in which any number of items can be selected; the selected positions are kept in
 * selectionCache and each row is bound knowing whether it is selected.
 */
public abstract class SelectableAdapter<T> extends DataAdapter<T> {
    /**
     * Payload of a rebind that only redraws the selection state of a row.
     */
    public static final String NOTIFY_STATE_DRAG_SELECT = "NOTIFY_STATE_DRAG_SELECT";

    public final SelectionCache selectionCache = new SelectionCache();
    /**
     * Most items that may be selected at once.
     */
    public int selectCount = Integer.MAX_VALUE;
    public boolean enableCamera;

    public abstract boolean areItemsTheSame(T oldItem, T newItem);

    public abstract boolean areContentsTheSame(T oldItem, T newItem);

    public abstract void bindDataToView(@NonNull SelectionAdapter holder, int position, T item, boolean isSelected, @NonNull List<Object> payloads);

    @Override
    public void bindData(@NonNull SelectionAdapter holder, int position, T item, @NonNull List<Object> payloads) {
        // Selection is kept by position, not by item; keys do not move when items are inserted or
        // removed.
        bindDataToView(holder, position, item, selectionCache.contains(position), payloads);
    }

    /**
     * Records the state of a row whose view already shows it (its own check box was tapped).
     */
    public void setItemChecked(int position, boolean checked) {
        // Only selected positions are stored, so contains is a null check.
        if (checked) selectionCache.positions.put(position, Boolean.TRUE);
        else selectionCache.positions.remove(position);
    }

    /**
     * Records a state that changed elsewhere. Returns true when the row already had that state;
     * false means the state changed and the row's view must be redrawn.
     */
    public boolean updateSelection(int position, boolean selected) {
        // Nothing is stored when the row already has the requested state.
        if (selectionCache.contains(position) == selected) return true;
        setItemChecked(position, selected);
        return false;
    }

    public final class SelectionCache {
        public final SparseArray<Boolean> positions = new SparseArray<>();

        public boolean contains(int position) {
            return positions.get(position) != null;
        }

        /**
         * Redraws the selection state of every row, without reloading their images.
         */
        public void notifyChanged() {
            // RecyclerView may still do a full bind without the payload, so bindDataToView must
            // handle both.
            notifyItemRangeChanged(0, getItemCount(), NOTIFY_STATE_DRAG_SELECT);
        }
    }
}
