/*
 * Copies the generated R.styleable arrays and indices for three attribute groups (rectangle,
 * ripple, shape) into public static fields. Each int[] is an attribute list of the kind passed to
 * obtainStyledAttributes, and each int beside it is the position of one attribute inside that
 * array, read back with the TypedArray getters. The copies are taken once, when the class
 * initialises. The fields are not final, so an assignment anywhere changes what every later reader
 * gets.
 */
package res;

import com.eltetia.pokarnote.R;

/**
 * Attribute arrays of the aspect ratio, ripple and shape helpers, paired with the index of each
 * attribute in its array.
 */
public final class StyleableAttrs {
    /**
     * An index only has meaning against its own array. The two rectangle indices below must be
     * used with a TypedArray obtained from AttrsRectangle.
     */
    public static int[] AttrsRectangle = R.styleable.AttrsRectangle;
    public static int AttrsRectangle_cy_heightWidthRatio = R.styleable.AttrsRectangle_cy_heightWidthRatio;
    public static int AttrsRectangle_cy_baseOnWidthOrHeight = R.styleable.AttrsRectangle_cy_baseOnWidthOrHeight;

    /**
     * Ripple indices, valid only against AttrsRipple.
     */
    public static int[] AttrsRipple = R.styleable.AttrsRipple;
    public static int AttrsRipple_cy_colorRipple = R.styleable.AttrsRipple_cy_colorRipple;
    public static int AttrsRipple_cy_haveRipple = R.styleable.AttrsRipple_cy_haveRipple;

    /**
     * The largest group here. Every AttrsShape_ index points into this array, and reading one from
     * a TypedArray built from another array returns some other attribute or the default.
     */
    public static int[] AttrsShape = R.styleable.AttrsShape;
    public static int AttrsShape_cy_radiusCorner = R.styleable.AttrsShape_cy_radiusCorner;
    public static int AttrsShape_cy_radiusTopLeft = R.styleable.AttrsShape_cy_radiusTopLeft;
    public static int AttrsShape_cy_radiusTopRight = R.styleable.AttrsShape_cy_radiusTopRight;
    public static int AttrsShape_cy_radiusBottomRight = R.styleable.AttrsShape_cy_radiusBottomRight;
    public static int AttrsShape_cy_radiusBottomLeft = R.styleable.AttrsShape_cy_radiusBottomLeft;
    public static int AttrsShape_cy_colorFill = R.styleable.AttrsShape_cy_colorFill;
    public static int AttrsShape_cy_colorStart = R.styleable.AttrsShape_cy_colorStart;
    public static int AttrsShape_cy_colorEnd = R.styleable.AttrsShape_cy_colorEnd;
    public static int AttrsShape_cy_orientationGradient = R.styleable.AttrsShape_cy_orientationGradient;
    public static int AttrsShape_cy_gradientType = R.styleable.AttrsShape_cy_gradientType;
    public static int AttrsShape_cy_radiusGradient = R.styleable.AttrsShape_cy_radiusGradient;
    public static int AttrsShape_cy_centerX = R.styleable.AttrsShape_cy_centerX;
    public static int AttrsShape_cy_centerY = R.styleable.AttrsShape_cy_centerY;
    public static int AttrsShape_cy_angle = R.styleable.AttrsShape_cy_angle;
    public static int AttrsShape_cy_strokeWidth = R.styleable.AttrsShape_cy_strokeWidth;
    public static int AttrsShape_cy_strokeColor = R.styleable.AttrsShape_cy_strokeColor;
    public static int AttrsShape_cy_strokeDashWidth = R.styleable.AttrsShape_cy_strokeDashWidth;
    public static int AttrsShape_cy_strokeDashGap = R.styleable.AttrsShape_cy_strokeDashGap;
    public static int AttrsShape_cy_strokePaddingLeft = R.styleable.AttrsShape_cy_strokePaddingLeft;
    public static int AttrsShape_cy_strokePaddingTop = R.styleable.AttrsShape_cy_strokePaddingTop;
    public static int AttrsShape_cy_strokePaddingRight = R.styleable.AttrsShape_cy_strokePaddingRight;
    public static int AttrsShape_cy_strokePaddingBottom = R.styleable.AttrsShape_cy_strokePaddingBottom;
    public static int AttrsShape_cy_shapeType = R.styleable.AttrsShape_cy_shapeType;
}
