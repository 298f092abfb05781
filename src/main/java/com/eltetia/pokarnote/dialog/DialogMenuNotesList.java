/*
 * Pops up a menu for one note, anchored below its button, and turns each entry into an action on
 * the note held in item. Edit opens the write screen with the item as an extra. Share and browser
 * send the note's title and read link out through intents. Delete asks first, then hands over to
 * NotesMenuDeleteAction. Every entry dismisses the menu before it acts.
 */
package com.eltetia.pokarnote.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;

import com.cy.dialog.BaseDialog;
import com.cy.router.dialog.DialogAsk;
import com.cy.router.dialog.DialogLoading;
import com.eltetia.pokarnote.Id;
import com.eltetia.pokarnote.Layout;
import com.eltetia.pokarnote.StringIds;
import com.eltetia.pokarnote.WriteActivity;

import model.NoteListResponse;
import ui.clicks.DebouncedClickListener;

/**
 * The menu of one note of a list, shown at the right below its menu button (y from the top of
 * the window): edit, share, open in the browser, delete.
 */
public class DialogMenuNotesList extends BaseDialog {
    public final ComponentActivity activity;
    public final NoteListResponse.NoteItem item;
    /** Shown while the note is being deleted. */
    public final DialogLoading dialog;

    public DialogMenuNotesList(ComponentActivity activity, int y, NoteListResponse.NoteItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        // One loading dialog per menu; NotesMenuDeleteAction reaches it through the owner, shows
        // it during the delete and dismisses it on either outcome.
        dialog = new DialogLoading(activity);
        setContentLayout(Layout.dialog_menu_notes_list);
        setGravity2(Gravity.TOP | Gravity.RIGHT);
        setAnimationStyle(4);
        setWindowSize(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Gravity already puts the window at the top right; setting params.y pushes it down by y
        // pixels, so it sits below the menu button.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.y = y;
        getWindow().setAttributes(params);

        findViewById(Id.layout_edit).setOnClickListener(new DebouncedClickListener(this) {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                // The item is Serializable, so it can travel as an intent extra; the receiving
                // screen has to read it back under this same key.
                activity.startActivity(new Intent(activity, WriteActivity.class).putExtra("g345fg4rg-456rgfg", item));
            }
        });
        findViewById(Id.layout_share).setOnClickListener(new DebouncedClickListener(this) {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                // The subject is the title alone; the body repeats the title and puts the read
                // link on the next line.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, item.title)
                        .putExtra(Intent.EXTRA_TEXT, item.title + "\n" + item.urlRead);
                activity.startActivity(Intent.createChooser(send, item.title));
            }
        });
        findViewById(Id.layout_broswer).setOnClickListener(new DebouncedClickListener(this) {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.urlRead)));
            }
        });
        // The named listener is what NotesMenuDeleteAction reaches back through to get the menu,
        // its item, its loading dialog and the activity.
        findViewById(Id.layout_delete).setOnClickListener(new DeleteClickListener(this));
    }

    /**
     * The delete item: asks first, then NotesMenuDeleteAction deletes the note.
     */
    public static final class DeleteClickListener extends DebouncedClickListener {
        public final DialogMenuNotesList owner;
        public final ComponentActivity activity;

        public DeleteClickListener(DialogMenuNotesList owner) {
            super(owner);
            this.owner = owner;
            // Held beside owner; the confirm action uses it for the login session, the request and
            // the space update.
            this.activity = owner.activity;
        }

        @Override
        public void onDebouncedClick(View v) {
            // The menu closes before the question appears, so only the ask dialog is on screen;
            // the menu object lives on through owner.
            owner.dismiss();
            DialogAsk ask = new DialogAsk(activity);
            ask.setTitle(activity.getString(StringIds.confirm_delete_notes));
            ask.listener = new NotesMenuDeleteAction(this);
            ask.show();
        }
    }
}
