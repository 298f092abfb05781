/*
 * Ad channel module contract: build() sets it up, and getRequest() is what loadChannel calls to
 * request an ad.
 */
package ad.router;

import com.cy.router.sdk.request.ImageRequest;

public interface AdBuilder {
    <T extends AdChannel> T build();

    ImageRequest getRequest();
}
