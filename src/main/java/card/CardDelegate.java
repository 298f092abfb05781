package card;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * What a card view hands to CardViewUtils: its background, its padding flags and a way to set the
 * shadow padding.
 */
public interface CardDelegate {
    void setCardBackground(RoundRectDrawable drawable);

    Drawable getCardBackground();

    boolean getUseCompatPadding();

    boolean getPreventCornerOverlap();

    /**
     * Padding is in pixels. CardViewUtils passes all zeros when compat padding is off.
     */
    void setShadowPadding(int left, int top, int right, int bottom);

    View getCardView();
}
