/*
 * Starts deleting notes once the user confirms. It shows the loading dialog and requests note
 * pages from page 1. When deleteFolder is set and the folder's cover was uploaded with a non-empty
 * picUrl, that URL is the first file queued for removal.
 */
package com.eltetia.pokarnote;

import android.text.TextUtils;

import com.cy.router.dialog.DialogAsk;

import java.util.ArrayList;

import model.FolderPage;

public final class ConfirmDeleteAction implements DialogAsk.OnConfirmListener {

    public final NotesListActivity activity;
    public final boolean deleteFolder;

    public ConfirmDeleteAction(NotesListActivity activity, boolean deleteFolder) {
        this.activity = activity;
        this.deleteFolder = deleteFolder;
    }

    @Override
    public final void onConfirm() {
        final NotesListActivity activity = this.activity;
        activity.getLoadingDialog().show();
        final ArrayList<String> fileUrls = new ArrayList<>();
        if (this.deleteFolder) {
            FolderPage.FolderItem folder = activity.folder;
            if (folder.coverUpload && !TextUtils.isEmpty(folder.picUrl)) {
                fileUrls.add(activity.folder.picUrl);
            }
        }
        // The same list object goes to loadNotesPage and into NotesListResponseCallback, where
        // DeleteNoteCallback later reads it as the files to remove.
        NotesListActivity.loadNotesPage(activity, fileUrls, 1, new NotesListResponseCallback(this, fileUrls));
    }
}
