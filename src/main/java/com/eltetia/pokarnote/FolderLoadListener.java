/*
 * Applies one fetched FolderPage to the folder grid when shimmerLayout calls back after
 * loadSuccess: onRefresh replaces all adapter data with the page's items, while onLoadMore appends
 * them after the rows already shown, keeping earlier pages.
 */
package com.eltetia.pokarnote;

import com.cy.router.view.ShimmerLayoutSimple;
import model.FolderPage;

public final class FolderLoadListener implements ShimmerLayoutSimple.RefreshListener {
    public final FolderListRequest outerRequest;
    public final FolderPage listResponse;

    public FolderLoadListener(FolderListRequest outerRequest, FolderPage listResponseCallback) {
        this.outerRequest = outerRequest;
        this.listResponse = listResponseCallback;
    }

    @Override
    public void onRefresh() {
        outerRequest.fragment.folderAdapter.replaceData(listResponse.getData());
    }

    @Override
    public void onLoadMore() {
        outerRequest.fragment.folderAdapter.appendData(listResponse.getData());
    }
}
