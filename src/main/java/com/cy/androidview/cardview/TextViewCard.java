/*
 * Makes a text view look like a card, with a rounded background, elevation, an inner content
 * padding and an optional fixed height-to-width ratio, all read from XML in the constructor. The
 * constructor hands the colour, radius and elevations to CardViewUtils.initialize together with
 * cardDelegate. That delegate is the only link back to the view: through it the card background is
 * installed and the shadow padding is reported. The shadow padding plus contentPadding becomes the
 * real view padding, which is why the public padding setters do nothing. Measuring first passes
 * both specs through the aspect-ratio measurer, then on to the text view.
 */
package com.cy.androidview.cardview;

import aspect.AspectRatioMeasurer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.appcompat.widget.AppCompatTextView;

import common.ColorRes;
import com.cy.router.utils.ScreenUtils;
import common.StyleableAttrs;

import card.CardDelegate;
import card.CardViewUtils;
import card.RoundRectDrawable;

public class TextViewCard extends AppCompatTextView {
    public final AspectRatioMeasurer       rectangleRatio;
    /**
     * A one-entry attribute array, so the theme's colorBackground can be read at index 0 when no
     * card colour is given.
     */
    public static final int[]              COLOR_BACKGROUND_ATTR = {//
                                                  android.R.attr.colorBackground };
    /**
     * Overwritten from XML in the constructor; after that, change it through setUseCompatPadding
     * so that CardViewUtils is told.
     */
    public boolean                         useCompatPadding      = true;
    public boolean                         preventCornerOverlap  = true;
    /**
     * Inner padding set by the user; setShadowPadding adds it on top of the shadow padding on each
     * side.
     */
    public final Rect                      contentPadding        = new Rect();
    /**
     * Holds the last shadow insets reported through the delegate, kept apart from contentPadding
     * so the two can be added again.
     */
    public final Rect                      shadowPadding         = new Rect();

    // Member variables for drawing support
    public final CardDelegate              cardDelegate          = new CardDelegate() {
                                                                     // Kept so getCardBackground returns the same
                                                                     // drawable that was last passed to
                                                                     // setCardBackground.
                                                                     private RoundRectDrawable cardBackground;

                                                                     @Override
                                                                     public final void setCardBackground(
                                                                             RoundRectDrawable drawable) {
                                                                         cardBackground = drawable;
                                                                         // Makes the drawable the view's background as well
                                                                         // as storing it.
                                                                         setBackgroundDrawable(
                                                                                 drawable);
                                                                     }

                                                                     @Override
                                                                     public final Drawable getCardBackground() {
                                                                         return cardBackground;
                                                                     }

                                                                     @Override
                                                                     public final boolean getUseCompatPadding() {
                                                                         // Reads the outer view's getter, so the delegate
                                                                         // always reports the current flag and never a copy
                                                                         // taken at creation.
                                                                         return TextViewCard.this
                                                                                 .getUseCompatPadding();
                                                                     }

                                                                     @Override
                                                                     public final boolean getPreventCornerOverlap() {
                                                                         return TextViewCard.this
                                                                                 .getPreventCornerOverlap();
                                                                     }

                                                                     @Override
                                                                     public final void setShadowPadding(
                                                                             int left,
                                                                             int top,
                                                                             int right,
                                                                             int bottom) {
                                                                         shadowPadding.set(
                                                                                 left,
                                                                                 top,
                                                                                 right,
                                                                                 bottom);
                                                                         // Goes to super because this class's own setPadding
                                                                         // is a no-op; e.g. shadow insets 4,6,4,6 with
                                                                         // content padding 8 on each side give padding
                                                                         // 12,14,12,14.
                                                                         TextViewCard.super.setPadding(
                                                                                 left + contentPadding.left,
                                                                                 top + contentPadding.top,
                                                                                 right
                                                                                         + contentPadding.right,
                                                                                 bottom
                                                                                         + contentPadding.bottom);
                                                                     }

                                                                     @Override
                                                                     public final View getCardView() {
                                                                         return TextViewCard.this;
                                                                     }
                                                                 };

    public TextViewCard(@NonNull Context context) {
        // A null attribute set leaves every styled value at the defaults used below.
        this(context, null);
    }

    public TextViewCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a =
                context.obtainStyledAttributes(attrs, StyleableAttrs.AttrsCard);
        // Built while the array is still open, since updateRatio reads the ratio attribute from
        // it.
        final AspectRatioMeasurer measurer = new AspectRatioMeasurer(this, a);
        measurer.updateRatio(StyleableAttrs.AttrsCard_cy_heightWidthRatio);
        this.rectangleRatio = measurer;
        ColorStateList backgroundColor;
        // An explicit card colour wins; the theme is consulted only when the attribute is absent.
        if (a.hasValue(StyleableAttrs.AttrsCard_cy_cardBackgroundColor)) {
            backgroundColor = a.getColorStateList(
                    StyleableAttrs.AttrsCard_cy_cardBackgroundColor);
        } else {
            // There isn't one set, so we'll compute one based on the theme
            TypedArray aa = getContext().obtainStyledAttributes(
                    COLOR_BACKGROUND_ATTR);

            // Falls back to 0 (transparent black) when the theme has no colorBackground; that has
            // HSV value 0 and so picks the dark card colour.
            final int themeColorBackground = aa.getColor(0, 0);
            aa.recycle();

            // If the theme colorBackground is light, use our own light color, otherwise dark
            float[] hsv = new float[3];
            // hsv[2] is the HSV value (brightness) in 0..1; e.g. a white theme background gives
            // 1.0 and the light card colour, black gives 0 and the dark one.
            Color.colorToHSV(themeColorBackground, hsv);
            backgroundColor = ColorStateList.valueOf(hsv[2] > 0.5f
                    ? getResources().getColor(ColorRes.cardview_light_background)
                    : getResources().getColor(ColorRes.cardview_dark_background));
        }
        // getDimensionPixelSize rounds to whole pixels; the default is whatever ScreenUtils.dpToPx
        // returns for 2.
        float radius = a.getDimensionPixelSize(
                StyleableAttrs.AttrsCard_cy_cardCornerRadius,
                ScreenUtils.dpToPx(context, 2.0f));
        float elevation = a.getDimensionPixelSize(
                StyleableAttrs.AttrsCard_cy_cardElevation,
                ScreenUtils.dpToPx(context, 2.0f));
        float maxElevation = a.getDimensionPixelSize(
                StyleableAttrs.AttrsCard_cy_cardMaxElevation,
                ScreenUtils.dpToPx(context, 2.0f));
        useCompatPadding = a.getBoolean(
                StyleableAttrs.AttrsCard_cy_cardUseCompatPadding, true);
        preventCornerOverlap = a.getBoolean(
                StyleableAttrs.AttrsCard_cy_cardPreventCornerOverlap, true);
        // Acts as the fallback for all four sides; e.g. contentPadding 8px with contentPaddingTop
        // 2px gives top 2 and 8 on the other sides.
        int defaultPadding = a.getDimensionPixelSize(
                StyleableAttrs.AttrsCard_cy_contentPadding, 0);
        contentPadding.left = a.getDimensionPixelSize(
                StyleableAttrs.AttrsCard_cy_contentPaddingLeft, defaultPadding);
        contentPadding.top = a.getDimensionPixelSize(
                StyleableAttrs.AttrsCard_cy_contentPaddingTop, defaultPadding);
        contentPadding.right = a.getDimensionPixelSize(
                StyleableAttrs.AttrsCard_cy_contentPaddingRight, defaultPadding);
        contentPadding.bottom = a.getDimensionPixelSize(
                StyleableAttrs.AttrsCard_cy_contentPaddingBottom, defaultPadding);
        // Max elevation is raised to at least the elevation; e.g. elevation 6 with max 2 is
        // treated as max 6.
        if (elevation > maxElevation) {
            maxElevation = elevation;
        }
        final int defaultWidth = a.getDimensionPixelSize(
                StyleableAttrs.AttrsCard_android_minWidth, 0);
        final int defaultHeight = a.getDimensionPixelSize(
                StyleableAttrs.AttrsCard_android_minHeight, 0);
        a.recycle();

        // Must run after useCompatPadding, preventCornerOverlap and contentPadding are set,
        // because the delegate's getters and setShadowPadding read them.
        CardViewUtils.initialize(cardDelegate, backgroundColor, radius, elevation, maxElevation);
    }

    /**
     * Outside padding requests are dropped; the real padding comes only from the delegate's
     * setShadowPadding.
     */
    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        // NO-OP
    }

    @Override
    public final void setPaddingRelative(int start, int top, int end, int bottom) {
        // NO-OP
    }

    @NonNull
    public ColorStateList getCardBackgroundColor() {
        // Read through the delegate, not from a field of this view.
        return CardViewUtils.getCardBackgroundColor(cardDelegate);
    }

    @Px
    public int getContentPaddingLeft() {
        return contentPadding.left;
    }

    @Px
    public int getContentPaddingRight() {
        return contentPadding.right;
    }

    @Px
    public int getContentPaddingTop() {
        return contentPadding.top;
    }

    @Px
    public int getContentPaddingBottom() {
        return contentPadding.bottom;
    }

    public float getRadius() {
        return CardViewUtils.getRadius(cardDelegate);
    }

    public boolean getUseCompatPadding() {
        return useCompatPadding;
    }

    public void setPreventCornerOverlap(boolean preventCornerOverlap) {
        // CardViewUtils is notified only on a real change, so setting the same value again does no
        // work.
        if (preventCornerOverlap != this.preventCornerOverlap) {
            this.preventCornerOverlap = preventCornerOverlap;
            CardViewUtils.onPreventCornerOverlapChanged(cardDelegate);
        }
    }

    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }

    public float getMaxCardElevation() {
        return CardViewUtils.getMaxCardElevation(cardDelegate);
    }

    public float getCardElevation() {
        return CardViewUtils.getCardElevation(cardDelegate);
    }

    public void setMaxCardElevation(float maxElevation) {
        // No clamping happens here; the value goes straight to CardViewUtils with the delegate.
        CardViewUtils.setMaxCardElevation(cardDelegate, maxElevation);
    }

    public void setUseCompatPadding(boolean useCompatPadding) {
        if (this.useCompatPadding != useCompatPadding) {
            this.useCompatPadding = useCompatPadding;
            // The field is updated before the notification so the delegate's getter already
            // returns the new value.
            CardViewUtils.onCompatPaddingChanged(cardDelegate);
        }
    }

    public void setCardElevation(float elevation) {
        CardViewUtils.setCardElevation(cardDelegate, elevation);
    }

    @Override
    public void setMinimumWidth(int minWidth) {
        super.setMinimumWidth(minWidth);
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        super.setMinimumHeight(minHeight);
    }

    public void setCardBackgroundColor(@ColorInt int color) {
        // Wraps the single colour in a ColorStateList that holds it for every state.
        CardViewUtils.setCardBackgroundColor(cardDelegate, ColorStateList.valueOf(color));
    }

    public void setCardBackgroundColor(@Nullable ColorStateList color) {
        CardViewUtils.setCardBackgroundColor(cardDelegate, color);
    }

    public void setRadius(float radius) {
        CardViewUtils.setRadius(cardDelegate, radius);
    }

    public AspectRatioMeasurer getRectangleRatio() {
        return this.rectangleRatio;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec,
            int heightMeasureSpec) {
        // The measurer returns adjusted measure specs, width at index 0 and height at index 1,
        // which replace the incoming ones.
        int[] dimens=
                rectangleRatio.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(dimens[0], dimens[1]);
    }
}
