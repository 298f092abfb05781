/*
 * Acts on the content classifier's verdict for the picked cover. A violation closes the loading
 * view and shows a warning toast. Otherwise the local file at selectedPic's URL is uploaded as a
 * BmobFile and PicUploadResultListener takes over, so nothing is uploaded before the verdict.
 */
package app.notes.dialogs;

import java.io.File;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.UploadFileListener;

import com.cy.router.utils.ContextUtils;
import com.eltetia.pokarnote.StringIds;
import com.eltetia.pokarnote.dialog.DialogEditFolder;
import app.nsfw.NsfwClassifier;

public final class PicUploadStarter implements NsfwClassifier.ResultCallback {


    public final FolderEditSaveListener listener;

    public PicUploadStarter(FolderEditSaveListener folderEditSaveListener) {
        listener = folderEditSaveListener;
    }


    @Override
    public final void onResult(boolean violate) {
        DialogEditFolder dialog = listener.folderDialog;
        if (violate) {
            dialog.loading.dismiss();
            ContextUtils.showLongToast(dialog.getContext(), dialog.getContext().getResources().getString(StringIds.jinzhi_huangse));
        } else {
            // For local pictures the url field holds a file path, which LocalPicUploadRequest set.
            BmobFile file = new BmobFile(new File(dialog.selectedPic.url.url));
            UploadFileListener uploadListener= new PicUploadResultListener(PicUploadStarter.this, file);
            file.uploadblock( uploadListener);
        }
    }



}
