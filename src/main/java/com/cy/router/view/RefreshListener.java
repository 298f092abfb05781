/*
 * Turns a pull-to-refresh into a reload from page 1 through the shared load callback. The paging
 * state is reset later, when the page arrives.
 */
package com.cy.router.view;

import com.cy.rvadapterniubility.refreshrv.OnRefreshListener;

/**
 * Pull-to-refresh of a paged list: starts again from page 1 (load mode 1).
 */
public class RefreshListener implements OnRefreshListener {
    public final ShimmerLayoutSimple shimmerLayout;
    public final ShimmerLayoutSimple.OnLoadListener onLoadListener;

    public RefreshListener(ShimmerLayoutSimple shimmerLayout, ShimmerLayoutSimple.OnLoadListener onLoadListener) {
        this.shimmerLayout = shimmerLayout;
        this.onLoadListener = onLoadListener;
    }

    @Override
    public void onRefresh() {
        // The page is set before onLoad, so a loader that reads getPage asks for page 1.
        shimmerLayout.setPage(1);
        onLoadListener.onLoad(ShimmerLayoutSimple.LOAD_REFRESH);
    }
}
