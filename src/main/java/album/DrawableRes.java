/*
 * Holds named int constants for lookup by other code, one public static field per name.
 */
package album;

/**
 * Unlike ColorRes this class is not final, and its fields are not final either, so they are not
 * compile-time constants. They cannot serve as switch case labels or annotation values, and every
 * use reads the field at run time, so a reassignment is seen by all later readers.
 */
public class DrawableRes {
    public static int album_cb = 2131230817;
    public static int album_cb_select = 2131230818;
    public static int album_default = 2131230819;
    public static int audio_white = 2131230823;
    public static int back = 2131230826;
    public static int back_black_2b2b2b = 2131230828;
    public static int back_gray_b1b1b1 = 2131230830;
    public static int back_white = 2131230831;
    public static int bg_image_folder = 2131230837;
    public static int cb_gray = 2131230877;
    public static int cb_selected_rect_blue = 2131230883;
    public static int cb_unselected_rect_white = 2131230886;
    public static int cb_unselected_rect_yinse = 2131230887;
    public static int cb_zise = 2131230888;
    public static int check_white = 2131230890;
    public static int cut_circle = 2131230905;
    public static int cut_rectangle = 2131230906;
    public static int default_pic = 2131230910;
    public static int dui_black_2b2b2b = 2131230924;
    public static int dui_blue_0090ff = 2131230925;
    public static int dui_gray_b1b1b1 = 2131230926;
    public static int grid_camera = 2131230946;
    public static int ic_vector_check = 2131230977;
    public static int line_bottom = 2131230989;
    public static int preview_white = 2131231056;
    public static int text_indicator = 2131231098;
    public static int text_indicator_black = 2131231099;
}
