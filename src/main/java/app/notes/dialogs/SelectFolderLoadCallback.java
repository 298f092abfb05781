/*
 * Runs once the shimmer layout reports a successful folder load. It appends the page's items to
 * the dialog's adapter and, if the page had any items, loads the next page. Loading therefore
 * continues page by page until a page comes back empty.
 */
package app.notes.dialogs;

import com.cy.router.view.ShimmerLayoutSimple;
import com.eltetia.pokarnote.dialog.DialogSelectFolder;

import java.util.List;

import com.cy.rvadapterniubility.adapter.DataAdapter;
import model.FolderPage;

public final class SelectFolderLoadCallback implements ShimmerLayoutSimple.RefreshListener {
    public final FolderRequest outer;
    public final FolderPage response;

    public SelectFolderLoadCallback(FolderRequest request, FolderPage folderPage) {
        this.outer = request;
        this.response = folderPage;
    }

    @Override
    public final void onRefresh() {
        FolderRequest request = this.outer;
        DataAdapter f = request.folder.folderAdapter;
        f.addData((List) this.response.getData());
        List list = (List) this.response.getData();
        // A non-empty page means there may be more, so request the next one
        if (list.size() > 0) {
            FolderRequest request2 = this.outer;
            // For example, a request for page 2 that returns items starts a request for page 3.
            int nextPage = request2.page + 1;
            DialogSelectFolder.loadFolders(request2.folder, nextPage);
        }
    }

    @Override
    public final void onLoadMore() {
    }
}
