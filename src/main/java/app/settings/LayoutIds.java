/*
 * Maps layout names to Android layout resource IDs as plain static ints; the fields are not final,
 * so any code can reassign them.
 */
package app.settings;

public final class LayoutIds {

    public static int dialog_vip_my = 2131492961;
    public static int item_vip_function = 2131492995;
    public static int fragment_my = 2131492967;
    public static int dialog_account_info = 2131492934;
    public static int activity_setting = 2131492903;
    public static int activity_about_us = 2131492892;
    public static int item_vip_price_storage = 2131492998;
}
