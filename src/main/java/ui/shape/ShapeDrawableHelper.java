/*
 * Turns styled shape attributes into a view background. The constructor copies attribute values
 * from the TypedArray into public fields, so the array must still be unrecycled while it runs;
 * callers may change fields afterwards. apply builds a new GradientDrawable from the current
 * fields (shape, corner radii, gradient type and direction, colors, stroke). It then wraps that
 * drawable in a one-layer LayerDrawable inset by the stroke padding fields and sets the result as
 * the view's background.
 */
package ui.shape;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import res.StyleableAttrs;
import com.cy.router.utils.ScreenUtils;

public final class ShapeDrawableHelper {

    /**
     * Target whose background apply replaces; its context also resolves the 10dp default gradient
     * radius.
     */
    public final View view;
    ////圆角角度///////////////////////////////////////////////////////////////////////////////////
    public int radiusCorner = 0;
    /**
     * Per-corner radii in pixels, used only for shapeType 0 and only while radiusCorner is 0.
     */
    public int radiusTopLeft = 0;
    public int radiusTopRight = 0;
    public int radiusBottomRight = 0;
    public int radiusBottomLeft = 0;
    ////渐变色///////////////////////////////////////////////////////////////////////////////////
    public int colorFill = 0;
    /**
     * Always two entries, start then end, and both fall back to colorFill, which is never handed
     * to the drawable itself, so a view with only a fill color gets two equal stops, a solid
     * color.
     */
    @ColorInt
    public int[] colors;
    public int radiusGradient = 0;
    /**
     * Values 0–7 select a linear direction in apply; the default 6 is LEFT_RIGHT.
     */
    public int orientation = 6;
    public int gradientType = 0; //0=LINEAR_GRADIENT  1=RADIAL_GRADIENT  2=SWEEP_GRADIENT
    /**
     * Fractions of the drawable's bounds, 0.5 being the middle; read only for radial and sweep
     * gradients.
     */
    public float centerX = 0.5F;
    public float centerY = 0.5F;
    ////边框///////////////////////////////////////////////////////////////////////////////////
    public int strokeWidth = 0;
    /**
     * Transparent by default, so a stroke width set without a stroke color draws nothing visible.
     */
    public int strokeColor = Color.TRANSPARENT;
    /**
     * A dash width of 0 draws a solid stroke; otherwise dashes and gaps alternate at these pixel
     * lengths.
     */
    public int strokeDashWidth = 0;
    public int strokeDashGap = 0;
    ////内间距///////////////////////////////////////////////////////////////////////////////////
    public int strokePaddingLeft = 0;
    /**
     * These paddings become insets of the background layer, not view padding: they shrink the
     * shape inside the view's bounds.
     */
    public int strokePaddingTop = 0;
    public int strokePaddingRight = 0;
    public int strokePaddingBottom = 0;
    ////其它///////////////////////////////////////////////////////////////////////////////////
    public int shapeType = 0; //0=rectangle  1=oval  2=line  3=ring
    ////////////////////////////////////////////////////////////////////////////////////////////
    public GradientDrawable drawable;

    public ShapeDrawableHelper(View view, @NonNull TypedArray typedArray) {
        this.view = view;
        // Dimensions are converted to whole pixels, and absent attributes give 0.
        this.radiusCorner = typedArray.getDimensionPixelSize(StyleableAttrs.AttrsShape_cy_radiusCorner, 0);
        this.radiusTopLeft = typedArray.getDimensionPixelSize(StyleableAttrs.AttrsShape_cy_radiusTopLeft, 0);
        this.radiusTopRight = typedArray.getDimensionPixelSize(StyleableAttrs.AttrsShape_cy_radiusTopRight, 0);
        this.radiusBottomRight = typedArray.getDimensionPixelSize(StyleableAttrs.AttrsShape_cy_radiusBottomRight, 0);
        this.radiusBottomLeft = typedArray.getDimensionPixelSize(StyleableAttrs.AttrsShape_cy_radiusBottomLeft, 0);
        // Read before colors because both gradient ends default to it; when absent it stays 0,
        // fully transparent.
        this.colorFill = typedArray.getColor(StyleableAttrs.AttrsShape_cy_colorFill, this.colorFill);
        this.colors = new int[]{
                typedArray.getColor(StyleableAttrs.AttrsShape_cy_colorStart, this.colorFill),
                typedArray.getColor(StyleableAttrs.AttrsShape_cy_colorEnd, this.colorFill)
        };
        this.orientation = typedArray.getInt(StyleableAttrs.AttrsShape_cy_orientationGradient, 6);
        this.gradientType = typedArray.getInt(StyleableAttrs.AttrsShape_cy_gradientType, 0);
        // When the attribute is unset, the default is ScreenUtils.dpToPx of 10 for the view's
        // context, which keeps a radial gradient's radius nonzero.
        this.radiusGradient = typedArray.getDimensionPixelSize(StyleableAttrs.AttrsShape_cy_radiusGradient, ScreenUtils.dpToPx(view.getContext(), 10F));
        this.centerX = typedArray.getFloat(StyleableAttrs.AttrsShape_cy_centerX, 0.5F);
        this.centerY = typedArray.getFloat(StyleableAttrs.AttrsShape_cy_centerY, 0.5F);
        typedArray.getInt(StyleableAttrs.AttrsShape_cy_angle, 0);
        this.strokeWidth = typedArray.getDimensionPixelSize(StyleableAttrs.AttrsShape_cy_strokeWidth, 0);
        this.strokeColor = typedArray.getColor(StyleableAttrs.AttrsShape_cy_strokeColor, this.strokeColor);
        this.strokeDashWidth = typedArray.getDimensionPixelSize(StyleableAttrs.AttrsShape_cy_strokeDashWidth, 0);
        this.strokeDashGap = typedArray.getDimensionPixelSize(StyleableAttrs.AttrsShape_cy_strokeDashGap, 0);
        this.strokePaddingLeft = typedArray.getDimensionPixelSize(StyleableAttrs.AttrsShape_cy_strokePaddingLeft, 0);
        this.strokePaddingTop = typedArray.getDimensionPixelSize(StyleableAttrs.AttrsShape_cy_strokePaddingTop, 0);
        this.strokePaddingRight = typedArray.getDimensionPixelSize(StyleableAttrs.AttrsShape_cy_strokePaddingRight, 0);
        this.strokePaddingBottom = typedArray.getDimensionPixelSize(StyleableAttrs.AttrsShape_cy_strokePaddingBottom, 0);
        this.shapeType = typedArray.getInt(StyleableAttrs.AttrsShape_cy_shapeType, 0);
    }

    public final void apply() {
        // A new drawable on each call, so changing fields and calling apply again rebuilds the
        // background from scratch.
        drawable = new GradientDrawable();
        switch (this.shapeType) {
            case 0: {
                drawable.setShape(GradientDrawable.RECTANGLE);
                // Eight values, an x and a y radius per corner, in the top-left, top-right,
                // bottom-right, bottom-left order that setCornerRadii expects.
                final float[] floats = new float[]{
                        radiusTopLeft, radiusTopLeft,
                        radiusTopRight, radiusTopRight,

                        radiusBottomRight, radiusBottomRight,
                        radiusBottomLeft, radiusBottomLeft
                };
                drawable.setCornerRadii(floats);
                // setCornerRadius replaces the per-corner array, so a nonzero radiusCorner wins:
                // radiusCorner 8 with radiusTopLeft 20 rounds all four corners by 8.
                if (this.radiusCorner != 0) {
                    drawable.setCornerRadius(radiusCorner);
                }
                break;
            }
            // Oval, line and ring ignore the radius fields; a shapeType outside 0–3 leaves the
            // drawable's default rectangle with no rounding.
            case 1: {
                drawable.setShape(GradientDrawable.OVAL);
                break;
            }
            case 2: {
                drawable.setShape(GradientDrawable.LINE);
                break;
            }
            case 3: {
                drawable.setShape(GradientDrawable.RING);
                break;
            }
        }
        switch (this.gradientType) {
            case 0: {
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                // Each step turns the direction 45° clockwise, starting from top-to-bottom at 0;
                // values outside 0–7 keep the drawable's default TOP_BOTTOM.
                switch (this.orientation) {
                    case 0: {
                        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                        break;
                    }
                    case 1: {
                        drawable.setOrientation(GradientDrawable.Orientation.TR_BL);
                        break;
                    }
                    case 2: {
                        drawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                        break;
                    }
                    case 3: {
                        drawable.setOrientation(GradientDrawable.Orientation.BR_TL);
                        break;
                    }
                    case 4: {
                        drawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
                        break;
                    }
                    case 5: {
                        drawable.setOrientation(GradientDrawable.Orientation.BL_TR);
                        break;
                    }
                    case 6: {
                        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                        break;
                    }
                    case 7: {
                        drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                        break;
                    }
                }
                break;
            }
            case 1: {
                drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                drawable.setGradientRadius(this.radiusGradient);
                // Centers given as fractions, so 0.5, 0.5 puts the gradient's center in the middle
                // of the shape.
                drawable.setGradientCenter(centerX, centerY);
                break;
            }
            case 2: {
                drawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                drawable.setGradientCenter(centerX, centerY);
                break;
            }
        }
        drawable.setColors(colors);
        // A strokeWidth of 0 yields no visible border.
        drawable.setStroke(this.strokeWidth, this.strokeColor, this.strokeDashWidth, this.strokeDashGap);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                drawable
        });
        // Insets apply to layer 0, the only layer: strokePaddingLeft 4 on a 100px-wide view draws
        // the shape from x 4 to 100.
        layerDrawable.setLayerInset(0,
                strokePaddingLeft, strokePaddingTop,
                strokePaddingRight, strokePaddingBottom);
        this.view.setBackground(layerDrawable);
    }
}
