package com.cy.router.base;

/**
 * Listener of the update dialog (DialogAPKUpdate.listener).
 */
public interface ApkUpdateState {
    // The user chose to update now.
    void onUpdate();
}
