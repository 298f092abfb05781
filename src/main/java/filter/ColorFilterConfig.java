package filter;

import android.widget.ImageView;

/**
 * The press filter of a colour-filter view: whether it is on, whether it lightens or darkens, by
 * how much, the colour matrix it uses, and the view it is set on.
 */
public final class ColorFilterConfig {
    public boolean haveFilter;
    public boolean lightOrDark;
    public float lightNumber;
    public float[] colorMatrix;
    public ImageView view;

    /**
     * Clears whatever filter the view has, so view must be set first or this throws
     * NullPointerException.
     */
    public void resetColorFilter() {
        view.clearColorFilter();
    }
}
