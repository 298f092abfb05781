/*
 * Turns the editor's current paragraph into a numbered list. It sends a JavaScript command to the
 * host activity's editor when a tap passes the debounce base class.
 */
package com.eltetia.pokarnote;

import android.view.View;

import ui.clicks.DebouncedClickListener;

/**
 * 编号列表
 */
public final class NumbersClick extends DebouncedClickListener {
    public final WriteMenuPagerAdapter host;

    public NumbersClick(WriteMenuPagerAdapter writeMenuPagerAdapter, WriteMenuPagerAdapter writeMenuPagerAdapter2) {
        super(writeMenuPagerAdapter2);
        this.host = writeMenuPagerAdapter;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // The editor runs the command. The adapter is only the path to the activity that owns it.
        this.host.activity.editor.exec("javascript:RE.setNumbers();");
    }
}
