/*
 * Fetches one page of folders for DialogSelectFolder and parses the response as a FolderPage. On
 * failure the dialog's shimmer layout shows its failed state. On success the page goes to the
 * layout, which calls back into SelectFolderLoadCallback to add the items and ask for the next
 * page.
 */
package app.notes.dialogs;

import android.content.Context;

import com.cy.router.bean.ResponseBean;
import com.eltetia.pokarnote.dialog.DialogSelectFolder;

import cloud.ApiRequest;
import model.FolderPage;

public final class FolderRequest extends ApiRequest {
    public final DialogSelectFolder folder;
    public final int page;

    public FolderRequest(DialogSelectFolder selectFolder, Context context, int page) {
        super(context, FolderPage.class);
        this.folder = selectFolder;
        this.page = page;
    }

    @Override
    public final void onFailure(int code, String errorMsg) {
        DialogSelectFolder obj = this.folder;
        obj.shimmerLayout.loadFailed();
    }

    @Override
    public final void onSuccess(ResponseBean bean) {
        FolderPage folderPage = (FolderPage) bean;
        DialogSelectFolder obj = this.folder;
        // Items are added only through SelectFolderLoadCallback once loadSuccess calls back.
        obj.shimmerLayout.loadSuccess(0, new SelectFolderLoadCallback(this, folderPage));
    }
}
