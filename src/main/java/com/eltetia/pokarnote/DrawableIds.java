/*
 * Holds the int handles of drawable images, which MainActivity passes to
 * ImageView.setImageResource to switch each bottom tab between a gray and a green icon. Every
 * field is public, static and not final, so Java reads it at run time instead of inlining it as a
 * compile-time constant, and an assignment to a field changes what every later caller loads. Each
 * number has to match a drawable in the app's packaged resources, or loading that image fails.
 */
package com.eltetia.pokarnote;

public final class DrawableIds {
    /**
     * Fields run in alphabetical order of name with rising values that have gaps, so the values
     * are handles to look up and not a dense index into any array.
     */
    public static int add_black = 2131230814;

    public static int album_folder = 2131230821;

    public static int background_start = 2131230833;

    public static int bg = 2131230834;

    public static int bg_color = 2131230835;

    public static int bg_editor = 2131230836;

    public static int bg_image_folder = 2131230837;

    public static int blockquote = 2131230838;

    public static int bold = 2131230859;

    public static int bold_green = 2131230860;

    public static int browser_black = 2131230861;

    public static int bullets = 2131230870;

    public static int cb_black_normal = 2131230874;

    public static int cb_green = 2131230880;

    public static int cb_normal_green = 2131230881;

    public static int cb_unselected_black = 2131230885;

    public static int chexiao_green = 2131230891;

    public static int cloase_white = 2131230892;

    public static int cover = 2131230901;

    public static int dayu = 2131230908;

    public static int delete_red = 2131230912;

    public static int edit_black = 2131230928;

    public static int fanchexiao_green = 2131230935;

    public static int genhao = 2131230942;

    public static int gou_green = 2131230944;

    public static int guanfang = 2131230947;

    public static int h1 = 2131230949;

    public static int h1_green = 2131230950;

    public static int h2 = 2131230951;

    public static int h2_green = 2131230952;

    public static int h3 = 2131230953;

    public static int h3_green = 2131230954;

    public static int h4 = 2131230955;

    public static int h4_green = 2131230956;

    public static int h5 = 2131230957;

    public static int h5_green = 2131230958;

    public static int h6 = 2131230959;

    public static int h6_green = 2131230960;

    public static int home_black = 2131230961;

    /**
     * home_gray is the unselected icon for homeIcon; resetTabColors sets it together with the
     * other three gray icons.
     */
    public static int home_gray = 2131230962;

    /**
     * home_green is set on homeIcon when setupViews, after a restore, finds homeFragment visible.
     */
    public static int home_green = 2131230963;

    public static int hot = 2131230964;

    public static int html_edit = 2131230965;

    public static int ic_calendar = 2131230968;

    public static int ic_launcher_background = 2131230971;

    public static int ic_launcher_foreground = 2131230972;

    public static int indent = 2131230979;

    public static int insert_link = 2131230980;

    public static int italic = 2131230981;

    public static int italic_green = 2131230982;

    public static int justify_center = 2131230985;

    public static int justify_left = 2131230986;

    public static int justify_right = 2131230987;

    public static int juzhongduiqi_green = 2131230988;

    public static int maobi = 2131230991;

    public static int math = 2131231002;

    public static int menu_black = 2131231003;

    public static int menu_drawer_black = 2131231004;

    public static int modify_name = 2131231005;

    public static int music = 2131231015;

    /**
     * my_gray is the unselected icon resetTabColors puts on myIcon.
     */
    public static int my_gray = 2131231017;

    /**
     * my_green is set on myIcon when the restored myFragment is the visible one.
     */
    public static int my_green = 2131231018;

    public static int notes = 2131231021;

    public static int numbers = 2131231034;

    public static int outdent = 2131231035;

    public static int pain_black = 2131231036;

    public static int paint_white = 2131231037;

    public static int pic = 2131231039;

    public static int pic_black = 2131231042;

    public static int pic_directory = 2131231043;

    /**
     * read_gray is the unselected icon resetTabColors puts on notebookIcon.
     */
    public static int read_gray = 2131231062;

    /**
     * read_green is set on notebookIcon when the restored notebookFragment is the visible one.
     */
    public static int read_green = 2131231063;

    /**
     * rili_gray is the unselected icon resetTabColors puts on calendarIcon.
     */
    public static int rili_gray = 2131231064;

    /**
     * rili_green is set on calendarIcon when the restored calendarFragment is the visible one.
     */
    public static int rili_green = 2131231065;

    public static int save_green = 2131231070;

    public static int save_red = 2131231071;

    public static int setting_green = 2131231075;

    public static int share_black = 2131231083;

    public static int shaungyinhao_green = 2131231086;

    public static int strikethrough = 2131231087;

    public static int strikethrough_green = 2131231088;

    public static int subscript = 2131231089;

    public static int subscript_green = 2131231090;

    public static int superscript = 2131231091;

    public static int superscript_green = 2131231092;

    public static int text_color_default_green = 2131231097;

    public static int think_gray = 2131231100;

    public static int think_green = 2131231101;

    public static int txt_color = 2131231104;

    public static int underline = 2131231105;

    public static int underline_green = 2131231106;

    public static int url_auto = 2131231107;

    public static int url_black = 2131231108;

    public static int url_green = 2131231109;

    public static int video = 2131231111;

    public static int welcome = 2131231128;

    public static int xiala_black = 2131231131;

    public static int xiangmubinahao_green = 2131231132;

    public static int xiaoyu = 2131231133;

    public static int xuhao_green = 2131231135;

    public static int youduiqi_green = 2131231138;

    public static int yousuojin_green = 2131231139;

    public static int youtube = 2131231140;

    public static int zuoduiqi_green = 2131231142;

    public static int zuosuojin_green = 2131231143;
}
