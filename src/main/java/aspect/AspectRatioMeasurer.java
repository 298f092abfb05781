/*
 * Turns a view's incoming measure specs into a pair where one side is forced to an exact size
 * proportional to the other side. The ratio, and which side drives the calculation, are read from
 * styled attributes when the object is built. A zero ratio makes measure return both specs
 * untouched.
 */
package aspect;

import android.content.res.TypedArray;
import android.view.View;

import androidx.annotation.StyleableRes;

import res.StyleableAttrs;

public final class AspectRatioMeasurer {

    public final View view;
    public final TypedArray typedArray;

    public float ratio = 1.0f;
    public boolean baseOnWidth = true;

    public AspectRatioMeasurer(View view, TypedArray typedArray) {
        this.view = view;
        this.typedArray = typedArray;

        ratio = typedArray.getFloat(StyleableAttrs.AttrsRectangle_cy_heightWidthRatio, 1.0f);
        baseOnWidth = typedArray.getBoolean(StyleableAttrs.AttrsRectangle_cy_baseOnWidthOrHeight, true);
    }

    public void updateRatio(@StyleableRes int ratioAttr) {
        // A missing attribute gives 0 here, which turns resizing off in measure. The stored array
        // must still be readable when this runs.
        ratio = typedArray.getFloat(ratioAttr, 0);
    }

    /**
     * Returns {width spec, height spec}. For example, a width size of 400 with ratio 0.5 gives an
     * EXACTLY height spec of 200; fractional sizes are truncated by the cast.
     */
    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] dims = new int[]{widthMeasureSpec, heightMeasureSpec};

        if (ratio == 0) {
            return dims;
        }

        if (baseOnWidth) {
            int trueWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int trueHeight = (int) (trueWidth * ratio);
            int newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(trueHeight, View.MeasureSpec.EXACTLY);

            dims[1] = newHeightMeasureSpec;
        } else {
            // This side reads the incoming height spec, as the other reads the width spec.
            int trueHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            int trueWidth = (int) (trueHeight * ratio);
            int newWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(trueWidth, View.MeasureSpec.EXACTLY);

            dims[0] = newWidthMeasureSpec;
        }

        return dims;
    }
}
