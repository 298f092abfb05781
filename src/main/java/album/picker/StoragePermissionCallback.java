package album.picker;

import android.content.Context;

import com.cy.router.sdk.okhttpniubility.ResultCallback;

/**
 * Keeps the fragment for the all-picture load; super receives the context and 1.
 */
public final class StoragePermissionCallback extends ResultCallback {

    public final MediaSelectorFragment fragment;

    public StoragePermissionCallback(MediaSelectorFragment fragment, Context context) {
        super(context, 1);
        this.fragment = fragment;
    }
}
