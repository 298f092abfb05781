/*
 * Names int identifiers, one mutable public static field for each. ErrorTask passes check_net to
 * getResources().getString to get its offline message. The fields are not final, so they cannot be
 * case labels, and reassigning one changes the text every later lookup receives. The values rise
 * strictly in field order.
 */
package app.ui;

public final class StringRes2 {

    /**
     * Each number only means something whole; a wrong digit still compiles and shows up only at
     * runtime, as a wrong or failed lookup.
     */
    public static int AD = 2131755008;

    /**
     * The values jump from AD to about_us, and no field here names the numbers in between.
     */
    public static int about_us = 2131755050;

    public static int about_us_detail = 2131755051;

    public static int agree = 2131755055;

    public static int already_the_latest_version = 2131755063;

    public static int and = 2131755064;

    public static int app = 2131755066;

    public static int app_beian_biaohao = 2131755067;

    public static int browser_open = 2131755090;

    public static int cache_has_been_emptied = 2131755091;

    public static int camera_record_audio_storage_permission_ask = 2131755092;

    public static int cancel = 2131755093;

    /**
     * ErrorTask reads this when it finds no connected network; the resulting text is both shown as
     * a toast and passed to the callback's onError.
     */
    public static int check_net = 2131755098;

    public static int check_version = 2131755099;

    public static int checked_update = 2131755100;

    public static int clear_cache = 2131755103;

    public static int confirm = 2131755112;

    public static int confirm_clear_cache = 2131755114;

    public static int confirm_delete = 2131755115;

    public static int copy_url = 2131755121;

    public static int delete = 2131755133;

    public static int diregister_fail = 2131755138;

    public static int disagree = 2131755142;

    public static int download_pic_fail = 2131755143;

    public static int downloading = 2131755144;

    public static int emo = 2131755154;

    public static int forbid_ask = 2131755163;

    public static int goto_qq_error = 2131755173;

    public static int home = 2131755177;

    public static int jump_over = 2131755190;

    public static int license_ask = 2131755195;

    public static int liji_shengji = 2131755196;

    public static int loding = 2131755202;

    public static int loding_fail_lick_try = 2131755203;

    public static int no_net_beauty = 2131755286;

    public static int no_storage_permmision = 2131755288;

    public static int open_file_failed = 2131755300;

    public static int permission_ask = 2131755311;

    public static int phone = 2131755312;

    public static int pic_edit_fuse = 2131755318;

    public static int pic_edit_texiao = 2131755319;

    public static int privacy_policy = 2131755325;

    /**
     * privacy_policy_, with a trailing underscore, is a separate field from privacy_policy and
     * holds the next number, so the two are not interchangeable.
     */
    public static int privacy_policy_ = 2131755326;

    public static int router_no_net = 2131755341;

    public static int router_non_wifi = 2131755342;

    public static int save = 2131755344;

    public static int save_fail = 2131755346;

    public static int save_success = 2131755347;

    public static int save_to_album = 2131755348;

    public static int server_error = 2131755353;

    public static int server_timeout = 2131755354;

    public static int setting = 2131755355;

    public static int share = 2131755358;

    public static int share_fail = 2131755359;

    public static int space_exceed = 2131755365;

    public static int storage_permission_ask = 2131755367;

    public static int to_authorize = 2131755376;

    public static int user_lecense = 2131755386;

    /**
     * user_license_ and user_lecense are separate fields with neighbouring numbers; each use needs
     * the exact name it wants.
     */
    public static int user_license_ = 2131755387;

    public static int using_vip = 2131755388;

    public static int video_reward_load_fail = 2131755390;

    public static int yihouzaishuo = 2131755417;

    public static int yishi_zuixin_banben = 2131755418;
}
