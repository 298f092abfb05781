package com.eltetia.ad_toutiao;

import ad.router.AdBuilder;
import ad.router.AdChannel;

import com.cy.router.sdk.request.ImageRequest;

/** A channel builder by the name AdParamsCallback creates for modes 0 to 4; it builds nothing. */
public class RouterBuilderTouTiao implements AdBuilder {
    public int builds;

    @Override
    public <T extends AdChannel> T build() {
        // Counts the calls so a test can see whether a channel was asked for.
        builds++;
        // Always null, so callers never receive a channel from this builder.
        return null;
    }

    @Override
    public ImageRequest getRequest() {
        return null;
    }
}
