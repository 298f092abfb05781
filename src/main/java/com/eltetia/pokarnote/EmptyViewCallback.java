/*
 * No-op done listener; loadFolders passes it to shimmerLayout.finish when no user is logged in.
 */
package com.eltetia.pokarnote;

import com.cy.router.view.ShimmerLayoutSimple;

public final class EmptyViewCallback implements ShimmerLayoutSimple.OnDoneListener {
    @Override
    public void onDone() {

    }
}
