package dialogres;

/**
 * Window-animation styles of BaseDialog (res/values/base.xml).
 */
public final class R {
    public static final int dialog_zoom = com.eltetia.pokarnote.R.style.dialog_zoom;
    public static final int dialog_anim_left = com.eltetia.pokarnote.R.style.dialog_anim_left;
    public static final int dialog_anim_top = com.eltetia.pokarnote.R.style.dialog_anim_top;
    public static final int dialog_anim_right = com.eltetia.pokarnote.R.style.dialog_anim_right;
    public static final int dialog_anim_bottom = com.eltetia.pokarnote.R.style.dialog_anim_bottom;
}
