/*
 * Holds named int identifiers for colours, one public static field for each. None of the fields is
 * final, so none is a compile-time constant. They cannot be used as case labels, and any code may
 * reassign one at runtime, which changes what every later reader gets. The values rise strictly in
 * field order, with gaps such as the jump after blue.
 */
package app.ui;

public final class ColorRes {

    /**
     * Each number only means something as a whole. Editing one points every lookup that passes
     * this field at a different entry, and nothing fails at compile time.
     */
    public static int black = 2131099681;

    public static int black_010101 = 2131099682;

    public static int black_181818 = 2131099683;

    public static int black_2b2b2b = 2131099684;

    public static int black_313131 = 2131099685;

    public static int black_414141 = 2131099686;

    public static int black_515151 = 2131099687;

    public static int black_616161 = 2131099688;

    public static int blue = 2131099689;

    /**
     * The values skip from blue straight to this one, so no field here holds the numbers in
     * between.
     */
    public static int colorAccent = 2131099704;

    public static int colorPrimary = 2131099705;

    public static int colorPrimaryDark = 2131099706;

    public static int colorTheme = 2131099707;

    public static int colorTheme_selected = 2131099708;

    public static int colorTheme_selected_2 = 2131099709;

    public static int colorTheme_switch = 2131099710;

    public static int cyan = 2131099715;

    public static int desc = 2131099719;

    public static int font_black = 2131099764;

    public static int gray = 2131099767;

    public static int gray_252525 = 2131099768;

    public static int gray_58575d = 2131099769;

    public static int gray_656565 = 2131099770;

    public static int gray_8E8D93 = 2131099772;

    public static int gray_959595 = 2131099773;

    public static int green = 2131099775;

    public static int green_17cccb = 2131099776;

    public static int green_4EB107 = 2131099777;

    public static int green_A5DF29 = 2131099778;

    public static int green_B0F916 = 2131099779;

    public static int green_google_play = 2131099780;

    public static int line = 2131099783;

    public static int magenta = 2131099784;

    public static int public_bg = 2131099880;

    public static int public_press_bg = 2131099881;

    public static int red = 2131099883;

    public static int status_bar = 2131099892;

    public static int theme_selected_red = 2131099906;

    public static int transparent = 2131099909;

    public static int transparent_half = 2131099910;

    public static int transparent_half1 = 2131099911;

    public static int transparent_half2 = 2131099912;

    public static int white = 2131099913;

    public static int white_b1b1b1 = 2131099914;

    public static int white_d9d9d9 = 2131099915;

    public static int white_dedede = 2131099916;

    public static int white_eeeeee = 2131099917;

    public static int yellow = 2131099918;
}
