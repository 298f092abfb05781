/*
 * Sends the user from the collect-login dialog to the login screen. Once the router reports a
 * result under the given key, it closes that dialog and opens a DialogCollect for the fragment's
 * pasted URL. The callback is registered against the activity before the login screen starts, so
 * the result has somewhere to go.
 */
package app.notes.dialogs;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.cy.router.base.SingleInstanceRouter;
import ui.clicks.DebouncedClickListener;
import com.eltetia.library_login_share.LoginActivity;
import com.eltetia.pokarnote.CollectHolder;
import com.eltetia.pokarnote.ReadFragmentRef;
import com.eltetia.pokarnote.ReadNotesFragment;
import com.eltetia.pokarnote.dialog.DialogCollect;
import com.eltetia.pokarnote.dialog.DialogCollectLogin;

public final class LoginButtonListener extends DebouncedClickListener {
    public final DialogCollectLogin loginDialog;
    public final ComponentActivity activity;
    public final CollectHolder loginCallback;
    public LoginButtonListener(DialogCollectLogin loginDialog, DialogCollectLogin loginDialog1, ComponentActivity activity, CollectHolder loginCallback) {
        super(loginDialog1);
        this.loginDialog= loginDialog;
        this.activity = activity;
        this.loginCallback = loginCallback;
    }

    @Override
    public final void onDebouncedClick(View v) {
        SingleInstanceRouter.ResultCallback callback=new SingleInstanceRouter.ResultCallback() {
            @Override
            public final void onResult(Object data) {
                loginDialog.dismiss();
                ReadNotesFragment fragment = loginCallback.host.host;
                // A fresh DialogCollect is built for each result, wrapping the fragment in a new
                // ReadFragmentRef, which the Collect action later casts its target to.
                DialogCollect collect=new DialogCollect(fragment.activity,fragment.pastedUrl,new ReadFragmentRef(fragment));
                collect.show();

            }
        };
        SingleInstanceRouter.SingletonHolder.INSTANCE.addCallback(activity, "D-RG-0900-G", callback);
        activity.startActivity(new Intent(activity, LoginActivity.class));

    }
}
