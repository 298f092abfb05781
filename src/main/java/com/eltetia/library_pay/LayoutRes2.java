/*
 * Groups fixed integer values under layout-style names as public static fields that are not final,
 * so they are read at runtime and any class can reassign them.
 */
package com.eltetia.library_pay;

public final class LayoutRes2 {
    public static int activity_vip = 2131492904;
    public static int dialog_query_order = 2131492957;
    public static int dialog_vip = 2131492960;
    public static int dialog_vip_video_reward = 2131492962;
    public static int item_vip_price = 2131492996;
    public static int item_vip_price_forever = 2131492997;
}
