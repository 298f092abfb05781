/*
 * Keeps a view and reads two styled attributes: a ripple color that defaults to 0x22000000, and a
 * ripple-enabled flag that defaults to true.
 */
package ripple;

import android.content.res.TypedArray;
import android.view.View;

import res.StyleableAttrs;

public final class RippleViewHolder {

    public final View view;

    public RippleViewHolder(View view, TypedArray typedArray) {
        this.view = view;

        final int defaultRippleColor = 0x22000000;
        int rippleColor = typedArray.getColor(StyleableAttrs.AttrsRipple_cy_colorRipple, defaultRippleColor);
        boolean haveRipple = typedArray.getBoolean(StyleableAttrs.AttrsRipple_cy_haveRipple, true);
    }
}
