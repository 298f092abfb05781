/*
 * Restarts folder loading for the collect dialog after a failure. The list is emptied first so the
 * reload from page 1 does not append onto stale items, and the page argument is ignored.
 */
package app.notes.dialogs;

import com.cy.router.view.ShimmerLayoutSimple;
import com.eltetia.pokarnote.dialog.DialogCollect;

public final class CollectRetryListener implements ShimmerLayoutSimple.RetryListener {

    public final DialogCollect collect;

    public CollectRetryListener(DialogCollect collect) {
        this.collect = collect;
    }

    @Override
    public final void onRetry(int page) {
        collect.collectAdapter.clear();
        DialogCollect.loadNotesFolders(collect, 1);
    }
}
