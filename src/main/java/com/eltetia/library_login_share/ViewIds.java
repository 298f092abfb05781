/*
 * View ids that LoginActivity looks up in the login dialog's content to attach listeners.
 */
package com.eltetia.library_login_share;

public final class ViewIds {
    public static int iv_qq = 2131296601;
    public static int ivs = 2131296621;
    public static int layout_weixin = 2131296667;
    public static int layout_xieyi = 2131296668;
    public static int tv_xieyi = 2131297002;
    public static int tv_yinsi = 2131297006;
}
