/*
 * On retry from the shimmer layout, clears the folder adapter and reloads DialogSelectFolder from
 * page 1, so rows from the earlier attempt are dropped before new ones arrive.
 */
package app.notes.dialogs;

import com.cy.router.view.ShimmerLayoutSimple;
import com.eltetia.pokarnote.dialog.DialogSelectFolder;

public final class ReloadListener implements ShimmerLayoutSimple.RetryListener {
    public final DialogSelectFolder folder;

    public ReloadListener(DialogSelectFolder selectFolder) {
        this.folder = selectFolder;
    }

    @Override
    public final void onRetry(int total) {
        DialogSelectFolder obj = this.folder;
        obj.folderAdapter.clear();
        DialogSelectFolder.loadFolders(this.folder, 1);
    }
}
