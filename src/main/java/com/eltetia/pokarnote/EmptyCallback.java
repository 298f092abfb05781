package com.eltetia.pokarnote;

import widget.LoadingHelper;

/**
 * A done listener that does nothing, for when no follow-up is needed.
 */
public final class EmptyCallback implements LoadingHelper.OnDoneListener {
    @Override
    public final void onDone() {
    }
}
