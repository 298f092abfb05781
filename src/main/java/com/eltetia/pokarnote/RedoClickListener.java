/*
 * On a debounced click, passes the note editor the javascript: call RE.redo(). No prepareInsert
 * step comes first.
 */
package com.eltetia.pokarnote;

import android.view.View;

import ui.clicks.DebouncedClickListener;

public final class RedoClickListener extends DebouncedClickListener
{
    public final WriteMenuPagerAdapter holder;

    public RedoClickListener(WriteMenuPagerAdapter activity, WriteMenuPagerAdapter holder)
    { super(holder); this.holder = activity; }

    @Override
    public final void onDebouncedClick(View v)
    { holder.activity.editor.a("javascript:RE.redo();"); }
}
