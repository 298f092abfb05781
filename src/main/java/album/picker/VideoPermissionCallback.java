package album.picker;

import android.content.Context;

import com.cy.router.sdk.okhttpniubility.ResultCallback;

/**
 * Keeps the fragment for the all-video load; super receives the context and 1.
 */
public final class VideoPermissionCallback extends ResultCallback {

    public final MediaSelectorFragment fragment;
    /**
     * The context given with the fragment; the load task reads its strings through it.
     */
    public final Context host;

    public VideoPermissionCallback(MediaSelectorFragment fragment, Context context) {
        super(context, 1);
        this.fragment = fragment;
        this.host = context;
    }

    // Only a carrier of the fragment and its context for the load task; no request reports here.
    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onSuccess(String response) {
    }
}
