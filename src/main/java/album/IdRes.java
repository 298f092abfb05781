/*
 * Named int constants, one public static field per name, read by other code.
 */
package album;

/**
 * The fields are assignable, so they are not compile-time constants: a switch over these values
 * needs if/else chains instead of case labels, and assigning one field changes it for every
 * caller. Short names such as grl or vrv are used as they stand.
 */
public class IdRes {
    public static int PicturePreviewAlbum = 2131296285;
    public static int SimpleNoMenuVideoView = 2131296303;
    public static int SimpleVideoView = 2131296304;
    public static int SlidingMenuVerticalAd = 2131296305;
    public static int TabLayoutNoScroll = 2131296309;
    public static int ViewPager = 2131296313;
    public static int activity_select = 2131296371;
    public static int cropIwaView = 2131296458;
    public static int footer_bar = 2131296528;
    public static int grl = 2131296540;
    public static int hrv = 2131296551;
    public static int iv = 2131296566;
    public static int iv_back = 2131296570;
    public static int iv_check = 2131296577;
    public static int iv_cover = 2131296581;
    public static int iv_crop_circle = 2131296582;
    public static int iv_crop_rect = 2131296583;
    public static int iv_play = 2131296600;
    public static int ivs_check = 2131296622;
    public static int lrl = 2131296682;
    public static int tv = 2131296933;
    public static int tv_artist = 2131296936;
    public static int tv_complete = 2131296939;
    public static int tv_folder_name = 2131296949;
    public static int tv_image_count = 2131296954;
    public static int tv_title = 2131296990;
    public static int view_bg = 2131297016;
    public static int view_mask = 2131297017;
    public static int view_shade = 2131297019;
    public static int vrv = 2131297029;
}
