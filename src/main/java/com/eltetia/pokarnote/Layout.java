/*
 * Holds the int ids of layout resources, the values passed to setContentView to inflate a screen.
 * The fields are public, static and not final like the other id holders, and each number has to
 * name a layout in the packaged resources.
 */
package com.eltetia.pokarnote;

public final class Layout {
    /**
     * MainActivity inflates this layout before any findViewById call, so every Id field it reads
     * must name a view in this layout; a number that names no layout makes setContentView throw
     * Resources.NotFoundException.
     */
    public static int activity_main = 2131492894;

    public static int activity_menu_filter = 2131492895;

    public static int activity_my = 2131492896;

    public static int activity_notes_list = 2131492897;

    public static int activity_read_list = 2131492900;

    public static int activity_web_view_collect = 2131492905;

    public static int activity_web_view_edit = 2131492906;

    public static int activity_web_view_read = 2131492907;

    public static int activity_write = 2131492908;

    public static int dialog_add_folder = 2131492935;

    public static int dialog_add_folder_collect = 2131492936;

    public static int dialog_collect = 2131492939;

    public static int dialog_collect_login = 2131492940;

    public static int dialog_edit_folder = 2131492944;

    public static int dialog_edit_setting = 2131492945;

    public static int dialog_insert_url = 2131492947;

    public static int dialog_menu_notes = 2131492953;

    public static int dialog_menu_notes_list = 2131492954;

    public static int dialog_menu_notes_list_top = 2131492955;

    public static int dialog_menu_read = 2131492956;

    public static int dialog_resolve = 2131492958;

    public static int dialog_select_folder = 2131492959;

    public static int fragment_calendar = 2131492965;

    public static int fragment_edit = 2131492966;

    public static int fragment_read = 2131492968;

    public static int item_ad_vertical_grid = 2131492973;

    public static int item_directory = 2131492980;

    public static int item_directory_collect = 2131492981;

    public static int item_directory_notes = 2131492982;

    public static int item_directory_notes_horinzontal = 2131492983;

    public static int item_folder_pic = 2131492984;

    public static int item_head_yiji = 2131492986;

    public static int item_notes_list = 2131492988;

    public static int item_read_list = 2131492990;

    public static int item_vp_item_math = 2131492999;

    public static int item_write_menu = 2131493000;

    public static int item_write_menu_common = 2131493001;

    public static int item_write_menu_math = 2131493002;

    public static int item_write_menu_selector = 2131493003;

    public static int layout_clipboard = 2131493004;
}
