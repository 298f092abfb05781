/*
 * Named int constants, one per name, held as public static non-final fields.
 */
package album;

/**
 * Because the fields are non-final, each use reads the value from the field, and the values cannot
 * be case labels.
 */
public class LayoutRes {
    public static int activity_picture_cut = 2131492899;
    public static int activity_selector = 2131492901;
    public static int activity_selector_preview = 2131492902;
    public static int dialog_folder = 2131492946;
    public static int fragment_selector_audio = 2131492969;
    public static int fragment_selector_image_video = 2131492970;
    public static int item_album_audio_item = 2131492974;
    public static int item_album_item = 2131492975;
    public static int item_dialog_album_folder = 2131492978;
    public static int item_hrv_pic_preview = 2131492987;
    public static int item_picture_preview = 2131492989;
    public static int item_tab_selector = 2131492992;
    public static int item_video_play = 2131492993;
    public static int item_video_play_preview = 2131492994;
}
