/*
 * Holds integer resource ids for default shadow, shadow-back and text colors as mutable static
 * fields.
 */
package app.background;

public final class ColorResIds {

    public static int default_shadow_color = 2131099716;

    public static int default_shadowback_color = 2131099717;

    public static int default_textColor = 2131099718;
}
