/*
 * Holds fixed integer values as public static int fields that are not final, so they are read at
 * runtime rather than inlined, and any class can reassign them. Because code compares them against
 * real view identifiers, each value must equal the id the matching view carries.
 */
package com.eltetia.library_pay;

public final class IdRes {
    public static int ShimmerLayout = 2131296300;
    public static int ShimmerLayoutSimple = 2131296301;
    public static int VerticalGridRecyclerView = 2131296310;
    public static int cb_agree = 2131296418;
    public static int iv_back = 2131296570;
    public static int layout_agree = 2131296636;
    public static int layout_shengji = 2131296660;
    public static int rb_ali = 2131296790;
    /**
     * VipPayClickListener compares rb_wx with the payment radio group's checked id. Any other
     * result, including no button checked, takes the Alipay branch.
     */
    public static int rb_wx = 2131296791;
    public static int rg = 2131296797;
    public static int tv_cancel = 2131296938;
    public static int tv_lisheng = 2131296957;
    public static int tv_month = 2131296961;
    public static int tv_price_new = 2131296971;
    public static int tv_price_old = 2131296972;
    public static int tv_price_pay = 2131296973;
    public static int tv_price_sheng = 2131296974;
    public static int tv_shengji = 2131296984;
    public static int tv_shimmer = 2131296985;
    public static int tv_try_again = 2131296991;
    public static int tv_video = 2131296996;
    public static int tv_vip = 2131296998;
    public static int tv_vip_agreement = 2131296999;
}
