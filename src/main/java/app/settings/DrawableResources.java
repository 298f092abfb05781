/*
 * Maps drawable names to Android resource IDs as plain static ints. The fields are not final, so
 * any code can reassign them, and a value that matches no packaged drawable makes a resource
 * lookup throw Resources.NotFoundException.
 */
package app.settings;

public final class DrawableResources {

    public static int qq_group_green = 2131231058;
    public static int email_green = 2131230933;
    public static int about_us_green = 2131230813;
    public static int xieyi_green = 2131231134;
    public static int yinsi_green = 2131231137;
    public static int version_green = 2131231110;
    public static int rongliang = 2131231067;
    public static int diregister = 2131230923;
    public static int logout = 2131230990;
    public static int setting_color = 2131231074;
    public static int huangguan = 2131230966;
    public static int svip_avatar = 2131231093;
    public static int vip_more = 2131231118;
    public static int vip_avatar = 2131231112;
    public static int cache_green = 2131230871;
    /**
     * g1 and g10 hold separate adjacent IDs; like every entry here, each value must match the
     * packaged drawable it names.
     */
    public static int g1 = 2131230940;
    public static int g10 = 2131230941;
    public static int vip_wenzi = 2131231125;
    public static int vip_texiao = 2131231123;
    public static int vip_ptu = 2131231121;
    public static int vip_pframe = 2131231120;
    public static int vip_no_ad = 2131231119;
    public static int vip_meiyan = 2131231117;
    public static int vip_guoqi = 2131231116;
    public static int vip_filter = 2131231115;
    public static int vip_emo = 2131231114;
    public static int vip_color = 2131231113;
    public static int vip_sucai = 2131231122;
    public static int vip_video_edit = 2131231124;
    public static int yaoqinghaoyou = 2131231136;
    public static int svip_yellow = 2131231095;
}
