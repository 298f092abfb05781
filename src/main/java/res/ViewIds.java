/*
 * Holds integer ids for 23 view resources as public static int fields, ascending in declaration
 * order.
 */
package res;

public final class ViewIds {
    /**
     * Names that begin with a capital letter come first and hold the lower ids, 2131296262 to
     * 2131296313; lowercase names follow from 2131296435, matching string order.
     */
    public static int ColorPanelView_new = 2131296262;
    public static int ColorPanelView_old = 2131296263;
    public static int ColorPickerView = 2131296264;
    public static int HorizontalRecyclerView = 2131296276;
    public static int TabLayoutNoScroll = 2131296309;
    public static int VerticalGridRecyclerView = 2131296310;
    public static int ViewPager = 2131296313;
    public static int circle = 2131296435;
    public static int cpv_arrow_right = 2131296453;
    /**
     * These ids, 2131296454 to 2131296456, are separate from the ColorPanelView_new and
     * ColorPanelView_old ids above, so the two naming styles cannot be swapped for each other.
     */
    public static int cpv_color_panel_new = 2131296454;
    public static int cpv_color_panel_old = 2131296455;
    public static int cpv_color_picker_view = 2131296456;
    public static int cpv_preference_preview_color_panel = 2131296457;
    public static int custom = 2131296460;
    public static int et = 2131296508;
    public static int iv = 2131296566;
    public static int large = 2131296628;
    public static int preset = 2131296781;
    public static int regular = 2131296794;
    public static int square = 2131296860;
    public static int tv = 2131296933;
    public static int tv_confirm = 2131296940;
    public static int tv_title = 2131296990;
}
