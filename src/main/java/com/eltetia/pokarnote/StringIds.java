/*
 * Holds int ids of text resources that the screens pass to getString, showToast and dialog titles.
 * The fields are public static but not final, so any code can reassign them. Several of them make
 * up fixed parts of messages built by joining strings.
 */
package com.eltetia.pokarnote;

public final class StringIds {


    public static int adress_failed = 2131755054;

    public static int all_notes = 2131755060;

    public static int app_name = 2131755068;


    public static int audio_width = 2131755071;

    public static int auto_insert = 2131755072;

    public static int ban = 2131755073;

    public static int browser_open = 2131755090;

    /**
     * countText is built as this text, then the selection count, then item; the long-press and
     * select-all handlers both build it this way.
     */
    public static int chosen = 2131755102;

    public static int collect = 2131755106;

    public static int collect_fail = 2131755107;

    public static int collect_folder_name_can_not_empty = 2131755108;

    public static int collect_success = 2131755109;

    public static int collect_where_folder = 2131755110;

    public static int confirm_delete_folder = 2131755116;

    /**
     * Title of the ask dialog shown before the selected notes are deleted from the list screen.
     */
    public static int confirm_delete_notes = 2131755117;

    public static int content_can_not_empty = 2131755120;

    public static int copy_url_import = 2131755122;

    public static int copy_url_to_insert = 2131755123;

    public static int create_fail = 2131755125;

    public static int create_folder = 2131755126;

    public static int create_folder_collect = 2131755127;

    public static int create_notebook = 2131755128;

    public static int create_success = 2131755129;


    public static int delete_all = 2131755134;

    /**
     * Both delete failure paths append a colon and the error message after this text;
     * DeleteNotesRequest also puts the numeric code before the message.
     */
    public static int delete_fail = 2131755135;

    public static int delete_folder = 2131755136;

    /**
     * Toasted after a successful delete, whether or not stored files had to be removed first.
     */
    public static int delete_success = 2131755137;
    public static int downloading_fail = 2131755145;

    public static int downloading_success = 2131755146;
    public static int edit = 2131755147;

    public static int edit_fail = 2131755148;
    public static int edit_info = 2131755150;

    public static int edit_notebook = 2131755151;

    public static int edit_setting = 2131755152;

    public static int edit_success = 2131755153;

    public static int folder = 2131755161;

    public static int folder_name_can_not_empty = 2131755162;

    public static int hello_blank_fragment = 2131755175;

    public static int home = 2131755177;

    public static int houhuayuan = 2131755178;

    public static int insert_desc = 2131755182;

    public static int insert_url = 2131755183;

    public static int insert_url_address = 2131755184;

    public static int item = 2131755185;

    public static int ji = 2131755187;

    public static int jinri = 2131755188;

    public static int jinzhi_huangse = 2131755189;


    public static int login_collect = 2131755209;

    public static int main_menu_my = 2131755218;

    public static int math_fuhao = 2131755234;

    public static int modify_bg_color = 2131755236;

    public static int modify_cover = 2131755237;

    public static int modify_name = 2131755238;

    public static int modify_text_color = 2131755239;

    public static int modify_text_color_default = 2131755240;

    public static int modiy_text_bg_color = 2131755241;

    public static int moren = 2131755244;

    public static int mulu = 2131755281;

    public static int music_upload_fail = 2131755282;

    public static int my = 2131755283;


    /**
     * Fallback shown in a row whose note has an empty or null desc.
     */
    public static int no_desc = 2131755285;

    public static int no_notes_folder_selected = 2131755287;

    public static int no_title = 2131755289;

    public static int not_selected_any_folder = 2131755292;

    /**
     * Toasted when delete is tapped with nothing selected; no dialog or request follows.
     */
    public static int not_selected_any_notes = 2131755293;

    public static int notebook = 2131755295;

    public static int notebook_name_can_not_empty = 2131755296;

    public static int only_support_v_a = 2131755299;


    public static int pic = 2131755314;

    public static int pic_resolve_fail = 2131755320;

    public static int pic_upload_fail = 2131755321;

    public static int pic_width = 2131755323;

    public static int qiming = 2131755327;

    public static int read_room = 2131755333;

    public static int read_url_fial = 2131755334;
    public static int reset = 2131755335;
    public static int resolve_fail = 2131755336;
    public static int ri = 2131755337;
    public static int rili = 2131755338;
    public static int rosolving = 2131755339;
    public static int rosolving_not_quit = 2131755340;


    public static int save_as_pic = 2131755345;



    public static int text_size = 2131755373;

    public static int tuku_xuanze = 2131755380;

    public static int upload_fail = 2131755382;

    public static int url_canot_empty = 2131755383;

    public static int url_collect = 2131755384;

    public static int url_error_input = 2131755385;

    public static int video_width = 2131755391;

    public static int wenzhang = 2131755398;

    public static int write_where_notebook = 2131755402;

    public static int write_your_think = 2131755403;

    public static int xiazi = 2131755407;

    public static int xingqi = 2131755408;

    public static int xingsilu = 2131755409;

    public static int xiu = 2131755410;


    public static int year = 2131755414;

    public static int yi = 2131755415;

    public static int yue = 2131755423;
}
