/*
 * Keeps a card's background drawable, elevation and padding in step. initialize installs a
 * RoundRectDrawable, turns on outline clipping and sets the view's elevation, then stores the max
 * elevation through setMaxCardElevation. Every change to max elevation or to the compat or corner
 * flags ends in updatePadding, which reads the padding and radius back from the drawable. The
 * drawable insets its own drawing bounds with the same two padding formulas, so both must change
 * together. The getters cast the delegate's background, so initialize must run before any of them.
 */
package card;

import android.content.res.ColorStateList;
import android.view.View;

/**
 * The card logic of a CardView on API 21+: a RoundRectDrawable background, the view's own
 * elevation for the shadow, and the max elevation kept as the drawable's padding.
 */
public final class CardViewUtils {
    /**
     * (1 - COS_45) * radius, about 0.29 * radius, is the extra room a rounded corner needs; a
     * radius of 10 adds about 2.93 px.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45));
    /**
     * The vertical shadow gets 1.5 times the room of the horizontal one.
     */
    public static final float SHADOW_MULTIPLIER = 1.5f;

    public static void initialize(CardDelegate delegate, ColorStateList backgroundColor, float radius,
            float elevation, float maxElevation) {
        delegate.setCardBackground(new RoundRectDrawable(backgroundColor, radius));
        View view = delegate.getCardView();
        // Children are clipped to the drawable's outline, which is its inset boundsI with the
        // corner radius.
        view.setClipToOutline(true);
        view.setElevation(elevation);
        // This needs the background set just above, because getBackground casts it.
        setMaxCardElevation(delegate, maxElevation);
    }

    public static RoundRectDrawable getBackground(CardDelegate delegate) {
        return (RoundRectDrawable) delegate.getCardBackground();
    }

    public static void setRadius(CardDelegate delegate, float radius) {
        getBackground(delegate).setRadius(radius);
    }

    public static float getRadius(CardDelegate delegate) {
        return getBackground(delegate).getRadius();
    }

    public static void setCardElevation(CardDelegate delegate, float elevation) {
        delegate.getCardView().setElevation(elevation);
    }

    public static float getCardElevation(CardDelegate delegate) {
        return delegate.getCardView().getElevation();
    }

    public static void setMaxCardElevation(CardDelegate delegate, float maxElevation) {
        // The drawable keeps useCompatPadding as its insetForPadding flag and preventCornerOverlap
        // as its insetForRadius flag. It re-insets only when a value changed, but updatePadding
        // below always runs.
        getBackground(delegate).setPadding(maxElevation, delegate.getUseCompatPadding(),
                delegate.getPreventCornerOverlap());
        updatePadding(delegate);
    }

    public static float getMaxCardElevation(CardDelegate delegate) {
        return getBackground(delegate).getPadding();
    }

    public static void setCardBackgroundColor(CardDelegate delegate, ColorStateList color) {
        getBackground(delegate).setColor(color);
    }

    public static ColorStateList getCardBackgroundColor(CardDelegate delegate) {
        return getBackground(delegate).getColor();
    }

    public static void onCompatPaddingChanged(CardDelegate delegate) {
        // Re-applying the current max elevation pushes the delegate's new flag values to the
        // drawable and to the padding.
        setMaxCardElevation(delegate, getMaxCardElevation(delegate));
    }

    public static void onPreventCornerOverlapChanged(CardDelegate delegate) {
        setMaxCardElevation(delegate, getMaxCardElevation(delegate));
    }

    // Without compat padding the shadow takes no room; with it, each side leaves room for the
    // shadow of the max elevation (and for the corner when overlap is prevented).
    public static void updatePadding(CardDelegate delegate) {
        if (!delegate.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float elevation = getMaxCardElevation(delegate);
        float radius = getRadius(delegate);
        boolean corners = delegate.getPreventCornerOverlap();
        // Rounding up keeps the shadow from being clipped. For example, with elevation 4, radius 8
        // and corners on, horizontal is 4 + 2.34 = 6.34, so 7, and vertical is 6 + 2.34 = 8.34, so
        // 9.
        int hPadding = (int) Math.ceil(horizontalPadding(elevation, radius, corners));
        int vPadding = (int) Math.ceil(verticalPadding(elevation, radius, corners));
        delegate.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
    }

    /**
     * The result is max shadow times 1.5, plus the corner term when addPaddingForCorners is set.
     */
    public static float verticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize * SHADOW_MULTIPLIER;
    }

    public static float horizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize;
    }
}
