/*
 * Listener attached by AnimationHelper.pulse that removes its key from the helper's animators map
 * when the animation ends or is cancelled, so a later lookup by that key finds nothing.
 */
package com.cy.router.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorCleanupListener extends AnimatorListenerAdapter {
    public final AnimationHelper owner;
    public final String key;

    public AnimatorCleanupListener(AnimationHelper owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        owner.animators.remove(key);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        owner.animators.remove(key);
    }
}
