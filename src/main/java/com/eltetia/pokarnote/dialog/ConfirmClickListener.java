/*
 * Validates and submits the add-folder dialog when confirm is tapped. A blank name stops with a
 * toast. A locally picked cover goes through the NSFW check and upload chain first. Otherwise the
 * folder is created at once from the name and the chosen remote URL, or an empty URL when nothing
 * is selected.
 */
package com.eltetia.pokarnote.dialog;

import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;

import ui.clicks.DebouncedClickListener;
import app.nsfw.NsfwClassifier;

import com.cy.router.utils.ContextUtils;
import com.eltetia.pokarnote.StringIds;

public final class ConfirmClickListener extends DebouncedClickListener {
    public final DialogAddFolder folder;
    public final ComponentActivity activity;

    /**
     * Both DialogAddFolder arguments receive the same dialog from its constructor; the second one
     * goes to the debounce base class.
     */
    public ConfirmClickListener(DialogAddFolder folder, DialogAddFolder dialog, ComponentActivity activity) {
        super(dialog);
        this.folder = folder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Trimming means a name of only spaces counts as empty and is rejected here.
        if (folder.nameInput.getText().toString().trim().isEmpty()) {
            Context context = activity;
            ContextUtils.showToastRes(context, StringIds.notebook_name_can_not_empty);
            return;
        }
        // A local picture must be classified before it is uploaded; LocalPicCheckCallback
        // continues the flow with the verdict.
        if (folder.selectedPic != null && folder.selectedPic.isLoacalPic) {
            NsfwClassifier.InstanceHolder.INSTANCE.loadModel(folder.getContext(), folder.selectedPic.url.url, new LocalPicCheckCallback(this));
        } else {
            String name = folder.nameInput.getText().toString().trim();
            String url = folder.selectedPic == null ? "" : folder.selectedPic.url.url;
            // A remote or absent cover passes spaceCover 0 and isUpload false, because nothing was
            // uploaded.
            DialogAddFolder.createFolder(folder, name, url, 0L, false);
        }
    }

}
