package mediares;

/**
 * View ids of the video menu layouts of SimpleVideoView, held as plain ints like the other
 * holders; each must equal the id of the view of the same name.
 */
public final class Ids {
    /**
     * Fixed numbers rather than generated references. If the layout ids change, each of these must
     * be updated by hand.
     */
    public static int ImageViewSelector = 2131296277;
    public static int SeekBarSimple = 2131296295;
    public static int fullscreen = 2131296533;
    public static int iv_back = 2131296570;
    public static int iv_delete = 2131296584;
    public static int iv_detail = 2131296585;
    public static int iv_setting = 2131296604;
    public static int iv_share = 2131296605;
    public static int tv_duration = 2131296947;
    public static int tv_time_played = 2131296989;
}
