/*
 * Routes a debounced click by actionType. Collect saves the pasted link into the chosen folder,
 * MenuDeleteFolder opens a delete confirmation, and any other value dismisses a DialogResolve and
 * finishes the writing activity. Each branch casts dialog and target to its own types, so callers
 * must pair each actionType with matching objects or a ClassCastException follows.
 */
package app.notes.dialogs;

import android.text.TextUtils;
import android.view.View;

import com.cy.dialog.BaseDialog;
import ui.clicks.DebouncedClickListener;
import com.cy.router.dialog.DialogAsk;
import com.cy.router.utils.ContextUtils;
import com.eltetia.pokarnote.ConfirmDeleteAction;
import com.eltetia.pokarnote.NotesListActivity;
import com.eltetia.pokarnote.FolderMenuHolder;
import com.eltetia.pokarnote.ReadFragmentRef;
import com.eltetia.pokarnote.ReadNotesFragment;
import com.eltetia.pokarnote.SaveCollectCallback;
import com.eltetia.pokarnote.StringIds;
import com.eltetia.pokarnote.WriteActivityHolder;
import com.eltetia.pokarnote.dialog.DialogCollect;
import com.eltetia.pokarnote.dialog.DialogMenuNotesListTop;
import com.eltetia.pokarnote.dialog.DialogResolve;
import app.preview.PreviewLoader;

public final class DialogActionClickListener extends DebouncedClickListener {
    public final int actionType;
    public final Object target;
    public final BaseDialog dialog;

    /**
     * dialog is the one acted on in onDebouncedClick, while outBaseDialog only goes to the
     * superclass.
     */
    public DialogActionClickListener(BaseDialog dialog, BaseDialog outBaseDialog, Object target, int actionType) {
        super(outBaseDialog);
        this.actionType = actionType;
        this.dialog = dialog;
        this.target = target;
    }

    @Override
    public final void onDebouncedClick(View v) {
        switch (actionType) {
            case Collect: {
                final DialogCollect collect = (DialogCollect) dialog;
                // An empty queryText means no folder item was bound as selected, so the user gets
                // a toast and the dialog stays open.
                if (!TextUtils.isEmpty(collect.queryText)) {
                    collect.dismiss();
                    String addCollectNotesFolder = collect.queryText;
                    final ReadFragmentRef holder = (ReadFragmentRef) target;
                    ReadNotesFragment fragment = holder.fragment;
                    // The loading dialog is shown before the preview fetch, and
                    // SaveCollectCallback receives the holder, the folder objectId and the dialog
                    // to finish the save.
                    fragment.getLoadingDialog().show();
                    PreviewLoader.loadPreview(fragment.activity, fragment.pastedUrl, new SaveCollectCallback(holder, addCollectNotesFolder, collect));
                } else {
                    ContextUtils.showToast(collect.getContext(), StringIds.no_notes_folder_selected);
                }
                break;
            }

            case MenuDeleteFolder: {

                DialogMenuNotesListTop menu = (DialogMenuNotesListTop) dialog;
                menu.dismiss();
                FolderMenuHolder holder = (FolderMenuHolder) target;
                NotesListActivity activity = holder.group.activity;
                String title = activity.getString(StringIds.confirm_delete_notes);
                DialogAsk ask = activity.getAskDialog();
                ask.setTitle(title);
                // The ask dialog comes from the activity and is reused, so its title and listener
                // are overwritten on each use.
                ask.listener = new ConfirmDeleteAction(activity, false);
                ask.show();
                break;
            }

            default:
                ((DialogResolve) dialog).dismiss();
                WriteActivityHolder writeActivityHolder = (WriteActivityHolder) target;
                writeActivityHolder.activity.finish();
        }


    }


    /**
     * These are the values for actionType, and anything else takes the default branch.
     */
    public static final int Collect = 0;
    public static final int MenuDeleteFolder = 1;


}
