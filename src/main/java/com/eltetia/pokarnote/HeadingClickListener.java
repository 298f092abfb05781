/*
 * Debounced click handler for a write-menu button that calls setHeading(1) on
 * owner.activity.editor; the second constructor argument goes only to the base class.
 */
package com.eltetia.pokarnote;

import android.view.View;

import ui.clicks.DebouncedClickListener;

public final class HeadingClickListener extends DebouncedClickListener {
    public final WriteMenuPagerAdapter owner;

    public HeadingClickListener(WriteMenuPagerAdapter owner, WriteMenuPagerAdapter writeMenuPagerAdapter) {
        super(writeMenuPagerAdapter);
        this.owner=owner;
    }

    @Override
    public void onDebouncedClick(View view) {
        owner.activity.editor.setHeading(1);
    }
}
