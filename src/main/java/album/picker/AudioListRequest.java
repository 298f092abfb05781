package album.picker;

import android.content.Context;

import com.cy.router.sdk.okhttpniubility.ResultCallback;

public final class AudioListRequest extends ResultCallback {
    public final AudioSelectorFragment fragment;
    /**
     * The context given with the fragment; the load task reads its strings through it.
     */
    public final Context host;

    public AudioListRequest(AudioSelectorFragment fragment, Context context) {
        // The 1 is passed to the base callback as-is; the fragment reference is kept for handling
        // results.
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
