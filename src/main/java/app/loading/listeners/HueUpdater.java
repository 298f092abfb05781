package app.loading.listeners;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.cy.androidview.loadingview.Four2;

public final class HueUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Four2 four2;

    public HueUpdater(Four2 four2) {
        this.four2 = four2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float frac = (float) animation.getAnimatedValue();

        four2.hueOffset = frac;

        for (int i = 0; i < 4; i++) {
            // Four hues 90° apart, kept below 360 for non-negative input, e.g. hueOffset = 300,
            // index 1 gives 30; colors needs four slots.
            float hue = (four2.hueOffset + i * 90) % 360f;
            four2.colors[i] = Color.HSVToColor(new float[]{hue, 0.9f, 1f});
        }
        four2.invalidate();
    }
}
