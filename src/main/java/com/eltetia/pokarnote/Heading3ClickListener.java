/*
 * Debounced tap handler from the write menu pager that calls setHeading(3) on the editor of the
 * adapter's activity. Only the first constructor argument is stored; the second goes to the base
 * class.
 */
package com.eltetia.pokarnote;

import android.view.View;

import ui.clicks.DebouncedClickListener;

public final class Heading3ClickListener extends DebouncedClickListener {
    public final WriteMenuPagerAdapter container;
    public Heading3ClickListener(WriteMenuPagerAdapter container, WriteMenuPagerAdapter activity) {
        super(activity);

        this.container = container;
    }

    @Override
    public void onDebouncedClick(View v) {
        container.activity.editor.setHeading(3);
    }
}
