package mediares;

/**
 * Layouts of SimpleVideoView, held as plain ints: the unsupported-format overlay and the video
 * menu in portrait and in landscape.
 */
public final class Layouts {
    /**
     * Fixed numbers that must match the generated layout ids.
     */
    public static int format_restrictions = 2131492964;
    public static int simple_video_menu = 2131493060;
    public static int simple_video_menu_land = 2131493061;
}
