/*
 * On a debounced click, sends the note editor RE.prepareInsert and then RE.insertTodo(false). It
 * differs from InsertTodoClickListener only in passing false instead of true.
 */
package com.eltetia.pokarnote;

import android.view.View;

import ui.clicks.DebouncedClickListener;

public final class InsertUncheckedTodoClickListener extends DebouncedClickListener
{
    public final WriteMenuPagerAdapter holder;

    public InsertUncheckedTodoClickListener(WriteMenuPagerAdapter activity, WriteMenuPagerAdapter holder)
    { super(holder); this.holder = activity; }

    @Override
    public final void onDebouncedClick(View v)
    {
        final NoteEditor editor = holder.activity.editor;
        editor.a("javascript:RE.prepareInsert();");
        editor.a("javascript:RE.insertTodo(false);");
    }
}
