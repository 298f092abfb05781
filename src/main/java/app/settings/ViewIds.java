/*
 * Maps view names to Android view IDs as plain static ints. The fields are not final, so any code
 * can reassign them, and a value that matches no view in the inflated layout makes findViewById
 * return null.
 */
package app.settings;

public final class ViewIds {

    public static int layout_logout = 2131296652;
    public static int iv_back = 2131296570;
    public static int tv_logout = 2131296959;
    public static int tv_vip_level = 2131297000;
    public static int iv_vip_avatar = 2131296614;
    public static int tv_vip_state = 2131297001;
    public static int layout_vip = 2131296663;
    public static int tv_shengji = 2131296984;
    public static int layout_date_expire = 2131296642;
    public static int tv_date_expire = 2131296945;
    /**
     * These three IDs are consecutive here, but resource IDs can change whenever resources change,
     * so read each field rather than adding an offset to the first.
     */
    public static int layout_vip_0 = 2131296664;
    public static int layout_vip_1 = 2131296665;
    public static int layout_vip_2 = 2131296666;
    public static int ProgressWeightView = 2131296286;
    public static int tv_gb = 2131296950;
    public static int tv_kongjian = 2131296956;
    public static int tv_xufei = 2131297003;
    public static int layout_check_version = 2131296639;
    public static int tv_version_name = 2131296995;
    public static int layout_native = 2131296655;
    public static int tv_cache = 2131296937;
    public static int layout_clear_cache = 2131296640;
    public static int layout_email = 2131296649;
    public static int tv_email = 2131296948;
    public static int layout_about_us = 2131296634;
    public static int layout_qq = 2131296657;
    public static int layout_Privacy_Policy = 2131296633;
    public static int layout_user_license = 2131296662;
    public static int layout_diregister = 2131296646;
    /**
     * Differs from VerticalGridRecyclerView below by one. The two are distinct IDs, so swapping
     * them binds the other view.
     */
    public static int VerticalGridRecyclerView_func = 2131296311;
    public static int layout_login = 2131296651;
    public static int tv_nickname = 2131296966;
    public static int tv_year = 2131297004;
    public static int tv_account = 2131296935;
    public static int iv_avatar = 2131296569;
    public static int iv_setting = 2131296604;
    public static int VerticalGridRecyclerView = 2131296310;
    /**
     * iv and tv are their own IDs, distinct from every prefixed entry.
     */
    public static int iv = 2131296566;
    public static int tv = 2131296933;
    public static int ShimmerLayoutSimple = 2131296301;
    public static int cb_agree = 2131296418;
    public static int layout_agree = 2131296636;
    public static int tv_price = 2131296970;
    public static int tv_url = 2131296992;
    public static int tv_vip_agreement = 2131296999;
    public static int rg = 2131296797;
    public static int rb_wx = 2131296791;
    public static int rb_ali = 2131296790;
}
