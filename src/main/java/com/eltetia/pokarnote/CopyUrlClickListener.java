/*
 * On a debounced click, inserts the activity's clipboardUrl into the note editor, with
 * clipboardTitle as its text, or shows a toast asking the user to copy a URL first when
 * clipboardUrl is null or empty.
 */
package com.eltetia.pokarnote;

import android.text.TextUtils;
import android.view.View;

import ui.clicks.DebouncedClickListener;

public final class CopyUrlClickListener extends DebouncedClickListener
{
    public final WriteMenuPagerAdapter holder;

    public CopyUrlClickListener(WriteMenuPagerAdapter activity, WriteMenuPagerAdapter holder)
    { super(holder); this.holder = activity; }

    @Override
    public final void onDebouncedClick(View v)
    {
        if (!TextUtils.isEmpty(holder.activity.clipboardUrl))
        {
            // An empty or null title falls back to the URL, so desc is never empty. For example, a
            // URL with no title gives the URL as both the link and its text.
            final String desc = TextUtils.isEmpty(holder.activity.clipboardTitle)
            ? holder.activity.clipboardUrl : holder.activity.clipboardTitle;
            holder.activity.editor.b(holder.activity.clipboardUrl, desc);
        }
        else
        {
            holder.activity.showToast(StringIds.copy_url_to_insert);
        }
    }
}
