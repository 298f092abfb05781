/*
 * Holds integer identifiers for color resources, one public static int per named color, so other
 * code can refer to a color by its id. Nothing here reads or changes the fields. They are not
 * final, so callers read them at run time rather than copying constants in, and assigning one
 * changes what every later reader sees. Most entries come in _dark and _light pairs, and in each
 * pair the dark id is one less than the light id.
 */
package colors;

/**
 * Declared final with only static fields, so it acts as a namespace that cannot be subclassed; an
 * instance would carry no state.
 */
public final class ColorIds {
    /**
     * This is the lowest id. Every later field holds a larger value in declaration order, which is
     * also the order the names sort in as strings, with gaps such as 2131099652 to 2131099655
     * between abc_color_highlight_material and abc_hint_foreground_material_dark.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static int abc_background_cache_hint_selector_material_light = 2131099649;
    public static int abc_btn_colored_borderless_text_material = 2131099650;
    public static int abc_btn_colored_text_material = 2131099651;
    public static int abc_color_highlight_material = 2131099652;
    public static int abc_hint_foreground_material_dark = 2131099655;
    public static int abc_hint_foreground_material_light = 2131099656;
    public static int abc_primary_text_disable_only_material_dark = 2131099657;
    public static int abc_primary_text_disable_only_material_light = 2131099658;
    public static int abc_primary_text_material_dark = 2131099659;
    public static int abc_primary_text_material_light = 2131099660;
    /**
     * Four search URL text entries use consecutive ids 2131099661 to 2131099664: a base entry,
     * then normal, pressed and selected.
     */
    public static int abc_search_url_text = 2131099661;
    public static int abc_search_url_text_normal = 2131099662;
    public static int abc_search_url_text_pressed = 2131099663;
    public static int abc_search_url_text_selected = 2131099664;
    public static int abc_secondary_text_material_dark = 2131099665;
    public static int abc_secondary_text_material_light = 2131099666;
    /**
     * Six tint entries take consecutive ids 2131099667 through 2131099672 and have no dark or
     * light split.
     */
    public static int abc_tint_btn_checkable = 2131099667;
    public static int abc_tint_default = 2131099668;
    public static int abc_tint_edittext = 2131099669;
    public static int abc_tint_seek_thumb = 2131099670;
    public static int abc_tint_spinner = 2131099671;
    public static int abc_tint_switch_track = 2131099672;
    public static int accent_material_dark = 2131099673;
    public static int accent_material_light = 2131099674;
    public static int background_floating_material_dark = 2131099677;
    public static int background_floating_material_light = 2131099678;
    public static int background_material_dark = 2131099679;
    public static int background_material_light = 2131099680;
    public static int bright_foreground_disabled_material_dark = 2131099691;
    public static int bright_foreground_disabled_material_light = 2131099692;
    public static int bright_foreground_inverse_material_dark = 2131099693;
    public static int bright_foreground_inverse_material_light = 2131099694;
    public static int bright_foreground_material_dark = 2131099695;
    public static int bright_foreground_material_light = 2131099696;
    public static int button_material_dark = 2131099697;
    public static int button_material_light = 2131099698;
    /**
     * These three theme colors use consecutive ids 2131099704 to 2131099706 and, unlike the pairs
     * around them, have no dark or light variant.
     */
    public static int colorAccent = 2131099704;
    public static int colorPrimary = 2131099705;
    public static int colorPrimaryDark = 2131099706;
    public static int dim_foreground_disabled_material_dark = 2131099758;
    public static int dim_foreground_disabled_material_light = 2131099759;
    public static int dim_foreground_material_dark = 2131099760;
    public static int dim_foreground_material_light = 2131099761;
    public static int error_color_material_dark = 2131099762;
    public static int error_color_material_light = 2131099763;
    public static int foreground_material_dark = 2131099765;
    public static int foreground_material_light = 2131099766;
    public static int highlighted_text_material_dark = 2131099781;
    public static int highlighted_text_material_light = 2131099782;
    /**
     * The palette entries follow string order rather than shade number, so material_grey_50
     * (2131099793) comes right after material_grey_300 (2131099792).
     */
    public static int material_blue_grey_800 = 2131099785;
    public static int material_blue_grey_900 = 2131099786;
    public static int material_blue_grey_950 = 2131099787;
    public static int material_deep_teal_200 = 2131099789;
    public static int material_deep_teal_500 = 2131099790;
    public static int material_grey_100 = 2131099791;
    public static int material_grey_300 = 2131099792;
    public static int material_grey_50 = 2131099793;
    public static int material_grey_600 = 2131099794;
    public static int material_grey_800 = 2131099795;
    public static int material_grey_850 = 2131099796;
    public static int material_grey_900 = 2131099797;
    /**
     * These two entries form a consecutive run (2131099870, 2131099871) with no dark or light
     * split; the jump to them from 2131099797 is the largest gap in the class.
     */
    public static int notification_action_color_filter = 2131099870;
    public static int notification_icon_bg_color = 2131099871;
    public static int primary_dark_material_dark = 2131099872;
    public static int primary_dark_material_light = 2131099873;
    public static int primary_material_dark = 2131099874;
    public static int primary_material_light = 2131099875;
    public static int primary_text_default_material_dark = 2131099876;
    public static int primary_text_default_material_light = 2131099877;
    public static int primary_text_disabled_material_dark = 2131099878;
    public static int primary_text_disabled_material_light = 2131099879;
    public static int ripple_material_dark = 2131099885;
    public static int ripple_material_light = 2131099886;
    public static int secondary_text_default_material_dark = 2131099887;
    public static int secondary_text_default_material_light = 2131099888;
    public static int secondary_text_disabled_material_dark = 2131099889;
    public static int secondary_text_disabled_material_light = 2131099890;
    public static int switch_thumb_disabled_material_dark = 2131099893;
    public static int switch_thumb_disabled_material_light = 2131099894;
    public static int switch_thumb_material_dark = 2131099895;
    public static int switch_thumb_material_light = 2131099896;
    public static int switch_thumb_normal_material_dark = 2131099897;
    public static int switch_thumb_normal_material_light = 2131099898;
    /**
     * This is the last pair and holds the highest ids; as in every pair above, dark is one below
     * light.
     */
    public static int tooltip_background_dark = 2131099907;
    public static int tooltip_background_light = 2131099908;
}
