/*
 * Holds a table of 117 named int identifiers, one public static final field per name. The single
 * static initializer below sets every value once, when the class is first initialized. Callers
 * read a field by name and pass the int on; nothing here reads, checks or converts the numbers.
 * The fields are declared and assigned in the same alphabetical order, and the values rise with
 * that order. They run in steps of exactly one and jump between some name groups. Because the
 * values come from the initializer and not from the declarations, none of them is a compile-time
 * constant.
 */
package app.res;

/**
 * Being final, the class cannot be subclassed. It declares no methods, so its whole behaviour is
 * the field reads plus the one-time static initialization. Reading any of these fields from
 * another class first triggers that initialization, so such a caller always sees the assigned
 * value, never the default zero.
 */
public final class DimensionIds
{
    /**
     * Each field is a blank final: it gets no value at its declaration and must be assigned
     * exactly once in the static block, or the class does not compile. Adding a name here
     * therefore needs one matching assignment below, and deleting an assignment alone is rejected.
     * Since the fields are not constant variables, calling classes read their values at run time
     * rather than copying them in at compile time, and the fields cannot serve as case labels in a
     * switch statement.
     */
    public static final int abc_action_bar_content_inset_material;
    public static final int abc_action_bar_content_inset_with_nav;
    public static final int abc_action_bar_default_height_material;
    public static final int abc_action_bar_default_padding_end_material;
    public static final int abc_action_bar_default_padding_start_material;
    public static final int abc_action_bar_elevation_material;
    public static final int abc_action_bar_icon_vertical_padding_material;
    public static final int abc_action_bar_overflow_padding_end_material;
    public static final int abc_action_bar_overflow_padding_start_material;
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    public static final int abc_action_bar_subtitle_bottom_margin_material;
    public static final int abc_action_bar_subtitle_top_margin_material;
    public static final int abc_action_button_min_height_material;
    public static final int abc_action_button_min_width_material;
    public static final int abc_action_button_min_width_overflow_material;
    public static final int abc_alert_dialog_button_bar_height;
    public static final int abc_alert_dialog_button_dimen;
    public static final int abc_button_inset_horizontal_material;
    public static final int abc_button_inset_vertical_material;
    public static final int abc_button_padding_horizontal_material;
    public static final int abc_button_padding_vertical_material;
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material;
    public static final int abc_control_inset_material;
    public static final int abc_control_padding_material;
    public static final int abc_dialog_corner_radius_material;
    public static final int abc_dialog_fixed_height_major;
    public static final int abc_dialog_fixed_height_minor;
    public static final int abc_dialog_fixed_width_major;
    public static final int abc_dialog_fixed_width_minor;
    public static final int abc_dialog_list_padding_bottom_no_buttons;
    public static final int abc_dialog_list_padding_top_no_title;
    public static final int abc_dialog_min_width_major;
    public static final int abc_dialog_min_width_minor;
    public static final int abc_dialog_padding_material;
    public static final int abc_dialog_padding_top_material;
    public static final int abc_dialog_title_divider_material;
    public static final int abc_disabled_alpha_material_dark;
    public static final int abc_disabled_alpha_material_light;
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right;
    public static final int abc_edit_text_inset_bottom_material;
    public static final int abc_edit_text_inset_horizontal_material;
    public static final int abc_edit_text_inset_top_material;
    public static final int abc_floating_window_z;
    public static final int abc_list_item_height_large_material;
    public static final int abc_list_item_height_material;
    public static final int abc_list_item_height_small_material;
    public static final int abc_list_item_padding_horizontal_material;
    public static final int abc_panel_menu_list_width;
    public static final int abc_progress_bar_height_material;
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material;
    public static final int abc_seekbar_track_progress_height_material;
    public static final int abc_select_dialog_padding_start_material;
    public static final int abc_switch_padding;
    public static final int abc_text_size_body_1_material;
    public static final int abc_text_size_body_2_material;
    public static final int abc_text_size_button_material;
    public static final int abc_text_size_caption_material;
    public static final int abc_text_size_display_1_material;
    public static final int abc_text_size_display_2_material;
    public static final int abc_text_size_display_3_material;
    public static final int abc_text_size_display_4_material;
    public static final int abc_text_size_headline_material;
    public static final int abc_text_size_large_material;
    public static final int abc_text_size_medium_material;
    public static final int abc_text_size_menu_header_material;
    public static final int abc_text_size_menu_material;
    public static final int abc_text_size_small_material;
    public static final int abc_text_size_subhead_material;
    public static final int abc_text_size_subtitle_material_toolbar;
    public static final int abc_text_size_title_material;
    public static final int abc_text_size_title_material_toolbar;
    /**
     * From here on the declarations fall into separate numeric runs, one per name prefix. The gaps
     * between runs show only in the assignments below, since the declarations themselves carry no
     * values.
     */
    public static final int compat_button_inset_horizontal_material;
    public static final int compat_button_inset_vertical_material;
    public static final int compat_button_padding_horizontal_material;
    public static final int compat_button_padding_vertical_material;
    public static final int compat_control_corner_material;
    public static final int compat_notification_large_icon_max_height;
    public static final int compat_notification_large_icon_max_width;
    public static final int disabled_alpha_material_dark;
    public static final int disabled_alpha_material_light;
    public static final int highlight_alpha_material_colored;
    public static final int highlight_alpha_material_dark;
    public static final int highlight_alpha_material_light;
    public static final int hint_alpha_material_dark;
    public static final int hint_alpha_material_light;
    public static final int hint_pressed_alpha_material_dark;
    public static final int hint_pressed_alpha_material_light;
    /**
     * The notification_ declarations form the longest run after the abc_ group: fifteen names
     * whose values are consecutive.
     */
    public static final int notification_action_icon_size;
    public static final int notification_action_text_size;
    public static final int notification_big_circle_margin;
    public static final int notification_content_margin_start;
    public static final int notification_large_icon_height;
    public static final int notification_large_icon_width;
    public static final int notification_main_column_padding_top;
    public static final int notification_media_narrow_margin;
    public static final int notification_right_icon_size;
    public static final int notification_right_side_padding_top;
    public static final int notification_small_icon_background_padding;
    public static final int notification_small_icon_size_as_large;
    public static final int notification_subtext_size;
    public static final int notification_top_pad;
    public static final int notification_top_pad_large_text;
    /**
     * The tooltip_ declarations close the field list, and their assignments likewise close the
     * static block, keeping declaration order and assignment order the same.
     */
    public static final int tooltip_corner_radius;
    public static final int tooltip_horizontal_padding;
    public static final int tooltip_margin;
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding;
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;
    
    static {
        // The abc_ run starts at 2131165205, and each later assignment in it adds one. A field's
        // value in this run is therefore 2131165205 plus its position counted from zero. For
        // example, abc_dialog_padding_material, at position 36, gets 2131165241.
        abc_action_bar_content_inset_material = 2131165205;
        abc_action_bar_content_inset_with_nav = 2131165206;
        abc_action_bar_default_height_material = 2131165207;
        abc_action_bar_default_padding_end_material = 2131165208;
        abc_action_bar_default_padding_start_material = 2131165209;
        abc_action_bar_elevation_material = 2131165210;
        abc_action_bar_icon_vertical_padding_material = 2131165211;
        abc_action_bar_overflow_padding_end_material = 2131165212;
        abc_action_bar_overflow_padding_start_material = 2131165213;
        abc_action_bar_stacked_max_height = 2131165214;
        abc_action_bar_stacked_tab_max_width = 2131165215;
        abc_action_bar_subtitle_bottom_margin_material = 2131165216;
        abc_action_bar_subtitle_top_margin_material = 2131165217;
        abc_action_button_min_height_material = 2131165218;
        abc_action_button_min_width_material = 2131165219;
        abc_action_button_min_width_overflow_material = 2131165220;
        abc_alert_dialog_button_bar_height = 2131165221;
        abc_alert_dialog_button_dimen = 2131165222;
        abc_button_inset_horizontal_material = 2131165223;
        abc_button_inset_vertical_material = 2131165224;
        abc_button_padding_horizontal_material = 2131165225;
        abc_button_padding_vertical_material = 2131165226;
        abc_cascading_menus_min_smallest_width = 2131165227;
        abc_config_prefDialogWidth = 2131165228;
        abc_control_corner_material = 2131165229;
        abc_control_inset_material = 2131165230;
        abc_control_padding_material = 2131165231;
        abc_dialog_corner_radius_material = 2131165232;
        abc_dialog_fixed_height_major = 2131165233;
        abc_dialog_fixed_height_minor = 2131165234;
        abc_dialog_fixed_width_major = 2131165235;
        abc_dialog_fixed_width_minor = 2131165236;
        abc_dialog_list_padding_bottom_no_buttons = 2131165237;
        abc_dialog_list_padding_top_no_title = 2131165238;
        abc_dialog_min_width_major = 2131165239;
        abc_dialog_min_width_minor = 2131165240;
        abc_dialog_padding_material = 2131165241;
        abc_dialog_padding_top_material = 2131165242;
        abc_dialog_title_divider_material = 2131165243;
        // The run stays consecutive across changes of sub-prefix inside the abc_ group:
        // abc_dialog_title_divider_material is 2131165243 and the next name,
        // abc_disabled_alpha_material_dark, is 2131165244.
        abc_disabled_alpha_material_dark = 2131165244;
        abc_disabled_alpha_material_light = 2131165245;
        abc_dropdownitem_icon_width = 2131165246;
        abc_dropdownitem_text_padding_left = 2131165247;
        abc_dropdownitem_text_padding_right = 2131165248;
        abc_edit_text_inset_bottom_material = 2131165249;
        abc_edit_text_inset_horizontal_material = 2131165250;
        abc_edit_text_inset_top_material = 2131165251;
        abc_floating_window_z = 2131165252;
        abc_list_item_height_large_material = 2131165253;
        abc_list_item_height_material = 2131165254;
        abc_list_item_height_small_material = 2131165255;
        abc_list_item_padding_horizontal_material = 2131165256;
        abc_panel_menu_list_width = 2131165257;
        abc_progress_bar_height_material = 2131165258;
        abc_search_view_preferred_height = 2131165259;
        abc_search_view_preferred_width = 2131165260;
        abc_seekbar_track_background_height_material = 2131165261;
        abc_seekbar_track_progress_height_material = 2131165262;
        abc_select_dialog_padding_start_material = 2131165263;
        abc_switch_padding = 2131165264;
        // The abc_text_size_ names keep the same one-step pattern. abc_text_size_body_1_material,
        // 60 places after the first field, is 2131165205 + 60 = 2131165265.
        abc_text_size_body_1_material = 2131165265;
        abc_text_size_body_2_material = 2131165266;
        abc_text_size_button_material = 2131165267;
        abc_text_size_caption_material = 2131165268;
        abc_text_size_display_1_material = 2131165269;
        abc_text_size_display_2_material = 2131165270;
        abc_text_size_display_3_material = 2131165271;
        abc_text_size_display_4_material = 2131165272;
        abc_text_size_headline_material = 2131165273;
        abc_text_size_large_material = 2131165274;
        abc_text_size_medium_material = 2131165275;
        abc_text_size_menu_header_material = 2131165276;
        abc_text_size_menu_material = 2131165277;
        abc_text_size_small_material = 2131165278;
        abc_text_size_subhead_material = 2131165279;
        abc_text_size_subtitle_material_toolbar = 2131165280;
        abc_text_size_title_material = 2131165281;
        // This is the 78th and last abc_ value, 2131165205 + 77 = 2131165282. No field in this
        // class holds any value from 2131165283 to 2131165293.
        abc_text_size_title_material_toolbar = 2131165282;
        // The compat_ run restarts at 2131165294 and steps by one to 2131165300 for its seven
        // fields. Assignment order therefore still matches both name order and numeric order, even
        // though the sequence is not continuous.
        compat_button_inset_horizontal_material = 2131165294;
        compat_button_inset_vertical_material = 2131165295;
        compat_button_padding_horizontal_material = 2131165296;
        compat_button_padding_vertical_material = 2131165297;
        compat_control_corner_material = 2131165298;
        compat_notification_large_icon_max_height = 2131165299;
        compat_notification_large_icon_max_width = 2131165300;
        // The two disabled_alpha_ fields take 2131165348 and 2131165349, a jump of 48 from the
        // last compat_ value 2131165300.
        disabled_alpha_material_dark = 2131165348;
        disabled_alpha_material_light = 2131165349;
        // The highlight_alpha_ and hint_ fields form one unbroken run from 2131165355 to
        // 2131165361, seven values for seven names, starting six above the last disabled_alpha_
        // value.
        highlight_alpha_material_colored = 2131165355;
        highlight_alpha_material_dark = 2131165356;
        highlight_alpha_material_light = 2131165357;
        hint_alpha_material_dark = 2131165358;
        hint_alpha_material_light = 2131165359;
        hint_pressed_alpha_material_dark = 2131165360;
        hint_pressed_alpha_material_light = 2131165361;
        // The fifteen notification_ fields run from 2131165418 to 2131165432 in step with their
        // names. For example, notification_right_icon_size, the ninth, is 2131165418 + 8 =
        // 2131165426.
        notification_action_icon_size = 2131165418;
        notification_action_text_size = 2131165419;
        notification_big_circle_margin = 2131165420;
        notification_content_margin_start = 2131165421;
        notification_large_icon_height = 2131165422;
        notification_large_icon_width = 2131165423;
        notification_main_column_padding_top = 2131165424;
        notification_media_narrow_margin = 2131165425;
        notification_right_icon_size = 2131165426;
        notification_right_side_padding_top = 2131165427;
        notification_small_icon_background_padding = 2131165428;
        notification_small_icon_size_as_large = 2131165429;
        notification_subtext_size = 2131165430;
        notification_top_pad = 2131165431;
        notification_top_pad_large_text = 2131165432;
        // The eight tooltip_ fields end the table at 2131165455, the largest value here and well
        // below Integer.MAX_VALUE, so every value in the class is a positive int.
        tooltip_corner_radius = 2131165448;
        tooltip_horizontal_padding = 2131165449;
        tooltip_margin = 2131165450;
        tooltip_precise_anchor_extra_offset = 2131165451;
        tooltip_precise_anchor_threshold = 2131165452;
        tooltip_vertical_padding = 2131165453;
        tooltip_y_offset_non_touch = 2131165454;
        // Each value is strictly greater than the one assigned before it, checked across all 117
        // assignments, so no two fields share a value. Any edit that keeps this rising order also
        // keeps them distinct.
        tooltip_y_offset_touch = 2131165455;
    }
    
}
