/*
 * Checks a link typed into the insert-URL dialog and inserts it into the editor reached through
 * callbackHolder. The URL is read from titleEdit and the display text from urlEdit. With no
 * display text a preview is loaded, and its title (or the URL itself when the title is empty)
 * becomes the link text; otherwise the typed text is used and the dialog closes at once.
 */
package app.notes.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import ui.clicks.DebouncedClickListener;
import com.cy.router.utils.ContextUtils;
import com.cy.router.utils.RegexUtils;
import com.eltetia.pokarnote.InsertUrlCallback;
import com.eltetia.pokarnote.StringIds;
import com.eltetia.pokarnote.dialog.DialogInsertUrl;
import app.preview.PreviewLoader;
import model.PreviewInfo;

import java.net.URL;

public final class LinkInsertClickListener extends DebouncedClickListener {

    public final EditText titleEdit;
    public final Context context;
    public final EditText urlEdit;
    public final InsertUrlCallback callbackHolder;
    public final DialogInsertUrl dialog;

    public LinkInsertClickListener(DialogInsertUrl dialog, DialogInsertUrl outBaseDialog, EditText titleEdit, EditText urlEdit, Context context, InsertUrlCallback callbackHolder) {
        super(outBaseDialog);
        this.dialog = dialog;
        this.titleEdit = titleEdit;
        this.urlEdit = urlEdit;
        this.context = context;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void onDebouncedClick(View v) {

        final String input = titleEdit.getText().toString().trim();
        String link = urlEdit.getText().toString().trim();
        // The URL must be non-empty and match RegexUtils.urlPattern before the stricter parse
        // below.
        if (TextUtils.isEmpty(input) || !RegexUtils.urlPattern.matcher(input).matches()) {
            ContextUtils.showToast(context, StringIds.url_error_input);


        } else {
            // new URL and toURI act as a second check. Any exception means the text is not a
            // usable URL or URI, so the same toast is shown and nothing is inserted.
            try {
                URL source = new URL(input);
                source.toURI();

            } catch (Exception ignored) {

                ContextUtils.showToast(context, StringIds.url_error_input);

                return;
            }
            if (TextUtils.isEmpty(link)) {
                // The dialog stays open until the preview returns, and dismiss is called from the
                // callback.
                PreviewLoader.loadPreview(context, input, new PreviewLoader.PreviewCallback() {
                    @Override
                    public final void onPreviewReady(PreviewInfo info) {
                        String title = info.title;
                        callbackHolder.listener.holder.activity.editor.insertLink((input), TextUtils.isEmpty(title) ? input : title);
                        dialog.dismiss();
                    }
                });

            } else {
                dialog.dismiss();
                if (TextUtils.isEmpty(link)) {
                    link = input;
                }
                callbackHolder.listener.holder.activity.editor.insertLink((input), link);
            }
        }
    }
}
