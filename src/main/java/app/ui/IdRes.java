/*
 * Names int identifiers, one mutable public static field for each. None is final, so none can be a
 * case label, and a reassignment is seen by every later reader. The values rise strictly from the
 * first field to the last.
 */
package app.ui;

public final class IdRes {

    /**
     * Each value only means something as a whole number; a mistyped digit compiles and fails only
     * at runtime.
     */
    public static int FourCircleLoadingView = 2131296269;

    public static int FrameLayoutRectangle = 2131296271;

    public static int ShimmerLayout = 2131296300;

    /**
     * WebView and webView differ only in case and hold different numbers, so they name different
     * entries; the exact spelling decides which one is used.
     */
    public static int WebView = 2131296314;

    public static int cy_tag_rv_holder = 2131296465;

    public static int fullscreen = 2131296533;

    public static int iv = 2131296566;

    public static int iv_back = 2131296570;

    public static int iv_close = 2131296579;

    public static int layout_ad = 2131296635;

    public static int layout_close = 2131296641;

    public static int layout_title = 2131296661;

    public static int left = 2131296669;

    public static int ll_title = 2131296680;

    public static int margin = 2131296683;

    public static int none = 2131296752;

    public static int progressBar = 2131296783;

    public static int right = 2131296798;

    public static int tv = 2131296933;

    public static int tv_cancel = 2131296938;

    public static int tv_confirm = 2131296940;

    public static int tv_content = 2131296941;

    public static int tv_path = 2131296969;

    public static int tv_privacy_policy = 2131296975;

    public static int tv_save = 2131296982;

    public static int tv_share = 2131296983;

    public static int tv_shimmer = 2131296985;

    public static int tv_size = 2131296986;

    public static int tv_time_modifyed = 2131296988;

    public static int tv_title = 2131296990;

    public static int tv_user_license = 2131296994;

    public static int tv_video_duration = 2131296997;

    public static int vgrv = 2131297013;

    public static int view = 2131297015;

    public static int webView = 2131297030;
}
