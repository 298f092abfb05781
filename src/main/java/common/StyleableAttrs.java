/*
 * Exposes the generated styleable arrays of the card and colour-filter views, with each
 * attribute's index, as plain static fields in this package. An index is only meaningful against
 * its own array. It is the position, in a TypedArray obtained with that array, of the attribute it
 * names.
 */
package common;

import com.eltetia.pokarnote.R;

/**
 * Attribute arrays of the card and color filter views, paired with the index of each attribute in
 * its array.
 */
public final class StyleableAttrs {
    public static int[] AttrsCard = R.styleable.AttrsCard;
    /**
     * The indexes from here to the blank line go with AttrsCard; using one on a TypedArray from
     * another array reads the wrong attribute.
     */
    public static int AttrsCard_cy_heightWidthRatio = R.styleable.AttrsCard_cy_heightWidthRatio;
    public static int AttrsCard_cy_cardBackgroundColor = R.styleable.AttrsCard_cy_cardBackgroundColor;
    public static int AttrsCard_cy_cardCornerRadius = R.styleable.AttrsCard_cy_cardCornerRadius;
    public static int AttrsCard_cy_cardElevation = R.styleable.AttrsCard_cy_cardElevation;
    public static int AttrsCard_cy_cardMaxElevation = R.styleable.AttrsCard_cy_cardMaxElevation;
    public static int AttrsCard_cy_cardUseCompatPadding = R.styleable.AttrsCard_cy_cardUseCompatPadding;
    public static int AttrsCard_cy_cardPreventCornerOverlap = R.styleable.AttrsCard_cy_cardPreventCornerOverlap;
    public static int AttrsCard_cy_contentPadding = R.styleable.AttrsCard_cy_contentPadding;
    public static int AttrsCard_cy_contentPaddingLeft = R.styleable.AttrsCard_cy_contentPaddingLeft;
    public static int AttrsCard_cy_contentPaddingTop = R.styleable.AttrsCard_cy_contentPaddingTop;
    public static int AttrsCard_cy_contentPaddingRight = R.styleable.AttrsCard_cy_contentPaddingRight;
    public static int AttrsCard_cy_contentPaddingBottom = R.styleable.AttrsCard_cy_contentPaddingBottom;
    /**
     * Attributes in the android namespace get indexes in the same array as the custom ones.
     */
    public static int AttrsCard_android_minWidth = R.styleable.AttrsCard_android_minWidth;
    public static int AttrsCard_android_minHeight = R.styleable.AttrsCard_android_minHeight;

    /**
     * A separate array; its three indexes count from the start of this array only.
     */
    public static int[] ImageViewColorFilter = R.styleable.ImageViewColorFilter;
    public static int ImageViewColorFilter_cy_haveFilter = R.styleable.ImageViewColorFilter_cy_haveFilter;
    public static int ImageViewColorFilter_cy_lightOrDark = R.styleable.ImageViewColorFilter_cy_lightOrDark;
    public static int ImageViewColorFilter_cy_lightNumber = R.styleable.ImageViewColorFilter_cy_lightNumber;
}
