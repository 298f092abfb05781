/*
 * On a debounced click, reads the login flag from LoginSession's preferences. If the flag is
 * false, LoginActivity is opened and nothing else happens. Otherwise a DialogSelectFolder is
 * shown, with a FolderPickerHolder built from this listener.
 */
package com.eltetia.pokarnote;

import android.content.Intent;
import android.view.View;

import ui.clicks.DebouncedClickListener;

import com.eltetia.library_login_share.LoginActivity;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.pokarnote.dialog.DialogSelectFolder;

public final class SelectFolderClickListener extends DebouncedClickListener
{
    public final MainActivity activity;

    public SelectFolderClickListener(MainActivity activity, MainActivity holder)
    { super(holder); this.activity = activity; }

    @Override
    public final void onDebouncedClick(View v)
    {
        LoginSession.init(activity);
        // A missing key reads as false, so a user with no saved flag counts as logged out.
        final boolean loggedIn = LoginSession.preferences.getBoolean("df_tg_E_G3_H34-DF-G", false);
        if (!loggedIn)
        {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }

        if (!loggedIn) { return; }

        new DialogSelectFolder(activity, new FolderPickerHolder(this)).show();
    }
}
