/*
 * Fetches one page of folders for the collect dialog and reports to its shimmer layout. Failure
 * shows the failed state, and success hands the page to CollectFolderLoadCallback along with this
 * request, whose page number gives the next page to ask for.
 */
package app.notes.dialogs;

import android.content.Context;

import cloud.ApiRequest;
import com.eltetia.pokarnote.dialog.DialogCollect;
import model.FolderPage;

public final class FolderPageRequest extends ApiRequest<FolderPage> {
    public final int page;
    public final DialogCollect collect;

    public FolderPageRequest(DialogCollect collect, Context context, int page) {
        super(context, FolderPage.class);
        this.collect = collect;
        this.page = page;
    }

    @Override
    public final void onFail(int code, String message) {
        collect.shimmerLayout.loadFailed();
    }

    @Override
    public final void onResponse(FolderPage response) {
        collect.shimmerLayout.loadSuccess(0, new CollectFolderLoadCallback(FolderPageRequest.this, response));
    }


}
