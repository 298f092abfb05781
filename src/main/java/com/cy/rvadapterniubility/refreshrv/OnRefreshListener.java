package com.cy.rvadapterniubility.refreshrv;

/**
 * Called when the list is pulled down far enough and released.
 */
public interface OnRefreshListener {
    /**
     * Called from the touch release. The header keeps spinning until finishRefresh().
     */
    void onRefresh();
}
