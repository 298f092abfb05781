/*
 * Keeps NotesListActivity's selection in step with one row's checkbox. A checked row's position is
 * put into selectedItems and an unchecked one removed. The select-all box and the "chosen N item"
 * count text are updated to match.
 */
package com.eltetia.pokarnote;

import android.widget.TextView;

import com.cy.androidview.selectorview.ImageViewSelector;

public final class ItemCheckChangedListener implements ImageViewSelector.OnSelectorCheckedChangeListener {

    public final NotesListActivity.NotesListAdapter holder;
    public final int position;

    public ItemCheckChangedListener(NotesListActivity.NotesListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(ImageViewSelector selector, boolean checked) {
        final NotesListActivity.NotesListAdapter holder = this.holder;
        final int pos = this.position;
        if (checked) {
            holder.activity.selectedItems.put(pos, "");
            NotesListActivity activity = holder.activity;
            // Select-all turns on only when the selection count equals the adapter's item count,
            // e.g. checking the third of 3 items with 2 already chosen.
            if (activity.selectedItems.size() == holder.items.size()) {
                activity.selectAllSelector.setChecked(true);
            }
        } else {
            holder.activity.selectedItems.remove(pos);
            NotesListActivity activity = holder.activity;
            // Unchecking any row always clears select-all.
            activity.selectAllSelector.setChecked(false);
        }
        NotesListActivity activity = holder.activity;
        TextView textView = activity.countText;
        String text = activity.getString(StringIds.chosen) + activity.selectedItems.size() + activity.getString(StringIds.item);
        textView.setText(text);
    }
}
