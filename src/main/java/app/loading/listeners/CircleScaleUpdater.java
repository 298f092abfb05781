/*
 * Animator listener that copies each animated float into one slot of a Four2's circleRadii, picked
 * by the index given at construction, then requests a redraw.
 */
package app.loading.listeners;

import android.animation.ValueAnimator;

import com.cy.androidview.loadingview.Four2;

public final class CircleScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Four2 four2;
    public final int index;

    public CircleScaleUpdater(Four2 four2, int index) {
        this.four2 = four2;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Float values, or this cast throws ClassCastException.
        four2.circleRadii[index] = (float) animation.getAnimatedValue();
        four2.invalidate();
    }
}
