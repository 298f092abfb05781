/*
 * Runs after a page of folders loads: it appends the page to the collect adapter and, while pages
 * come back non-empty, requests the next one, so every folder is fetched page by page.
 */
package app.notes.dialogs;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.adapter.DataAdapter;
import com.eltetia.pokarnote.dialog.DialogCollect;
import model.FolderPage;

public final class CollectFolderLoadCallback implements ShimmerLayoutSimple.RefreshListener {

    public final FolderPageRequest holder;
    public final FolderPage response;

    public CollectFolderLoadCallback(FolderPageRequest holder, FolderPage response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public final void onRefresh() {
        DataAdapter collectAdapter =  holder.collect.collectAdapter;
        collectAdapter.addData(response.getData());
        // Example: pages 1 and 2 hold items and page 3 is empty, so three requests are made and
        // the chain stops after page 3.
        if (response.getData().size() > 0) {
            DialogCollect.loadNotesFolders(holder.collect, holder.page + 1);
        }
    }

    @Override
    public final void onLoadMore() {
    }
}
