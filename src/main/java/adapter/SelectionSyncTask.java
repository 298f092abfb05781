package adapter;

import android.util.SparseArray;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.utils.ThreadUtils;
import com.cy.rvadapterniubility.adapter.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

import album.SelectionStore;
import album.picker.MediaAdapter;

/**
 * Rebuilds the grid's checked positions from the selection store, off the main thread: a cell is
 * checked when the store holds its path. The positions replace the old ones on the main thread,
 * and the cells redraw their check state.
 */
public final class SelectionSyncTask implements Runnable {
    public final MediaAdapter adapter;

    public SelectionSyncTask(MediaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The loop walks a copy of the list, so a later change to adapter.items does not alter
        // this pass.
        final List items = new ArrayList<>(adapter.items);
        final List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Every item must be an ImageVideoItem, or the cast throws ClassCastException.
            if (SelectionStore.Holder.INSTANCE.selected.containsKey(((ImageVideoItem) items.get(i)).path)) {
                checked.add(i);
            }
        }
        // The array is cleared before the new positions go in, so a cell whose path left the store
        // ends unchecked.
        ThreadUtils.mainHandler.post(() -> {
            SelectableAdapter.SelectionCache cache = adapter.selectionCache;
            SparseArray<Boolean> positions = cache.positions;
            positions.clear();
            for (int position : checked) {
                positions.put(position, Boolean.TRUE);
            }
            cache.notifyChanged();
        });
    }
}
