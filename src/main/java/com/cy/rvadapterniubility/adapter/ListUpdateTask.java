/*
 * Diffs the adapter's current items against a new list on whatever thread runs it, then on the
 * main thread swaps the new list into the adapter and dispatches only the computed inserts,
 * removals, moves and changes. Item identity and content equality come from the adapter's
 * areItemsTheSame and areContentsTheSame.
 */
package com.cy.rvadapterniubility.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.cy.router.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs off the main thread: compares the adapter's items with a new list, then on the main thread
 * puts the new list in and tells the adapter only what changed.
 */
public final class ListUpdateTask implements Runnable {
    public final SelectableAdapter adapter;
    public final List list;

    public ListUpdateTask(SelectableAdapter adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void run() {
        // Both lists are taken as snapshots, so the diff works on fixed lists even if the caller's
        // list changes meanwhile.
        final List oldList = new ArrayList<>(adapter.items);
        final List newList = new ArrayList<>(list);
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return adapter.areItemsTheSame(oldList.get(oldPosition), newList.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return adapter.areContentsTheSame(oldList.get(oldPosition), newList.get(newPosition));
            }
        });
        // The swap and the dispatch run together on the main thread, so the adapter's list matches
        // the diff when RecyclerView receives the updates.
        ThreadUtils.mainHandler.post(() -> {
            adapter.items.clear();
            adapter.items.addAll(newList);
            result.dispatchUpdatesTo(adapter);
        });
    }
}
