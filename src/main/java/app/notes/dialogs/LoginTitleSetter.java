/*
 * Writes a title value into the collect-login dialog's tv_title view. The value is cast to String,
 * so any other type throws ClassCastException.
 */
package app.notes.dialogs;

import android.widget.TextView;

import com.cy.router.utils.ThreadUtils;
import com.eltetia.pokarnote.Id;
import com.eltetia.pokarnote.dialog.DialogCollectLogin;

public final class LoginTitleSetter implements ThreadUtils.TitleSetter {
    public final DialogCollectLogin login;

    public LoginTitleSetter(DialogCollectLogin login) {
        this.login = login;
    }

    @Override
    public final void setTitle(Object data) {
        String title = (String) data;
        ((TextView) login.findViewById(Id.tv_title)).setText(title);
    }
}
