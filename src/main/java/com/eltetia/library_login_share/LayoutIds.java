/*
 * Integer layout ids passed to setContentView and setContentLayout by the login screen.
 */
package com.eltetia.library_login_share;

public final class LayoutIds {
    public static int activity_login = 2131492893;
    public static int content_login = 2131492910;
    public static int dialog_login = 2131492951;
}
