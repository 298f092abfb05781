/*
 * Debounced click handler for a write-menu button that passes javascript:RE.setBold(); to
 * owner.activity.editor.a; the second constructor argument goes only to the base class.
 */
package com.eltetia.pokarnote;

import android.view.View;

import ui.clicks.DebouncedClickListener;

public final class BoldClickListener extends DebouncedClickListener {
    public final WriteMenuPagerAdapter owner;
    public BoldClickListener(WriteMenuPagerAdapter owner, WriteMenuPagerAdapter writeMenuPagerAdapter) {
        super(writeMenuPagerAdapter);
        this.owner=owner;
    }

    @Override
    public void onDebouncedClick(View view) {
        owner.activity.editor.a("javascript:RE.setBold();");
    }
}
