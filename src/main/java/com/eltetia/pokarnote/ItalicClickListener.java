/*
 * Debounced click handler for a write-menu button that passes javascript:RE.setItalic(); to
 * owner.activity.editor.a; the second constructor argument goes only to the base class.
 */
package com.eltetia.pokarnote;

import android.view.View;

import ui.clicks.DebouncedClickListener;

public final class ItalicClickListener extends DebouncedClickListener {
    public final WriteMenuPagerAdapter owner;
    public ItalicClickListener(WriteMenuPagerAdapter owner, WriteMenuPagerAdapter writeMenuPagerAdapter) {
        super(writeMenuPagerAdapter);
        this.owner=owner;
    }

    @Override
    public void onDebouncedClick(View view) {
        owner.activity.editor.a("javascript:RE.setItalic();");
    }
}
