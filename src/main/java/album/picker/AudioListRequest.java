package album.picker;

import android.content.Context;

import com.cy.router.sdk.okhttpniubility.ResultCallback;

public final class AudioListRequest extends ResultCallback {
    public final AudioSelectorFragment fragment;

    public AudioListRequest(AudioSelectorFragment fragment, Context context) {
        // The 1 is passed to the base callback as-is; the fragment reference is kept for handling
        // results.
        super(context, 1);
        this.fragment = fragment;
    }


}
