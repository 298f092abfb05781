/*
 * On a debounced click, shows the insert-URL dialog, building it only the first time. The dialog
 * sits at the bottom of the screen at full width and is then cached on the activity as
 * insertUrlDialog. Its confirm button gets a LinkInsertClickListener with the URL field, the
 * description field, the activity and a callback that points back to this listener.
 */
package com.eltetia.pokarnote;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ui.clicks.DebouncedClickListener;
import app.notes.dialogs.LinkInsertClickListener;

import com.eltetia.pokarnote.dialog.DialogInsertUrl;

public final class InsertUrlClickListener extends DebouncedClickListener
{
    public final WriteMenuPagerAdapter holder;

    public InsertUrlClickListener(WriteMenuPagerAdapter activity, WriteMenuPagerAdapter holder)
    { super(holder); this.holder = activity; }

    @Override
    public final void onDebouncedClick(View v)
    {
        // Once the dialog is cached, later clicks skip all setup and reuse the same dialog and
        // confirm listener.
        if (holder.activity.insertUrlDialog == null)
        {
            final InsertUrlCallback callback = new InsertUrlCallback(InsertUrlClickListener.this);
            final DialogInsertUrl dialog = new DialogInsertUrl(holder.activity);
            dialog.setContentLayout(Layout.dialog_insert_url);
            dialog.setGravity2(Gravity.BOTTOM);
            dialog.setAnimationStyle(5);
            dialog.setWindowSize(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            final EditText url_desc = (EditText) dialog.findViewById(Id.et_url_desc);
                   final EditText url = (EditText) dialog.findViewById(Id.et_url);
                   dialog.findViewById(Id.tv_confirm).setOnClickListener(new LinkInsertClickListener(dialog, dialog, url, url_desc, holder.activity, callback));
            // The dialog is cached only after its confirm button is wired, so a cached dialog
            // always has its listener.
            holder.activity.insertUrlDialog = dialog;
        }
        holder.activity.insertUrlDialog.show();
    }
}
