/*
 * Turns the editor's current paragraph into a bulleted list. It does this by sending a JavaScript
 * command to the editor of the host adapter's activity once a tap passes the debounce base class.
 */
package com.eltetia.pokarnote;

import android.view.View;

import ui.clicks.DebouncedClickListener;

/**
 * 项目符号列表
 */
public final class BulletsClick extends DebouncedClickListener {
    public final WriteMenuPagerAdapter host;

    public BulletsClick(WriteMenuPagerAdapter writeMenuPagerAdapter, WriteMenuPagerAdapter writeMenuPagerAdapter2) {
        super(writeMenuPagerAdapter2);
        this.host = writeMenuPagerAdapter;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // The editor runs the command string. The host adapter only supplies the activity that
        // owns the editor.
        this.host.activity.editor.exec("javascript:RE.setBullets();");
    }
}
