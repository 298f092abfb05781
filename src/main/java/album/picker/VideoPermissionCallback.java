package album.picker;

import android.content.Context;

import com.cy.router.sdk.okhttpniubility.ResultCallback;

/**
 * Keeps the fragment for the all-video load; super receives the context and 1.
 */
public final class VideoPermissionCallback extends ResultCallback {

    public final MediaSelectorFragment fragment;

    public VideoPermissionCallback(MediaSelectorFragment fragment, Context context) {
        super(context, 1);
        this.fragment = fragment;
    }
}
