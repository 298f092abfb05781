package app.loading.listeners;

import android.animation.ValueAnimator;

import com.cy.androidview.loadingview.Four2;

public final class PulseUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Four2 four2;

    public PulseUpdater(Four2 four2) {
        this.four2 = four2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Float values; an Integer value makes this unboxing cast throw
        // ClassCastException.
        float frac = (float) animation.getAnimatedValue();
        // Set pulseScale before invalidate() so the redraw it requests reads this frame's value.
        four2.pulseScale = frac;
        four2.invalidate();
    }
}
