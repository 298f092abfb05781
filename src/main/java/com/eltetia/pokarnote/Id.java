/*
 * Holds the int ids of views inside the app's layouts, which code passes to findViewById to get a
 * view. As with the drawable handles, the fields are public, static and not final, so they are
 * read at run time. MainActivity reads one group of them: for each of its four tabs an icon, a
 * label and a clickable container, plus the fragment container and a floating button. findViewById
 * returns null for an id that has no view in the inflated layout, and the next call on that view
 * then throws NullPointerException.
 */
package com.eltetia.pokarnote;

public final class Id {
    public static int CalendarLayout = 2131296260;

    public static int CalendarView = 2131296261;

    /**
     * setupViews gives this view a SelectFolderClickListener; it has to exist in activity_main, or
     * the setOnClickListener call throws.
     */
    public static int FloatingActionButton = 2131296268;

    /**
     * Container the home fragment is added into, under the tag
     * ReadNotesFragment.class.getSimpleName(), which is the tag setupViews searches for after a
     * restore.
     */
    public static int FrameLayout = 2131296270;

    public static int FrameLayout_full = 2131296272;

    public static int GridRefreshLayout = 2131296274;

    public static int HorizontalGridRecyclerView = 2131296275;

    public static int HorizontalRecyclerView = 2131296276;

    public static int LinearRefreshLayout = 2131296279;

    public static int RichEditor = 2131296287;

    public static int SeekBarSimple_textsize = 2131296296;

    public static int SeekBarSimple_width_audio = 2131296297;

    public static int SeekBarSimple_width_pic = 2131296298;

    public static int SeekBarSimple_width_video = 2131296299;

    public static int ShimmerLayout = 2131296300;

    public static int ShimmerLayoutSimple = 2131296301;

    public static int SimpleIndicatorView = 2131296302;

    public static int TabLayoutMulti = 2131296308;

    public static int VerticalGridRecyclerView = 2131296310;

    public static int VerticalRecyclerView = 2131296312;

    public static int ViewPager = 2131296313;

    public static int WebView = 2131296314;

    public static int et_name = 2131296509;

    public static int et_title = 2131296510;

    public static int et_url = 2131296511;

    public static int et_url_desc = 2131296512;

    public static int fl_current = 2131296525;

    public static int ib_calendar = 2131296552;

    public static int iv = 2131296566;

    public static int iv_add = 2131296567;

    public static int iv_album = 2131296568;

    public static int iv_avatar = 2131296569;

    public static int iv_back = 2131296570;

    public static int iv_bg_color = 2131296571;

    public static int iv_bg_color_editor = 2131296572;

    public static int iv_bold = 2131296573;

    public static int iv_browser = 2131296574;

    public static int iv_cb_checked = 2131296575;

    public static int iv_cb_unchecked = 2131296576;

    public static int iv_chexiao = 2131296578;

    public static int iv_close = 2131296579;

    public static int iv_content = 2131296580;

    public static int iv_delete = 2131296584;

    public static int iv_edit = 2131296586;

    public static int iv_fanchexiao = 2131296587;

    public static int iv_h1 = 2131296588;

    public static int iv_h2 = 2131296589;

    public static int iv_h3 = 2131296590;

    public static int iv_h4 = 2131296591;

    public static int iv_h5 = 2131296592;

    /**
     * Bound to homeIcon; resetTabColors and the restore path change its image.
     */
    public static int iv_home = 2131296593;

    public static int iv_italic = 2131296594;

    public static int iv_juzhongduiqi = 2131296595;

    public static int iv_media = 2131296596;

    public static int iv_menu = 2131296597;

    /**
     * Bound to myIcon.
     */
    public static int iv_my = 2131296598;

    /**
     * Bound to notebookIcon.
     */
    public static int iv_notebook = 2131296599;

    /**
     * Bound to calendarIcon.
     */
    public static int iv_rili = 2131296602;

    public static int iv_selector = 2131296603;

    public static int iv_setting = 2131296604;

    public static int iv_share = 2131296605;

    public static int iv_strike = 2131296606;

    public static int iv_subscript = 2131296607;

    public static int iv_superscript = 2131296608;

    public static int iv_txt_color = 2131296609;

    public static int iv_txt_color_defalt = 2131296610;

    public static int iv_underline = 2131296611;

    public static int iv_url = 2131296612;

    public static int iv_url_auto = 2131296613;

    public static int iv_xiangmubianhao = 2131296615;

    public static int iv_xuhao = 2131296616;

    public static int iv_youduiqi = 2131296617;

    public static int iv_yousuojin = 2131296618;

    public static int iv_zuoduiqi = 2131296619;

    public static int iv_zuosuojin = 2131296620;

    public static int ivs_check = 2131296622;

    public static int ivs_select_all = 2131296623;

    public static int layout_Privacy_Policy = 2131296633;

    public static int layout_about_us = 2131296634;

    public static int layout_ad = 2131296635;

    public static int layout_broswer = 2131296637;

    public static int layout_check = 2131296638;

    public static int layout_check_version = 2131296639;

    public static int layout_clear_cache = 2131296640;

    public static int layout_delete = 2131296643;

    public static int layout_delete_all = 2131296644;

    public static int layout_delete_folder = 2131296645;

    public static int layout_edit = 2131296647;

    public static int layout_edit_info = 2131296648;

    /**
     * Clickable container of the home tab; it gets a HomeTabClickListener.
     */
    public static int layout_home = 2131296650;

    public static int layout_menu = 2131296653;

    /**
     * Clickable container of the my tab; it gets a MyTabClickListener.
     */
    public static int layout_my = 2131296654;

    public static int layout_native = 2131296655;

    /**
     * Clickable container of the notebook tab; it gets a NotebookTabClickListener.
     */
    public static int layout_notebook = 2131296656;

    /**
     * Clickable container of the calendar tab; it gets an IndexedClickListener built with index 2.
     */
    public static int layout_rili = 2131296658;

    public static int layout_share = 2131296659;

    public static int layout_title = 2131296661;

    public static int layout_user_license = 2131296662;

    public static int progressBar = 2131296783;

    public static int rl_tool = 2131296805;

    public static int tv = 2131296933;

    public static int tvFloatClipboardContent = 2131296934;

    public static int tv_cache = 2131296937;

    public static int tv_cancel = 2131296938;

    public static int tv_confirm = 2131296940;

    public static int tv_count = 2131296942;

    public static int tv_create_notebook = 2131296943;

    public static int tv_current_day = 2131296944;

    public static int tv_desc = 2131296946;

    public static int tv_hint = 2131296951;

    /**
     * Bound to homeLabel, whose text color switches between gray_8E8D93 and green_4EB107.
     */
    public static int tv_home = 2131296952;

    public static int tv_html = 2131296953;

    public static int tv_ji = 2131296955;

    public static int tv_login = 2131296958;

    public static int tv_lunar = 2131296960;

    public static int tv_month_day = 2131296962;

    /**
     * Bound to myLabel.
     */
    public static int tv_my = 2131296963;

    public static int tv_name = 2131296964;

    public static int tv_nianyueri = 2131296965;

    public static int tv_nongli = 2131296967;

    /**
     * Bound to notebookLabel.
     */
    public static int tv_notebook = 2131296968;

    public static int tv_progress_textsize = 2131296976;

    public static int tv_progress_width_audio = 2131296977;

    public static int tv_progress_width_pic = 2131296978;

    public static int tv_progress_width_video = 2131296979;

    public static int tv_reset = 2131296980;

    /**
     * Bound to calendarLabel.
     */
    public static int tv_rili = 2131296981;

    public static int tv_save = 2131296982;

    public static int tv_shimmer = 2131296985;

    public static int tv_time = 2131296987;

    public static int tv_title = 2131296990;

    public static int tv_url = 2131296992;

    public static int tv_url_collect = 2131296993;

    public static int tv_version_name = 2131296995;

    public static int tv_year = 2131297004;

    public static int tv_yi = 2131297005;

    public static int view_mask = 2131297017;
}
