/*
 * Handles the folder edit dialog's save button. A blank name stops with a toast. A newly picked
 * device picture goes through the content classifier and upload (PicUploadStarter,
 * PicUploadResultListener) before submitting. Otherwise the folder item is filled in and submitted
 * at once.
 */
package app.notes.dialogs;

import android.view.View;

import androidx.activity.ComponentActivity;

import ui.clicks.DebouncedClickListener;
import com.cy.router.utils.ContextUtils;
import com.eltetia.pokarnote.StringIds;
import com.eltetia.pokarnote.dialog.DialogEditFolder;
import app.nsfw.NsfwClassifier;
import model.FolderPage;

public final class FolderEditSaveListener extends DebouncedClickListener {
    public final ComponentActivity activity;
    public final DialogEditFolder folderDialog;
    public final FolderPage.FolderItem picData;

    public FolderEditSaveListener(DialogEditFolder dialog, DialogEditFolder outBaseDialog, ComponentActivity activity, FolderPage.FolderItem folderData) {
        super(outBaseDialog);
        this.folderDialog = dialog;
        this.activity = activity;
        this.picData = folderData;
    }

    @Override
    public final void onDebouncedClick(View v) {
        DialogEditFolder dialog = folderDialog;
        if (dialog.nameInput.getText().toString().trim().isEmpty()) {
            ContextUtils.showToast(activity, StringIds.notebook_name_can_not_empty);
        } else if (dialog.selectedPic != null && dialog.selectedPic.isLoacalPic) {
            dialog.loading.show();

            //如果已经有封面,先不删除原封面,有可能上传新封面失败,导致整个都修改失败.
            NsfwClassifier.InstanceHolder.INSTANCE.loadModel(dialog.getContext(), dialog.selectedPic.url.url, new PicUploadStarter(this));
        } else {

            String folderName = folderDialog.nameInput.getText().toString().trim();
            picData.name = folderName;
            // With no selection the cover URL becomes empty. spaceCover is 0 because no file is
            // uploaded on this path, while the upload path stores the uploaded file's length.
            picData.picUrl = folderDialog.selectedPic == null ? "" : folderDialog.selectedPic.url.url;
            picData.spaceCover = 0;
            // The last argument is false here and true in PicUploadResultListener, which runs
            // after an upload.
            DialogEditFolder.submitModify(folderDialog, picData, false);
        }
    }
}
