/*
 * Reduces the indent of the editor's current paragraph by one level. It sends a JavaScript command
 * to the host activity's editor when a tap passes the debounce base class.
 */
package com.eltetia.pokarnote;

import android.view.View;

import ui.clicks.DebouncedClickListener;

/**
 * 减少缩进
 */
public final class OutdentClick extends DebouncedClickListener {
    public final WriteMenuPagerAdapter host;

    public OutdentClick(WriteMenuPagerAdapter writeMenuPagerAdapter, WriteMenuPagerAdapter writeMenuPagerAdapter2) {
        super(writeMenuPagerAdapter2);
        this.host = writeMenuPagerAdapter;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // The editor runs the command. The adapter is only the path to the activity that owns it.
        this.host.activity.editor.exec("javascript:RE.setOutdent();");
    }
}
