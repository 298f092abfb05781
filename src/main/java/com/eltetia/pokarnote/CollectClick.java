/*
 * Handles the collect button on the reading screen by taking the link the fragment last found on
 * the clipboard and opening a dialog to save it as a note. With no link, it shows a toast asking
 * the user to copy one. Otherwise a boolean preference in the login session, defaulting to false,
 * chooses the dialog. When it is false, a login dialog opens that shows the link and loads its
 * title in the background. When it is true, the collect dialog opens directly.
 */
package com.eltetia.pokarnote;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.cy.router.utils.ThreadUtils;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.pokarnote.dialog.DialogCollect;
import com.eltetia.pokarnote.dialog.DialogCollectLogin;

import ui.clicks.DebouncedClickListener;
import common.SwitchClickListener;
import app.notes.dialogs.LoginButtonListener;
import app.notes.dialogs.LoginTitleSetter;
import app.preview.TitleLoadTask;

/**
 * 点击收集
 */
public final class CollectClick extends DebouncedClickListener {
    public final ReadNotesFragment host;

    public CollectClick(ReadNotesFragment readNotesFragment, ReadNotesFragment readNotesFragment2) {
        super(readNotesFragment2);
        this.host = readNotesFragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        ReadNotesFragment readNotesFragment = host;
        // pastedUrl starts as an empty string and is filled only when the fragment's onResume
        // finds a link, so empty means there is nothing to import.
        if (TextUtils.isEmpty(readNotesFragment.pastedUrl)) {
            readNotesFragment.showToastRes(R.string.copy_url_import);
        } else {
            // The session is initialised with the activity before its preferences field is read
            // below.
            LoginSession.init(host.activity);
            if (!LoginSession.preferences.getBoolean("df_tg_E_G3_H34-DF-G", false)) {
                ComponentActivity componentActivity = host.activity;
                final String str = host.pastedUrl;
                final CollectHolder collectHolder = new CollectHolder(this);
                final DialogCollectLogin dialog = new DialogCollectLogin(componentActivity);
                dialog.setContentLayout(R.layout.dialog_collect_login);
                dialog.setWindowGravity(Gravity.CENTER);
                dialog.setAnimType(1);
                // The dialog fills the window width and wraps its content height.
                dialog.setWindowLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView url = (TextView) dialog.findViewById(R.id.tv_url);
                url.setText(str);
                final LoginTitleSetter note = new LoginTitleSetter(dialog);
                Handler mainHandler = ThreadUtils.mainHandler;
                // The title is fetched on the ThreadUtils executor using the link and a
                // LoginTitleSetter bound to this dialog, so the dialog can show before the title
                // arrives.
                ThreadUtils.Holder.INSTANCE.execute(new TitleLoadTask(str, note));
                dialog.findViewById(R.id.tv_cancel).setOnClickListener(
                        new SwitchClickListener(3, dialog, dialog));
                // CollectHolder wraps this click handler so the login button's listener keeps a
                // reference back to it, along with the dialog and the activity.
                dialog.findViewById(R.id.tv_login).setOnClickListener(new LoginButtonListener(dialog, dialog,
                        componentActivity, collectHolder));
                dialog.show();
            } else {
                final ComponentActivity componentActivity = host.activity;
                final String str = host.pastedUrl;
                // SaveCollectCallback reads the fragment's pastedUrl and activity through a
                // ReadFragmentRef like this one when the note is saved.
                final ReadFragmentRef ref = new ReadFragmentRef(host);
                new DialogCollect(componentActivity, str, ref).show();
            }
        }
    }
}
