package app.loading.listeners;

import android.animation.ValueAnimator;

import com.cy.androidview.loadingview.Four2;

public final class TextScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Four2 four2;

    public TextScaleUpdater(Four2 four2) {
        this.four2 = four2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Float values; an Integer frame makes this cast throw
        // ClassCastException.
        float frac = (float) animation.getAnimatedValue();
        // Write textScale before invalidate() so the redraw it requests sees the current frame.
        four2.textScale = frac;
        four2.invalidate();
    }
}
