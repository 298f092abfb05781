package agreement;

import android.content.Intent;
import android.view.View;

import com.cy.router.base.WebViewActivity;
import com.eltetia.library_login_share.DialogLogin;
import com.eltetia.library_login_share.LoginActivity;

/**
 * Opens the user agreement from the login dialog.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public static final String URL = "https://agreement.example/user_license.html";

    public final DialogLogin dialog;
    public final LoginActivity activity;

    public DialogButtonListener(DialogLogin dialog, LoginActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra(WebViewActivity.INTENT_WEBVIEW_URL, URL));
    }
}
