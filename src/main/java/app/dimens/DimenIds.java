/*
 * Named int constants, one per field, grouped by name prefix and listed in ascending value order,
 * so callers can use a field name rather than the number. Nothing here computes anything: each
 * field gets its value once, when the class initializes.
 */
package app.dimens;

/**
 * The fields are static but not final, so they are not compile-time constants: they cannot serve
 * as switch case labels, are not inlined into other classes, and each read fetches the field's
 * current value, which any code can reassign.
 */
public final class DimenIds {
    /**
     * The abc_action_bar_, abc_action_button_ and abc_alert_dialog_ fields form one unbroken run,
     * 2131165204 through 2131165220, each one greater than the field before.
     */
    public static int abc_action_bar_content_inset_material = 2131165204;

    public static int abc_action_bar_content_inset_with_nav = 2131165205;

    public static int abc_action_bar_default_height_material = 2131165206;

    public static int abc_action_bar_default_padding_end_material = 2131165207;

    public static int abc_action_bar_default_padding_start_material = 2131165208;

    public static int abc_action_bar_elevation_material = 2131165209;

    public static int abc_action_bar_icon_vertical_padding_material = 2131165210;

    public static int abc_action_bar_overflow_padding_end_material = 2131165211;

    public static int abc_action_bar_overflow_padding_start_material = 2131165212;

    public static int abc_action_bar_stacked_max_height = 2131165213;

    public static int abc_action_bar_stacked_tab_max_width = 2131165214;

    public static int abc_action_bar_subtitle_bottom_margin_material = 2131165215;

    public static int abc_action_bar_subtitle_top_margin_material = 2131165216;

    public static int abc_action_button_min_height_material = 2131165217;

    public static int abc_action_button_min_width_material = 2131165218;

    public static int abc_action_button_min_width_overflow_material = 2131165219;

    public static int abc_alert_dialog_button_bar_height = 2131165220;

    /**
     * A new run starts here at 2131165222 and steps by one to 2131165230; it does not continue the
     * previous run, so never derive one field from another by adding an offset.
     */
    public static int abc_button_inset_horizontal_material = 2131165222;

    public static int abc_button_inset_vertical_material = 2131165223;

    public static int abc_button_padding_horizontal_material = 2131165224;

    public static int abc_button_padding_vertical_material = 2131165225;

    public static int abc_cascading_menus_min_smallest_width = 2131165226;

    public static int abc_config_prefDialogWidth = 2131165227;

    public static int abc_control_corner_material = 2131165228;

    public static int abc_control_inset_material = 2131165229;

    public static int abc_control_padding_material = 2131165230;

    /**
     * From abc_dialog_fixed_height_major to abc_floating_window_z the values run 2131165232 to
     * 2131165251 without a break.
     */
    public static int abc_dialog_fixed_height_major = 2131165232;

    public static int abc_dialog_fixed_height_minor = 2131165233;

    public static int abc_dialog_fixed_width_major = 2131165234;

    public static int abc_dialog_fixed_width_minor = 2131165235;

    public static int abc_dialog_list_padding_bottom_no_buttons = 2131165236;

    public static int abc_dialog_list_padding_top_no_title = 2131165237;

    public static int abc_dialog_min_width_major = 2131165238;

    public static int abc_dialog_min_width_minor = 2131165239;

    public static int abc_dialog_padding_material = 2131165240;

    public static int abc_dialog_padding_top_material = 2131165241;

    public static int abc_dialog_title_divider_material = 2131165242;

    /**
     * These two differ from disabled_alpha_material_dark and _light further down (2131165243
     * against 2131165348, 2131165244 against 2131165349); the names differ only by the abc_
     * prefix, so check the prefix when picking one.
     */
    public static int abc_disabled_alpha_material_dark = 2131165243;

    public static int abc_disabled_alpha_material_light = 2131165244;

    public static int abc_dropdownitem_icon_width = 2131165245;

    public static int abc_dropdownitem_text_padding_left = 2131165246;

    public static int abc_dropdownitem_text_padding_right = 2131165247;

    public static int abc_edit_text_inset_bottom_material = 2131165248;

    public static int abc_edit_text_inset_horizontal_material = 2131165249;

    public static int abc_edit_text_inset_top_material = 2131165250;

    public static int abc_floating_window_z = 2131165251;

    /**
     * From here to abc_text_size_title_material_toolbar the values step by one from 2131165255 to
     * 2131165281.
     */
    public static int abc_list_item_padding_horizontal_material = 2131165255;

    public static int abc_panel_menu_list_width = 2131165256;

    public static int abc_progress_bar_height_material = 2131165257;

    public static int abc_search_view_preferred_height = 2131165258;

    public static int abc_search_view_preferred_width = 2131165259;

    public static int abc_seekbar_track_background_height_material = 2131165260;

    public static int abc_seekbar_track_progress_height_material = 2131165261;

    public static int abc_select_dialog_padding_start_material = 2131165262;

    public static int abc_switch_padding = 2131165263;

    /**
     * The eighteen abc_text_size_ fields hold 2131165264 to 2131165281, assigned in name order.
     */
    public static int abc_text_size_body_1_material = 2131165264;

    public static int abc_text_size_body_2_material = 2131165265;

    public static int abc_text_size_button_material = 2131165266;

    public static int abc_text_size_caption_material = 2131165267;

    public static int abc_text_size_display_1_material = 2131165268;

    public static int abc_text_size_display_2_material = 2131165269;

    public static int abc_text_size_display_3_material = 2131165270;

    public static int abc_text_size_display_4_material = 2131165271;

    public static int abc_text_size_headline_material = 2131165272;

    public static int abc_text_size_large_material = 2131165273;

    public static int abc_text_size_medium_material = 2131165274;

    public static int abc_text_size_menu_header_material = 2131165275;

    public static int abc_text_size_menu_material = 2131165276;

    public static int abc_text_size_small_material = 2131165277;

    public static int abc_text_size_subhead_material = 2131165278;

    public static int abc_text_size_subtitle_material_toolbar = 2131165279;

    public static int abc_text_size_title_material = 2131165280;

    public static int abc_text_size_title_material_toolbar = 2131165281;

    /**
     * The five cropiwa_default_ fields hold 2131165295 to 2131165299: the three stroke widths
     * first, then min height and min width.
     */
    public static int cropiwa_default_border_stroke_width = 2131165295;

    public static int cropiwa_default_corner_stroke_width = 2131165296;

    public static int cropiwa_default_grid_stroke_width = 2131165297;

    public static int cropiwa_default_min_height = 2131165298;

    public static int cropiwa_default_min_width = 2131165299;

    public static int disabled_alpha_material_dark = 2131165348;

    public static int disabled_alpha_material_light = 2131165349;

    /**
     * The highlight_, hint_ and hint_pressed_ alpha fields form a run from 2131165448 to
     * 2131165454, with each light variant right after its dark one.
     */
    public static int highlight_alpha_material_colored = 2131165448;

    public static int highlight_alpha_material_dark = 2131165449;

    public static int highlight_alpha_material_light = 2131165450;

    public static int hint_alpha_material_dark = 2131165451;

    public static int hint_alpha_material_light = 2131165452;

    public static int hint_pressed_alpha_material_dark = 2131165453;

    public static int hint_pressed_alpha_material_light = 2131165454;

    /**
     * The notification_ fields are the last run, fifteen values from 2131165670 through 2131165684
     * in name order.
     */
    public static int notification_action_icon_size = 2131165670;

    public static int notification_action_text_size = 2131165671;

    public static int notification_big_circle_margin = 2131165672;

    public static int notification_content_margin_start = 2131165673;

    public static int notification_large_icon_height = 2131165674;

    public static int notification_large_icon_width = 2131165675;

    public static int notification_main_column_padding_top = 2131165676;

    public static int notification_media_narrow_margin = 2131165677;

    public static int notification_right_icon_size = 2131165678;

    public static int notification_right_side_padding_top = 2131165679;

    public static int notification_small_icon_background_padding = 2131165680;

    public static int notification_small_icon_size_as_large = 2131165681;

    public static int notification_subtext_size = 2131165682;

    public static int notification_top_pad = 2131165683;

    /**
     * Since values rise strictly from first field to last, no two fields share a value, so
     * comparing a number against these fields matches at most one name.
     */
    public static int notification_top_pad_large_text = 2131165684;
}
