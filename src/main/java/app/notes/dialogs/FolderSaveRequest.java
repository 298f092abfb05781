/*
 * Handles the server reply to a folder modification. On success it records whether a cover was
 * uploaded. If the dialog's former cover URL is set and differs from the saved URL, it deletes
 * that old file and leaves the rest to FolderDeleteListener; otherwise it finishes here with the
 * same UI steps. Deleting only after success keeps the old cover when the save fails, and on
 * failure the loading view closes and the server message is shown.
 */
package app.notes.dialogs;

import android.content.Context;
import android.text.TextUtils;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.DeleteBatchListener;

import com.cy.router.base.SingleInstanceRouter;
import cloud.ApiRequest;
import com.cy.router.utils.ContextUtils;
import com.eltetia.pokarnote.NotesListActivity;
import com.eltetia.pokarnote.StringIds;
import com.eltetia.pokarnote.bean.ModifyNotesFolderRequestBean;
import com.eltetia.pokarnote.dialog.DialogEditFolder;
import ad.router.AdManager;
import app.settings.AccountUtil;
import model.FolderPage;
import model.SpaceResponse;

public final class FolderSaveRequest extends ApiRequest<SpaceResponse> {

    public final DialogEditFolder dialog;
    public final FolderPage.FolderItem folderData;
    public final boolean coverUpload;
    public final ModifyNotesFolderRequestBean requestBean;

    public FolderSaveRequest(DialogEditFolder dialog, Context context, FolderPage.FolderItem folderItemData, boolean hasPicUpload, ModifyNotesFolderRequestBean body) {
        super(context, SpaceResponse.class);
        this.dialog = dialog;
        this.folderData = folderItemData;
        coverUpload = hasPicUpload;
        this.requestBean = body;
    }

    @Override
    public final void onResponse(SpaceResponse response) {
        folderData.coverUpload = coverUpload;
        DialogEditFolder dialog1 = dialog;
        // Example: with old cover a and new picUrl b, a is deleted. With old a and new a, or an
        // empty old cover, nothing is deleted.
        if (!TextUtils.isEmpty(dialog1.coverUrl) && !dialog1.coverUrl.equals(requestBean.picUrl)) {
            DeleteBatchListener statusListener = new FolderDeleteListener(FolderSaveRequest.this, response);
            String[] files = new String[1];
            files[0] = dialog1.coverUrl;
            BmobFile.deleteBatch(files, statusListener);
        } else {
            dialog1.loading.dismiss();
            AdManager.ManagerHolder.instance.showAdIfDue(dialog1.activity);

            ContextUtils.showLongToast(dialog1.getContext(), dialog1.getContext().getString(StringIds.edit_success));
            // The saved item becomes the list activity's current folder, and its name becomes the
            // shown title.
            NotesListActivity.FolderMenuListener holder = dialog1.callback.owner.group;
            holder.activity.folder = folderData;
            holder.collectionName.setText(holder.activity.folder.name);
            // This uses the same dispatch key as FolderDeleteListener, with a fresh plain object
            // as payload.
            SingleInstanceRouter.SingletonHolder.INSTANCE.dispatch(new Object(), "dg-4667ghr-fg-r--5-fgfdg4");
            AccountUtil.updateSpaceInfo(dialog1.getContext(), response);
            dialog1.dismiss();
        }

    }

    @Override
    public final void onFail(int code, String message) {
        DialogEditFolder dialog1 = dialog;
        dialog1.loading.dismiss();
        // The raw server message is appended straight after the edit_fail text.
        ContextUtils.showLongToast(dialog1.getContext(), dialog1.getContext().getString(StringIds.edit_fail) + message);
    }

}
