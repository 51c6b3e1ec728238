/*
 * Declares 90 int constants and nothing else: no methods, no instances and no shared state, so no
 * call order matters. The values run from 2130903040 to 2130903129 without a gap. Here the
 * declaration order is also the numeric order, because each field is exactly one above the field
 * before it. None of these values lies inside the ranges used by SoundIds, StyleIds or ViewIds, so
 * a number read from this class never equals a constant in those three.
 */
package com.cyviren.carspirit.common;

/**
 * Final, so it cannot be subclassed. Every member is static, so readers write
 * LayoutIds.activity_main and need no instance.
 */
public final class LayoutIds {

    /**
     * The 34 activity_ names take 2130903040 through 2130903073. To get a field's value, add its
     * zero-based position in the list to the first value: activity_main is the 16th field, so
     * 2130903040 + 15 = 2130903055.
     */
    public final static int activity_about = 2130903040;
    public final static int activity_add_channel_album = 2130903041;
    public final static int activity_add_channel_category = 2130903042;
    public final static int activity_all_shortcut = 2130903043;
    public final static int activity_bring_navigator_to_front = 2130903044;
    public final static int activity_carspirit_dialer = 2130903045;
    public final static int activity_carspirit_navigation = 2130903046;
    public final static int activity_channel_main = 2130903047;
    public final static int activity_choose_scan_music_folder = 2130903048;
    public final static int activity_customize_switch_action_setting = 2130903049;
    public final static int activity_help_setting = 2130903050;
    public final static int activity_input_phone = 2130903051;
    public final static int activity_install_ximalaya_app = 2130903052;
    public final static int activity_list = 2130903053;
    public final static int activity_login = 2130903054;
    public final static int activity_main = 2130903055;
    public final static int activity_map = 2130903056;
    public final static int activity_map_search = 2130903057;
    public final static int activity_media_playback = 2130903058;
    public final static int activity_navigation_search_result = 2130903059;
    public final static int activity_password = 2130903060;
    public final static int activity_power_save = 2130903061;
    public final static int activity_search_channel_album = 2130903062;
    public final static int activity_search_stock = 2130903063;
    public final static int activity_setting = 2130903064;
    public final static int activity_setting_download = 2130903065;
    public final static int activity_setting_download_song = 2130903066;
    public final static int activity_setting_download_strategy = 2130903067;
    public final static int activity_setting_dual_sim = 2130903068;
    public final static int activity_setting_feedback = 2130903069;
    public final static int activity_setting_fm_transmitter = 2130903070;
    public final static int activity_setting_notification_reader = 2130903071;
    public final static int activity_splash_screen = 2130903072;
    public final static int activity_verification = 2130903073;
    /**
     * The five dialog_ names carry straight on from the last activity_ value (2130903073), taking
     * 2130903074 through 2130903078.
     */
    public final static int dialog_action_help = 2130903074;
    public final static int dialog_alert_message = 2130903075;
    public final static int dialog_remove_channel = 2130903076;
    public final static int dialog_shortcut_list = 2130903077;
    public final static int dialog_song_list = 2130903078;
    /**
     * The 31 item_ names span 2130903079 to 2130903109. item_stock_info_editable closes that block
     * at 2130903109, one below layout_action_bar at 2130903110.
     */
    public final static int item_all_shortcut_list = 2130903079;
    public final static int item_channel_album_name = 2130903080;
    public final static int item_channel_button = 2130903081;
    public final static int item_channel_category_name = 2130903082;
    public final static int item_channel_download_setting = 2130903083;
    public final static int item_channel_download_song_setting = 2130903084;
    public final static int item_channel_row = 2130903085;
    public final static int item_contact_name = 2130903086;
    public final static int item_contact_name_editable = 2130903087;
    public final static int item_contact_number = 2130903088;
    public final static int item_dvr_storage_path = 2130903089;
    public final static int item_folder_list = 2130903090;
    public final static int item_launcher_button = 2130903091;
    public final static int item_launcher_page = 2130903092;
    public final static int item_location_list = 2130903093;
    public final static int item_location_list_editable = 2130903094;
    public final static int item_location_name_list = 2130903095;
    public final static int item_pager_image = 2130903096;
    public final static int item_search_location_list = 2130903097;
    public final static int item_setting_action = 2130903098;
    public final static int item_setting_divider = 2130903099;
    public final static int item_setting_switch = 2130903100;
    public final static int item_setting_two_line_action = 2130903101;
    public final static int item_shortcut_action = 2130903102;
    public final static int item_shortcut_list_dialog = 2130903103;
    public final static int item_simple_list = 2130903104;
    public final static int item_song_list = 2130903105;
    public final static int item_song_list_dialog = 2130903106;
    public final static int item_stock = 2130903107;
    public final static int item_stock_info = 2130903108;
    public final static int item_stock_info_editable = 2130903109;
    /**
     * ViewIds also declares layout_action_bar, set to 2131165192 instead of 2130903110. The
     * qualifying class alone picks the number, so changing the class prefix or the import silently
     * switches to the other value. The 19 layout_ names here run up to 2130903128.
     */
    public final static int layout_action_bar = 2130903110;
    public final static int layout_add_channel_action_bar = 2130903111;
    public final static int layout_dialog_hint = 2130903112;
    public final static int layout_dot = 2130903113;
    public final static int layout_footer_item_list = 2130903114;
    public final static int layout_footer_navigation_list = 2130903115;
    public final static int layout_header_channel = 2130903116;
    public final static int layout_header_folder_list = 2130903117;
    /**
     * layout_help_bar has a namesake in ViewIds set to 2131165198, so the same care over which
     * class is named applies here.
     */
    public final static int layout_help_bar = 2130903118;
    public final static int layout_home_action_bar = 2130903119;
    public final static int layout_music_action_bar = 2130903120;
    public final static int layout_navigation_drawer = 2130903121;
    public final static int layout_search_channel_action_bar = 2130903122;
    public final static int layout_searchbox_search = 2130903123;
    public final static int layout_setting_action_bar = 2130903124;
    public final static int layout_setting_remove_action_bar = 2130903125;
    public final static int layout_setting_remove_item_bar = 2130903126;
    public final static int layout_setting_select_item_bar = 2130903127;
    public final static int layout_user_login_action_bar = 2130903128;
    /**
     * Holds the highest value, 2130903129, and is the one field without an activity_, dialog_,
     * item_ or layout_ prefix. ViewIds has a field with the same name set to 2131165407. A new
     * field given 2130903130 would keep the run free of gaps.
     */
    public final static int load_more_footer = 2130903129;
}
