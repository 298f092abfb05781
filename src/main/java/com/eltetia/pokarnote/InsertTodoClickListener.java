/*
 * On a debounced click, sends the note editor two javascript: calls, RE.prepareInsert and then
 * RE.insertTodo(true).
 */
package com.eltetia.pokarnote;

import android.view.View;

import ui.clicks.DebouncedClickListener;

public final class InsertTodoClickListener extends DebouncedClickListener
{
    public final WriteMenuPagerAdapter holder;

    public InsertTodoClickListener(WriteMenuPagerAdapter activity, WriteMenuPagerAdapter holder)
    { super(holder); this.holder = activity; }

    @Override
    public final void onDebouncedClick(View v)
    {
        final NoteEditor editor = holder.activity.editor;
        // prepareInsert comes first, as in every other insert in this package.
        editor.a("javascript:RE.prepareInsert();");
        editor.a("javascript:RE.insertTodo(true);");
    }
}
