package common;

import com.eltetia.pokarnote.R;

/**
 * Colour ids of the card view's default backgrounds.
 */
public final class ColorRes {
    /**
     * Copied from R when the class loads; not final, so reassignable.
     */
    public static int cardview_light_background = R.color.cardview_light_background;
    public static int cardview_dark_background = R.color.cardview_dark_background;
}
