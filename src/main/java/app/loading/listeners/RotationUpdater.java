/*
 * Animator listener that stores each animated float in a Four2's rotationAngle and calls
 * invalidate() so the next draw uses the new angle; the animator must yield Float values.
 */
package app.loading.listeners;

import android.animation.ValueAnimator;

import com.cy.androidview.loadingview.Four2;

public final class RotationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Four2 four2;

    public RotationUpdater(Four2 four2) {
        this.four2 = four2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float frac = (float) animation.getAnimatedValue();
        four2.rotationAngle = frac;
        four2.invalidate();
    }
}
