package res;

/**
 * Holds integer ids for six layout resources as public static int fields; the values ascend in
 * declaration order.
 */
public final class LayoutIds {
    public static int dialog_color_picker = 2131492941;
    public static int item_color_circle = 2131492976;
    public static int item_color_circle_horin = 2131492977;
    public static int item_tab_dialog_color_picker = 2131492991;
    public static int vp_color_gaoji = 2131493078;
    public static int vp_color_simple = 2131493079;
}
