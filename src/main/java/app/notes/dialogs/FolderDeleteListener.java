/*
 * Finishes a folder edit once the old cover file has been batch-deleted. It closes the loading
 * view, may show an ad, shows a success toast, stores the saved folder in the list activity and
 * its title, dispatches a router event, refreshes space info and closes the dialog. These are the
 * same steps as FolderSaveRequest's no-delete path, so both must change together.
 */
package app.notes.dialogs;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.DeleteBatchListener;

import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.utils.ContextUtils;
import com.eltetia.pokarnote.NotesListActivity;
import com.eltetia.pokarnote.StringIds;
import com.eltetia.pokarnote.dialog.DialogEditFolder;
import ad.router.AdManager;
import model.SpaceResponse;
import app.settings.AccountUtil;

public final class FolderDeleteListener extends DeleteBatchListener {
    public final FolderSaveRequest outer;
    public final SpaceResponse request;

    public FolderDeleteListener(FolderSaveRequest folderSaveRequest, SpaceResponse response) {
        outer = folderSaveRequest;
        this.request = response;
    }

    @Override
    public final void done(String[] strings, BmobException e) {
        FolderSaveRequest outer1 = outer;
        outer1.dialog.loading.dismiss();
        AdManager.ManagerHolder.instance.showAdIfDue(outer1.dialog.activity);

        DialogEditFolder dialog = outer1.dialog;
        ContextUtils.showLongToast(dialog.getContext(), dialog.getContext().getString(StringIds.edit_success));
        NotesListActivity.FolderMenuListener mListener = dialog.callback.owner.group;
        mListener.activity.folder = outer1.folderData;
        mListener.collectionName.setText(mListener.activity.folder.name);
        SingleInstanceRouter.SingletonHolder.INSTANCE.dispatch(new Object(), "dg-4667ghr-fg-r--5-fgfdg4");
        AccountUtil.updateSpaceInfo(dialog.getContext(), request);
        dialog.dismiss();
    }
}
