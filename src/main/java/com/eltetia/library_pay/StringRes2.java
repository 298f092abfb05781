/*
 * Holds integer values as public static fields that are not final. VipPayClickListener and
 * WXPayClient pass them to getResources().getString, so each value that is read must name an
 * existing string resource, or that call throws.
 */
package com.eltetia.library_pay;

public final class StringRes2 {
    public static int about_us = 2131755050;
    public static int account_info = 2131755052;
    public static int ad_0 = 2131755053;
    public static int agree_huiyuan = 2131755056;
    public static int canceled = 2131755094;
    public static int click_login = 2131755105;
    public static int daoqi_shijian = 2131755131;
    public static int emo = 2131755154;
    public static int fail = 2131755159;
    public static int filter = 2131755160;
    public static int forever = 2131755164;
    public static int gengduo = 2131755169;
    public static int get_qq_user_info = 2131755170;
    public static int get_vip_price_fail = 2131755171;
    public static int hailiang_sucai = 2131755174;
    public static int huiyuanxieyi = 2131755179;
    public static int kaitong_vip = 2131755191;
    public static int kanshipin = 2131755192;
    public static int li_sheng = 2131755194;
    public static int loding = 2131755202;
    public static int loding_fail_lick_try = 2131755203;
    public static int login_account = 2131755205;
    public static int login_account_qq = 2131755206;
    public static int login_agree = 2131755207;
    public static int login_cancel = 2131755208;
    public static int login_fail = 2131755211;
    public static int login_more = 2131755212;
    public static int login_success = 2131755213;
    public static int logined_account = 2131755214;
    public static int logout = 2131755215;
    public static int logout_confirm = 2131755216;
    public static int meiyan = 2131755235;
    /**
     * Appended straight after the month count with no space in the VIP order description; for
     * example, a count of 3 gives "3" followed by this text.
     */
    public static int month = 2131755243;
    public static int no_vip = 2131755290;
    /**
     * WXPayClient passes this text to onPayError when WeChat is not installed, and in that case no
     * order is requested.
     */
    public static int no_wx_app = 2131755291;
    public static int other_login = 2131755301;
    public static int p_tu = 2131755302;
    /**
     * Shown as a toast when a payment callback's onCancel runs.
     */
    public static int pay_canceled = 2131755309;
    /**
     * Toast prefix, followed by a colon and the error message. WXPayClient builds its errors as
     * code + ":" + message, so the toast reads this text:code:message.
     */
    public static int pay_failed = 2131755310;
    public static int photoframe = 2131755313;
    public static int qq = 2131755328;
    public static int query_order_fail = 2131755330;
    public static int query_order_fail_restart = 2131755331;
    public static int querying_pay = 2131755332;
    public static int sheng = 2131755360;
    public static int shengji_vip = 2131755361;
    public static int sign_out = 2131755363;
    public static int success = 2131755369;
    public static int svip = 2131755371;
    public static int texiao = 2131755372;
    public static int tiaose = 2131755375;
    public static int try_again = 2131755378;
    public static int video_edit = 2131755389;
    /**
     * Second part of the order description, between the app name and the duration.
     */
    public static int vip = 2131755392;
    public static int vip_huiyuan = 2131755393;
    public static int vip_state = 2131755394;
    public static int vip_upgrade_success = 2131755395;
    public static int weixin_zhifu = 2131755397;
    public static int wenzi = 2131755399;
    public static int wexin = 2131755400;
    public static int wixin_login = 2131755401;
    public static int xiang_suoyou_tequan = 2131755404;
    public static int xianshi = 2131755405;
    public static int xianzai_shengji_lisheng = 2131755406;
    public static int yi_sheng = 2131755416;
    public static int yixiang_suoyou_tequan = 2131755419;
    /**
     * Replaces the month count in the description when the selected month equals the price bean's
     * forever month.
     */
    public static int yongjiu = 2131755420;
    public static int yongjiu_jiesuo_huiyuan = 2131755421;
    public static int yuanjia = 2131755422;
    public static int zhifubao = 2131755424;
    public static int zhifubao_zhifu = 2131755425;
}
