/*
 * Declares a second table of 108 named int identifiers in the same shape as DimensionIds: blank
 * public static final fields, set once by the static initializer when the class is first
 * initialized, and read by callers by name. Values rise with the alphabetical order of the names,
 * in runs of consecutive numbers separated by jumps. The lowest value here, 2131230726, is above
 * the highest value in DimensionIds, 2131165455, so no number appears in both classes. Both tables
 * still use plain int, though, so the compiler cannot stop a value from one table being passed
 * where a value from the other is expected.
 */
package app.res;

/**
 * Being final, the class cannot be subclassed. It has no methods, so its behaviour is limited to
 * field reads and the one-time static initialization. A read from another class triggers that
 * initialization before the value is returned. Because the values are assigned in the initializer
 * and not in the declarations, they are not constant variables. Callers therefore fetch them at
 * run time, and the fields cannot be used as case labels in a switch statement.
 */
public final class DrawableIds
{
    /**
     * Each field is a blank final that must receive exactly one assignment in the static block. A
     * declaration added without an assignment, or assigned twice, fails to compile.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    public static final int abc_action_bar_item_background_material;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    public static final int abc_btn_check_to_on_mtrl_000;
    public static final int abc_btn_check_to_on_mtrl_015;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000;
    public static final int abc_btn_radio_to_on_mtrl_015;
    public static final int abc_btn_switch_to_on_mtrl_00001;
    public static final int abc_btn_switch_to_on_mtrl_00012;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp;
    public static final int abc_ic_clear_material;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material;
    public static final int abc_ic_star_black_16dp;
    public static final int abc_ic_star_black_36dp;
    public static final int abc_ic_star_black_48dp;
    public static final int abc_ic_star_half_black_16dp;
    public static final int abc_ic_star_half_black_36dp;
    public static final int abc_ic_star_half_black_48dp;
    public static final int abc_ic_voice_search_api_material;
    public static final int abc_item_background_holo_dark;
    public static final int abc_item_background_holo_light;
    public static final int abc_list_divider_material;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo;
    public static final int abc_list_longpressed_holo;
    public static final int abc_list_pressed_holo_dark;
    public static final int abc_list_pressed_holo_light;
    public static final int abc_list_selector_background_transition_holo_dark;
    public static final int abc_list_selector_background_transition_holo_light;
    public static final int abc_list_selector_disabled_holo_dark;
    public static final int abc_list_selector_disabled_holo_light;
    public static final int abc_list_selector_holo_dark;
    public static final int abc_list_selector_holo_light;
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha;
    public static final int abc_scrubber_control_to_pressed_mtrl_000;
    public static final int abc_scrubber_control_to_pressed_mtrl_005;
    public static final int abc_scrubber_primary_mtrl_alpha;
    public static final int abc_scrubber_track_mtrl_alpha;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    public static final int abc_vector_test;
    /**
     * The btn_ declarations split into two numeric runs in the assignments, one for the
     * btn_checkbox_ names and one for the btn_radio_ names.
     */
    public static final int btn_checkbox_checked_mtrl;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation;
    public static final int btn_checkbox_unchecked_mtrl;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation;
    public static final int btn_radio_off_mtrl;
    public static final int btn_radio_off_to_on_mtrl_animation;
    public static final int btn_radio_on_mtrl;
    public static final int btn_radio_on_to_off_mtrl_animation;
    /**
     * The notification_ and notify_ declarations keep the alphabetical order used in the
     * assignments, which is also their numeric order. notify_ sorts after every notification_ name
     * because i comes before y.
     */
    public static final int notification_action_background;
    public static final int notification_bg;
    public static final int notification_bg_low;
    public static final int notification_bg_low_normal;
    public static final int notification_bg_low_pressed;
    public static final int notification_bg_normal;
    public static final int notification_bg_normal_pressed;
    public static final int notification_icon_background;
    public static final int notification_template_icon_bg;
    public static final int notification_template_icon_low_bg;
    public static final int notification_tile_bg;
    public static final int notify_panel_notification_icon_bg;
    /**
     * The two tooltip_frame_ declarations are the last fields, matching the last two assignments
     * of the static block.
     */
    public static final int tooltip_frame_dark;
    public static final int tooltip_frame_light;

    static {
        // The abc_ run starts at 2131230726 and rises by one per assignment, so a field's value is
        // 2131230726 plus its position counted from zero. For example, abc_ic_star_black_16dp, at
        // position 33, is 2131230759.
        abc_ab_share_pack_mtrl_alpha = 2131230726;
        abc_action_bar_item_background_material = 2131230727;
        abc_btn_borderless_material = 2131230728;
        abc_btn_check_material = 2131230729;
        abc_btn_check_material_anim = 2131230730;
        abc_btn_check_to_on_mtrl_000 = 2131230731;
        abc_btn_check_to_on_mtrl_015 = 2131230732;
        abc_btn_colored_material = 2131230733;
        abc_btn_default_mtrl_shape = 2131230734;
        abc_btn_radio_material = 2131230735;
        abc_btn_radio_material_anim = 2131230736;
        abc_btn_radio_to_on_mtrl_000 = 2131230737;
        abc_btn_radio_to_on_mtrl_015 = 2131230738;
        abc_btn_switch_to_on_mtrl_00001 = 2131230739;
        abc_btn_switch_to_on_mtrl_00012 = 2131230740;
        abc_cab_background_internal_bg = 2131230741;
        abc_cab_background_top_material = 2131230742;
        abc_cab_background_top_mtrl_alpha = 2131230743;
        abc_control_background_material = 2131230744;
        abc_dialog_material_background = 2131230745;
        abc_edit_text_material = 2131230746;
        abc_ic_ab_back_material = 2131230747;
        abc_ic_arrow_drop_right_black_24dp = 2131230748;
        abc_ic_clear_material = 2131230749;
        abc_ic_commit_search_api_mtrl_alpha = 2131230750;
        abc_ic_go_search_api_material = 2131230751;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230752;
        abc_ic_menu_cut_mtrl_alpha = 2131230753;
        abc_ic_menu_overflow_material = 2131230754;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230755;
        abc_ic_menu_selectall_mtrl_alpha = 2131230756;
        abc_ic_menu_share_mtrl_alpha = 2131230757;
        abc_ic_search_api_material = 2131230758;
        // The star icons keep the one-step pattern even where names differ only in a size suffix.
        // The 16dp, 36dp and 48dp full-star fields take 2131230759, 2131230760 and 2131230761,
        // followed by the half-star fields at 2131230762 through 2131230764.
        abc_ic_star_black_16dp = 2131230759;
        abc_ic_star_black_36dp = 2131230760;
        abc_ic_star_black_48dp = 2131230761;
        abc_ic_star_half_black_16dp = 2131230762;
        abc_ic_star_half_black_36dp = 2131230763;
        abc_ic_star_half_black_48dp = 2131230764;
        abc_ic_voice_search_api_material = 2131230765;
        abc_item_background_holo_dark = 2131230766;
        abc_item_background_holo_light = 2131230767;
        abc_list_divider_material = 2131230768;
        abc_list_divider_mtrl_alpha = 2131230769;
        abc_list_focused_holo = 2131230770;
        abc_list_longpressed_holo = 2131230771;
        abc_list_pressed_holo_dark = 2131230772;
        abc_list_pressed_holo_light = 2131230773;
        abc_list_selector_background_transition_holo_dark = 2131230774;
        abc_list_selector_background_transition_holo_light = 2131230775;
        abc_list_selector_disabled_holo_dark = 2131230776;
        abc_list_selector_disabled_holo_light = 2131230777;
        abc_list_selector_holo_dark = 2131230778;
        abc_list_selector_holo_light = 2131230779;
        abc_menu_hardkey_panel_mtrl_mult = 2131230780;
        abc_popup_background_mtrl_mult = 2131230781;
        abc_ratingbar_indicator_material = 2131230782;
        abc_ratingbar_material = 2131230783;
        abc_ratingbar_small_material = 2131230784;
        abc_scrubber_control_off_mtrl_alpha = 2131230785;
        abc_scrubber_control_to_pressed_mtrl_000 = 2131230786;
        abc_scrubber_control_to_pressed_mtrl_005 = 2131230787;
        abc_scrubber_primary_mtrl_alpha = 2131230788;
        abc_scrubber_track_mtrl_alpha = 2131230789;
        abc_seekbar_thumb_material = 2131230790;
        abc_seekbar_tick_mark_material = 2131230791;
        abc_seekbar_track_material = 2131230792;
        abc_spinner_mtrl_am_alpha = 2131230793;
        abc_spinner_textfield_background_material = 2131230794;
        abc_switch_thumb_material = 2131230795;
        abc_switch_track_mtrl_alpha = 2131230796;
        abc_tab_indicator_material = 2131230797;
        abc_tab_indicator_mtrl_alpha = 2131230798;
        // abc_text_cursor_material sits at position 73, giving 2131230726 + 73 = 2131230799, which
        // matches counting forward one by one from the first assignment.
        abc_text_cursor_material = 2131230799;
        abc_text_select_handle_left_mtrl_dark = 2131230800;
        abc_text_select_handle_left_mtrl_light = 2131230801;
        abc_text_select_handle_middle_mtrl_dark = 2131230802;
        abc_text_select_handle_middle_mtrl_light = 2131230803;
        abc_text_select_handle_right_mtrl_dark = 2131230804;
        abc_text_select_handle_right_mtrl_light = 2131230805;
        abc_textfield_activated_mtrl_alpha = 2131230806;
        abc_textfield_default_mtrl_alpha = 2131230807;
        abc_textfield_search_activated_mtrl_alpha = 2131230808;
        abc_textfield_search_default_mtrl_alpha = 2131230809;
        abc_textfield_search_material = 2131230810;
        // abc_vector_test closes the abc_ run at 2131230811, its 86th value (2131230726 + 85). No
        // field here takes any value from 2131230812 to 2131230872.
        abc_vector_test = 2131230811;
        // The btn_checkbox_ fields restart at 2131230873 and take four consecutive values, up to
        // 2131230876.
        btn_checkbox_checked_mtrl = 2131230873;
        btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230874;
        btn_checkbox_unchecked_mtrl = 2131230875;
        btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230876;
        // The btn_radio_ fields take 2131230881 to 2131230884, five above the last checkbox value.
        // This leaves the four numbers 2131230877 to 2131230880 unused by any field in this class.
        btn_radio_off_mtrl = 2131230881;
        btn_radio_off_to_on_mtrl_animation = 2131230882;
        btn_radio_on_mtrl = 2131230883;
        btn_radio_on_to_off_mtrl_animation = 2131230884;
        // The twelve notification fields, including notify_panel_notification_icon_bg, which sorts
        // after the notification_ names, form one run from 2131231039 to 2131231050.
        notification_action_background = 2131231039;
        notification_bg = 2131231040;
        notification_bg_low = 2131231041;
        notification_bg_low_normal = 2131231042;
        notification_bg_low_pressed = 2131231043;
        notification_bg_normal = 2131231044;
        notification_bg_normal_pressed = 2131231045;
        notification_icon_background = 2131231046;
        notification_template_icon_bg = 2131231047;
        notification_template_icon_low_bg = 2131231048;
        notification_tile_bg = 2131231049;
        notify_panel_notification_icon_bg = 2131231050;
        // The tooltip_frame_ pair ends the table at 2131231153 and 2131231154, the two largest
        // values here. Since values strictly increase from the first assignment to the last,
        // checked across all 108 assignments, no two fields share a value.
        tooltip_frame_dark = 2131231153;
        tooltip_frame_light = 2131231154;
    }
}
