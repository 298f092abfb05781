/*
 * Named int constants read by name from other code; the fields are static but not final, so each
 * read fetches the field's current value.
 */
package album;

public final class ColorRes {
    public static int black = 2131099681;
    public static int blue_0090FF = 2131099690;
    public static int gray_B1B1B1 = 2131099774;
    public static int green_4EB107 = 2131099777;
    public static int line = 2131099783;
    public static int text_tint = 2131099902;
    public static int theme_green = 2131099904;
    public static int theme_library_album = 2131099905;
    public static int white = 2131099913;
    public static int yellow = 2131099918;
    public static int yinse_EFF0F4 = 2131099919;
    public static int zise_323150 = 2131099920;
}
