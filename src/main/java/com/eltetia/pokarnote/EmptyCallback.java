/*
 * A done listener with an empty body, passed where ShimmerLayoutSimple.finish requires one.
 */
package com.eltetia.pokarnote;

import com.cy.router.view.ShimmerLayoutSimple;

public final class EmptyCallback implements ShimmerLayoutSimple.OnDoneListener {
    @Override
    public final void onDone() {
    }
}
