/*
 * Holds integer ids for four drawable resources as public static int fields.
 */
package res;

public final class DrawableIds {
    public static int cpv_alpha = 2131230902;
    public static int cpv_ic_arrow_right_black_24dp = 2131230903;
    public static int gou_black = 2131230943;
    public static int gou_white = 2131230945;
}
