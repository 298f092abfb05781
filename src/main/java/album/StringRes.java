/*
 * Named int constants, one public static non-final field per name, read by other code.
 */
package album;

public class StringRes {
    public static int all_audio = 2131755057;
    public static int all_file = 2131755058;
    public static int all_length_exceed = 2131755059;
    public static int all_pic_folder_name = 2131755061;
    public static int all_video_folder_name = 2131755062;
    public static int audio = 2131755070;
    public static int complete = 2131755111;
    public static int confirm_0_0 = 2131755113;
    public static int edit_failed = 2131755149;
    public static int hello_blank_fragment = 2131755175;
    public static int limit_length_max = 2131755198;
    public static int not_selected_any_pictures = 2131755294;
    /**
     * pathroot is passed to Resources.getString by both folder loaders in MediaStoreQuery to name
     * the storage-root folder. If it held a value with no matching string resource, that call
     * would throw Resources.NotFoundException.
     */
    public static int pathroot = 2131755308;
    public static int pic_video = 2131755322;
    public static int preview = 2131755324;
    public static int saved_failed = 2131755349;
    public static int saved_successfully = 2131755350;
    public static int select = 2131755352;
    public static int setting_fail = 2131755356;
    public static int setting_success = 2131755357;
    public static int storage_permmision_directions = 2131755368;
    public static int toast_max_pic_select = 2131755377;
}
