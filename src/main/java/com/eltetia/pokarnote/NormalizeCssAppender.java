/*
 * Receives the normalize.css text from IoUtils.readAsset and appends it to the shared builder
 * inside a style element.
 */
package com.eltetia.pokarnote;

import com.cy.router.sdk.request.ImageRequest;

public final class NormalizeCssAppender extends ImageRequest {

    public final StringBuilder builder;

    public NormalizeCssAppender(StringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onError(String normalizeCss) {
        this.builder.append("<style type=\"text/css\">").append(normalizeCss).append("</style>");
    }
}
