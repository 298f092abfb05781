/*
 * Holds int identifiers, one mutable public static field for each, with values increasing strictly
 * down the list. The fields are not final, so they cannot serve as case labels, and reassigning
 * one changes what every later reader gets.
 */
package app.ui;

public final class LayoutRes2 {

    public static int dialog_apk_update = 2131492937;

    public static int dialog_ask = 2131492938;

    public static int dialog_color_select = 2131492942;

    public static int dialog_detail_picture = 2131492943;

    public static int dialog_inter = 2131492948;

    public static int dialog_license = 2131492949;

    public static int dialog_loading = 2131492950;

    public static int dialog_long_click_webview = 2131492952;

    public static int exoplayer_controls = 2131492963;

    public static int include_slidingmenu_ad = 2131492971;

    public static int include_title_theme = 2131492972;

    public static int item_dialog_color_list = 2131492979;

    public static int item_grid_drawable_menu = 2131492985;

    public static int layout_native_out = 2131493005;

    public static int layout_square_out = 2131493006;

    public static int multisdk_activity_web_view = 2131493049;

    public static int multisdk_ui_web_view = 2131493050;
}
