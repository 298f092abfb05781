/*
 * Receives the outcome of uploading the picked cover file. On success it fills the folder item
 * with the trimmed name, the uploaded file's URL and its local file length as spaceCover, then
 * submits with true to mark an upload. On error it closes the loading view and shows the failure
 * text with the exception message.
 */
package app.notes.dialogs;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UploadFileListener;

import com.cy.router.utils.ContextUtils;
import com.eltetia.pokarnote.StringIds;
import com.eltetia.pokarnote.dialog.DialogEditFolder;

public final class PicUploadResultListener extends UploadFileListener {
    public final PicUploadStarter starter;
    public final BmobFile file;

    public PicUploadResultListener(PicUploadStarter starter, BmobFile file) {
        this.starter = starter;
        this.file = file;
    }

    @Override
    public final void done(BmobException e) {
        if (e == null) {
            String folderName = starter.listener.folderDialog.nameInput.getText().toString().trim();
            starter.listener.picData.name = folderName;
            starter.listener.picData.picUrl = file.getFileUrl();
            starter.listener.picData.spaceCover = file.getLocalFile().length();
            DialogEditFolder.submitModify(starter.listener.folderDialog, starter.listener.picData, true);
        } else {
            starter.listener.folderDialog.loading.dismiss();
            ContextUtils.showLongToast(starter.listener.activity, starter.listener.folderDialog.getContext().getResources().getString(StringIds.pic_upload_fail) + e.getMessage());
        }
    }
}
