/*
 * Maps drawable names to int identifiers, one public static field for each, in the same style as
 * the colour table. The fields are mutable statics rather than constants, so any code that reads
 * one sees its current value, and a reassignment anywhere affects all later readers. The values
 * increase strictly from the first field to the last, but not by one each time, so a missing
 * number is normal and does not mean an entry was lost.
 */
package app.ui;

public final class DrawableRes2 {

    /**
     * Nothing checks these numbers. A wrong digit still compiles and shows up only at runtime, as
     * the wrong image or a failed lookup.
     */
    public static int add_white = 2131230815;

    public static int album = 2131230816;

    public static int album_selected = 2131230822;

    public static int back_black = 2131230827;

    public static int back_gray_959595 = 2131230829;

    public static int back_white = 2131230831;

    public static int back_white2 = 2131230832;

    public static int camera = 2131230872;

    public static int cancel_white = 2131230873;

    public static int cb_checked_theme = 2131230876;

    public static int cb_selected_green = 2131230882;

    public static int cb_unchecked_white = 2131230884;

    public static int check_white = 2131230890;

    public static int close = 2131230893;

    public static int close_ad = 2131230894;

    public static int close_black = 2131230895;

    public static int close_mini_white = 2131230896;

    public static int close_white = 2131230897;

    public static int close_yellow = 2131230898;

    public static int color_list_select = 2131230899;

    public static int copy_white = 2131230900;

    public static int cube = 2131230904;

    public static int default_pic = 2131230910;

    public static int delete_photo_preview = 2131230911;

    public static int delete_white = 2131230913;

    public static int detail_photo_pre = 2131230920;

    public static int detail_white = 2131230921;

    public static int edit = 2131230927;

    public static int edit_photo_preview = 2131230929;

    public static int edit_selected = 2131230930;

    public static int edit_white = 2131230931;

    /**
     * eidit_white and edit_white are separate fields holding neighbouring but different numbers,
     * so they are not interchangeable; each use must keep the exact name it means.
     */
    public static int eidit_white = 2131230932;

    public static int empty_box = 2131230934;

    public static int file = 2131230936;

    public static int file_selected = 2131230938;

    public static int ic_baseline_arrow_forward_ios_24 = 2131230967;

    public static int icon_long_image_cropp = 2131230978;

    public static int jiantou_right_gray = 2131230983;

    /**
     * Likewise, jinatou_right_gray and jiantou_right_gray hold different numbers, one apart, and
     * refer to different entries.
     */
    public static int jinatou_right_gray = 2131230984;

    public static int my = 2131231016;

    public static int my_selected = 2131231019;

    public static int pause_white = 2131231038;

    public static int pic_alpha = 2131231040;

    public static int pic_alpha_100 = 2131231041;

    public static int pic_edit_beauty = 2131231044;

    public static int pic_edit_color = 2131231045;

    public static int pic_edit_layer = 2131231046;

    public static int pic_edit_mosaic = 2131231047;

    public static int pic_edit_painting = 2131231048;

    public static int pic_edit_photo_frame = 2131231049;

    public static int pic_edit_portrait = 2131231050;

    public static int pic_edit_rotate = 2131231051;

    public static int pic_edit_text = 2131231052;

    public static int pic_edit_watermark = 2131231053;

    public static int play_white = 2131231054;

    public static int play_white_album_folder = 2131231055;

    public static int rb_checked_theme = 2131231060;

    public static int rotate_3d_white = 2131231068;

    public static int rotate_white = 2131231069;

    public static int scrollbar_vertical_thumb_gray = 2131231072;

    public static int setting_black = 2131231073;

    public static int setting_photo_preview = 2131231076;

    public static int setting_white = 2131231077;

    public static int shadow = 2131231078;

    public static int share_photo_previe = 2131231084;

    public static int share_white = 2131231085;
}
