/*
 * Handles debounced clicks in the notes dialogs and picks the action from the mode given at
 * construction. Modes 0 and 1 close the top menu of the notes list. Mode 0 then opens
 * DialogEditFolder for the activity's folder, and mode 1 shows the activity's ask dialog with the
 * delete-folder message and ConfirmDeleteAction as its listener. Any other mode takes the folder
 * chosen in DialogSelectFolder and starts WriteActivity with it. When the account's space is full,
 * it shows a warning and a DialogVIPMy instead.
 */
package app.notes.dialogs;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cy.dialog.BaseDialog;
import com.cy.router.dialog.DialogAsk;
import com.cy.router.utils.ContextUtils;
import com.eltetia.module_my.dialog.DialogVIPMy;
import com.eltetia.pokarnote.ConfirmDeleteAction;
import com.eltetia.pokarnote.FolderEditCallback;
import com.eltetia.pokarnote.FolderMenuHolder;
import com.eltetia.pokarnote.FolderPickerHolder;
import com.eltetia.pokarnote.MainActivity;
import com.eltetia.pokarnote.NotesListActivity;
import com.eltetia.pokarnote.OpenWriteActivityCallback;
import com.eltetia.pokarnote.StringIds;
import com.eltetia.pokarnote.WriteActivity;
import com.eltetia.pokarnote.dialog.DialogEditFolder;
import com.eltetia.pokarnote.dialog.DialogMenuNotesListTop;
import com.eltetia.pokarnote.dialog.DialogSelectFolder;

import ui.clicks.DebouncedClickListener;
import app.settings.AccountUtil;
import app.ui.StringRes2;

public final class MenuActionListener extends DebouncedClickListener {
    public final int mode;
    public final BaseDialog dialog;
    public final Object target;

    /**
     * The dialog must match the mode's expected type, and owner goes to the debounce base class.
     * The target is cast per mode to FolderMenuHolder or FolderPickerHolder, so a mismatched
     * combination throws ClassCastException when clicked.
     */
    public MenuActionListener(BaseDialog dialog, BaseDialog owner, Object target, int mode) {
        super(owner);
        this.mode = mode;
        this.dialog = dialog;
        this.target = target;
    }

    // 0: edit folder, 1: delete folder, otherwise: open the editor in the selected folder
    @Override
    public final void onDebouncedClick(View v) {
        Object target = this.target;
        BaseDialog dialog = this.dialog;
        switch (this.mode) {
            case 0:
                DialogMenuNotesListTop obj = (DialogMenuNotesListTop) dialog;
                obj.dismiss();
                FolderMenuHolder holder = (FolderMenuHolder) target;
                NotesListActivity activity = holder.group.activity;
                new DialogEditFolder(activity, activity.folder, new FolderEditCallback(holder)).show();
                break;
            case 1:
                DialogMenuNotesListTop obj2 = (DialogMenuNotesListTop) dialog;
                obj2.dismiss();
                activity = ((FolderMenuHolder) target).group.activity;
                String text = activity.getString(StringIds.confirm_delete_folder);
                int initialMode = NotesListActivity.INITIAL_MODE;
                DialogAsk dialog3 = activity.getAskDialog();
                dialog3.setMessage(text);
                dialog3.listener = new ConfirmDeleteAction(activity, true);
                dialog3.show();
                break;
            default:
                DialogSelectFolder obj3 = (DialogSelectFolder) dialog;
                // TextUtils.isEmpty treats null as empty, so a dialog with no selected row stays
                // open and only shows a toast.
                if (!TextUtils.isEmpty(obj3.queryText)) {
                    obj3.dismiss();
                    String s = obj3.queryText;
                    FolderPickerHolder pickerHolder = (FolderPickerHolder) target;
                    MainActivity mainActivity = pickerHolder.owner.activity;
                    // With full space the folder id goes to OpenWriteActivityCallback together
                    // with the picker holder, instead of starting the editor directly.
                    if (AccountUtil.isSpaceFull(mainActivity)) {
                        mainActivity.showToast(StringRes2.space_exceed);
                        new DialogVIPMy(mainActivity, new OpenWriteActivityCallback(pickerHolder, s)).show();
                    } else {
                        mainActivity.getClass();
                        mainActivity.startActivity(new Intent(mainActivity, WriteActivity.class).putExtra("g345fg4rg-456rgfg", s));
                    }
                } else {
                    ContextUtils.showToast(obj3.getContext(), StringIds.no_notes_folder_selected);
                }
                break;
        }
    }
}
