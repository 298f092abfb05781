package com.eltetia.pokarnote;

import state.StateView;

/**
 * Empty-state action that does nothing when triggered.
 */
public final class EmptyViewCallback implements StateView.OnActionListener {
    @Override
    public void onAction() {

    }
}
