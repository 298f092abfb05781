/*
 * Animator listener that writes each animated float as one ring's radius in a Four2 and fades that
 * ring's alpha as the radius grows toward twice four2.radius, then redraws.
 */
package app.loading.listeners;

import android.animation.ValueAnimator;

import com.cy.androidview.loadingview.Four2;

public final class RingRadiusUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Four2 four2;
    public final int index;

    public RingRadiusUpdater(Four2 four2, int index) {
        this.four2 = four2;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float frac = (float) animation.getAnimatedValue();

        four2.ringRadii[index] = frac;
        // Example: radius = 50, frac = 25 gives progress 0.25 and ringAlphas = 150; radius must be
        // nonzero or ringAlphas becomes meaningless.
        float progress = frac / (four2.radius * 2f);
        // At the ends, frac = 0 gives alpha 200 and frac = 2 * radius gives 0.
        four2.ringAlphas[index] = (int) (200 * (1f - progress));
        four2.invalidate();
    }
}
