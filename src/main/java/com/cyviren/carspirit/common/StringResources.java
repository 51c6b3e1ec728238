/*
 * Gives names to int string resource ids. Other code can then pass a symbolic constant instead of
 * a bare number. The class has no methods and no mutable state: each member is a public static
 * final int set to a literal, and the class is final, so it cannot be extended. Java treats every
 * field as a constant variable, so a referencing class gets the literal copied in when it is
 * compiled. Editing a value here reaches only callers that are recompiled too. Every id shares the
 * plain int type, so the compiler will not catch one id passed where another id, or an unrelated
 * int such as a count, was meant.
 */
package com.cyviren.carspirit.common;

/**
 * String resource ids used by the common module.
 */
public final class StringResources {
    /**
     * Fields are listed roughly by name, not by value, so neighbours here are seldom numeric
     * neighbours. Each value is a compile-time constant, which is what lets callers use these ids
     * as case labels in a switch over an int. A field computed at run time could not be used that
     * way. Renaming or deleting a field breaks every caller at compile time. Changing only its
     * number breaks nothing visibly, because callers compiled earlier keep the old literal.
     */
    public static final int about = 2131361888;
    public static final int about_all_rights_reserved = 2131362182;
    public static final int about_check_app_update = 2131362181;
    public static final int accessibility_service_description = 2131362313;
    /**
     * The action_*_name ids do not follow name order. For example, action_voice_dial_name is
     * 2131361823, action_favorite_dial_name is 2131361824 and action_call_log_dial_name is
     * 2131361825, while the group-style names such as action_dialer_group_name (2131362116) sit in
     * a separate higher band. Sorting these fields by value therefore gives a different order than
     * reading them here. Code must not assume adjacent entries have adjacent ids.
     */
    public static final int action_add_action_name = 2131361837;
    public static final int action_add_channel_name = 2131362124;
    public static final int action_add_group_name = 2131361835;
    public static final int action_all_contact_dial_name = 2131361840;
    public static final int action_all_shortcut = 2131362121;
    public static final int action_anavi_call_center_navigation_name = 2131361828;
    public static final int action_call_log_dial_name = 2131361825;
    public static final int action_device_selector_name = 2131361845;
    public static final int action_diagnositcs_name = 2131361844;
    public static final int action_dialer_group_name = 2131362116;
    public static final int action_dvr_record_name = 2131361833;
    public static final int action_dvr_snapshot_name = 2131361834;
    public static final int action_favorite_dial_name = 2131361824;
    public static final int action_local_muisc_name = 2131362120;
    public static final int action_location_share_navigation_name = 2131361831;
    public static final int action_map_name = 2131362118;
    public static final int action_navigation_group_name = 2131362117;
    public static final int action_private_headset_name = 2131361838;
    public static final int action_quick_navigation_name = 2131361830;
    public static final int action_recent_navigation_name = 2131361829;
    public static final int action_sms_navigation_name = 2131361827;
    public static final int action_sms_reader_name = 2131361839;
    public static final int action_stock_info_channel_name = 2131362122;
    public static final int action_take_picture = 2131361841;
    public static final int action_test_microphone_name = 2131361842;
    public static final int action_third_party_music_app_name = 2131361843;
    public static final int action_traffic_info_channel_name = 2131362123;
    public static final int action_user_group_name = 2131361836;
    public static final int action_vanilla_music_name = 2131361832;
    public static final int action_voice_dial_name = 2131361823;
    public static final int action_voice_navigation_name = 2131361826;
    public static final int action_ximalayafm_name = 2131362119;
    /**
     * The activity_*_title ids are separate from the similar setting_*_title and title_* ids. For
     * example, activity_about_title is 2131362233, setting_about_title is 2131362135 and
     * title_setting_about_title is 2131361932. Pointing a screen at a different one of these
     * changes which resource it reads, even though the names look alike.
     */
    public static final int activity_about_title = 2131362233;
    public static final int activity_customize_mode_switch_title = 2131362246;
    public static final int activity_dual_sim_title = 2131362240;
    public static final int activity_feedback_title = 2131362232;
    public static final int activity_help_title = 2131362239;
    public static final int activity_install_app_title = 2131362315;
    public static final int add_channel = 2131362329;
    public static final int add_channel_success = 2131362328;
    public static final int add_success = 2131362212;
    public static final int address = 2131361882;
    public static final int already_sent_verification = 2131362270;
    /**
     * app_dir, download_dir and log_dir hold int ids, not paths. Whatever directory text they name
     * has to be looked up through the id before it can be used to build a file location. Comparing
     * the int itself to a path or concatenating it yields only digits.
     */
    public static final int app_dir = 2131362113;
    public static final int app_name = 2131361809;
    public static final int app_option = 2131362125;
    /**
     * app_update_file_name is likewise only an id, 2131362199. Any file name it stands for is
     * resolved elsewhere, so code must not treat the number as the name.
     */
    public static final int app_update_file_name = 2131362199;
    public static final int area_code_chn = 2131362268;
    public static final int arrive = 2131361887;
    public static final int at = 2131361893;
    public static final int available_headset = 2131362177;
    public static final int baidu_bcs_appkey = 2131362009;
    public static final int baidu_bcs_appsecret = 2131362010;
    /**
     * The bluetooth_setup_* ids rise in this order: button_title 2131362150, text_hint 2131362151,
     * text_enable 2131362152, text_search 2131362153, text_pairing 2131362154, text_paired
     * 2131362155, text_connect 2131362156. That numeric order differs from the alphabetical
     * listing below. Anyone stepping through them by value gets the sequence hint, enable, search,
     * pairing, paired, connect.
     */
    public static final int bluetooth_setup_button_title = 2131362150;
    public static final int bluetooth_setup_text_connect = 2131362156;
    public static final int bluetooth_setup_text_enable = 2131362152;
    public static final int bluetooth_setup_text_hint = 2131362151;
    public static final int bluetooth_setup_text_paired = 2131362155;
    public static final int bluetooth_setup_text_pairing = 2131362154;
    public static final int bluetooth_setup_text_search = 2131362153;
    public static final int btn_add_location_title = 2131362204;
    public static final int btn_anavi_call_center_title = 2131362248;
    public static final int btn_logout_title = 2131362289;
    public static final int btn_user_register_next_title = 2131362257;
    public static final int btn_voice_recognition_title = 2131362203;
    public static final int button_cancel_title = 2131362208;
    public static final int button_remove_title = 2131362207;
    public static final int button_select_all_title = 2131362209;
    public static final int call_center_title = 2131362149;
    public static final int cancel = 2131362003;
    public static final int cannot_connect_carspirit = 2131362295;
    public static final int carspirit_device = 2131362256;
    /**
     * The four connection_instruction ids are consecutive, so instruction_n equals 2131362164 + n.
     * For example, instruction_3 is 2131362164 + 3 = 2131362167. The class does not enforce this
     * adjacency. It holds only for the current literals and is lost if any one of them is edited.
     */
    public static final int carspirit_device_connection_instruction_1 = 2131362165;
    public static final int carspirit_device_connection_instruction_2 = 2131362166;
    public static final int carspirit_device_connection_instruction_3 = 2131362167;
    public static final int carspirit_device_connection_instruction_4 = 2131362168;
    public static final int carspirit_not_paired = 2131362296;
    public static final int carspirit_profile_not_connected = 2131362297;
    public static final int china = 2131362267;
    public static final int city = 2131361875;
    public static final int common_searchbox_search_hint_text = 2131361952;
    public static final int common_topbar_right_text_search = 2131361951;
    public static final int complete_register = 2131362274;
    public static final int confirm_delete = 2131362148;
    public static final int connect = 2131362169;
    public static final int contact = 2131361873;
    /**
     * cracked_device (2131362278) and locked_device (2131362286) are distinct ids. They are not
     * adjacent, so neither can be derived from the other by a fixed offset.
     */
    public static final int cracked_device = 2131362278;
    public static final int current_location = 2131361891;
    public static final int default_action_owner = 2131361996;
    public static final int default_city = 2131362183;
    public static final int default_music_app = 2131362178;
    public static final int delete_success = 2131362213;
    public static final int device_version_name = 2131362180;
    /**
     * The dialog_alert_message ids run title 2131362228, type_sms 2131362229, type_navigation
     * 2131362230. The sms variant is one below the navigation variant even though it is listed
     * after it here.
     */
    public static final int dialog_alert_message_title = 2131362228;
    public static final int dialog_alert_message_type_navigation = 2131362230;
    public static final int dialog_alert_message_type_sms = 2131362229;
    public static final int dialog_app_has_update_title = 2131362197;
    public static final int dialog_bluetooth_connection_turn_on_title = 2131362249;
    public static final int dialog_bluetooth_connection_vtcp_connecting = 2131362251;
    public static final int dialog_bluetooth_connection_vtcp_title = 2131362250;
    /**
     * The storage-path dialog uses three consecutive ids: the prompt 2131362234, the default
     * option 2131362235 and the external option 2131362236. Because these are separate constants,
     * a caller offering a choice must map each option to its own field rather than assume an
     * index.
     */
    public static final int dialog_choose_dvr_storage_path = 2131362234;
    public static final int dialog_choose_dvr_storage_path_default_option = 2131362235;
    public static final int dialog_choose_dvr_storage_path_external_option = 2131362236;
    public static final int dialog_enable_notification_service_confirm_title = 2131362389;
    public static final int dialog_factory_reset_title = 2131362238;
    public static final int dialog_feedback_no_contact_info = 2131362303;
    public static final int dialog_hint_text = 2131362300;
    public static final int dialog_hint_title = 2131362299;
    /**
     * The three scan-music dialog buttons are consecutive, so button_n equals 2131362223 + n. For
     * example, button_2 is 2131362225. The message id 2131362223 and title id 2131362222 sit
     * directly below them, giving one contiguous block from 2131362222 to 2131362226.
     */
    public static final int dialog_scan_music_file_button_1 = 2131362224;
    public static final int dialog_scan_music_file_button_2 = 2131362225;
    public static final int dialog_scan_music_file_button_3 = 2131362226;
    public static final int dialog_scan_music_file_message = 2131362223;
    public static final int dialog_scan_music_file_title = 2131362222;
    public static final int disable = 2131362390;
    public static final int do_not_remind = 2131362301;
    public static final int done = 2131362170;
    /**
     * The download_* ids cluster between 2131361977 and 2131361987. Install (2131361985) falls
     * inside that range between download_running and download_in_background, so the numeric range
     * is not a reliable test for "is a download string".
     */
    public static final int download_app = 2131361977;
    public static final int download_complete = 2131361980;
    public static final int download_dir = 2131362114;
    public static final int download_in_background = 2131361986;
    public static final int download_in_progress = 2131361979;
    public static final int download_running = 2131361981;
    public static final int download_start = 2131361978;
    /**
     * drawer_open is 2131362210 and drawer_close is 2131362211. The two are adjacent and must stay
     * distinct, since a caller choosing between opening and closing text passes one or the other.
     */
    public static final int drawer_button_check_update = 2131362216;
    public static final int drawer_button_exit = 2131362217;
    public static final int drawer_close = 2131362211;
    public static final int drawer_menu_bluetooth = 2131362214;
    public static final int drawer_menu_bluetooth_value_connected = 2131362220;
    public static final int drawer_menu_bluetooth_value_disconnected = 2131362221;
    public static final int drawer_menu_setting = 2131362215;
    public static final int drawer_open = 2131362210;
    public static final int drawer_title_app_version = 2131362218;
    public static final int drawer_title_company_info = 2131362219;
    public static final int duplicate_user_name = 2131362282;
    /**
     * dvr_dir (2131361810) is unrelated by value to dvr_setting_folder (2131362194) and
     * dvr_setting_size (2131362195). Changing one does not affect the others.
     */
    public static final int dvr_dir = 2131361810;
    public static final int dvr_setting_folder = 2131362194;
    public static final int dvr_setting_size = 2131362195;
    /**
     * The error_* ids here are separate from the tts_error_* ids further down. For example,
     * error_no_network is 2131362186 while tts_error_no_network is 2131362062, and error_timeout
     * is 2131362189 while tts_error_timeout is 2131362065. Updating one resource leaves its tts_
     * counterpart as it was.
     */
    public static final int error = 2131361897;
    public static final int error_no_location_result = 2131362187;
    public static final int error_no_network = 2131362186;
    public static final int error_no_voice = 2131362188;
    public static final int error_ssl = 2131362285;
    public static final int error_timeout = 2131362189;
    /**
     * The event_* ids mostly sit in a low consecutive block. event_dial is 2131361793,
     * event_voice_dial is 2131361794, and the block continues up to event_private_headset at
     * 2131361808. It begins right after stat_vanilla_music (2131361792). The ximalayafm and
     * powersave events instead occupy 2131362077 to 2131362082, directly after the other stat_*
     * ids.
     */
    public static final int event_call_log_dial = 2131361795;
    public static final int event_dial = 2131361793;
    public static final int event_ignore_sms_message = 2131361807;
    public static final int event_install_ximalayafm = 2131362078;
    public static final int event_misc = 2131361805;
    public static final int event_navigation = 2131361796;
    public static final int event_powersave_mode = 2131362082;
    public static final int event_private_headset = 2131361808;
    public static final int event_quick_navigation_use_destination = 2131361798;
    public static final int event_read_sms_message = 2131361806;
    public static final int event_vanilla_music = 2131361799;
    /**
     * The five event_vanilla_music_* control ids are consecutive but not in name order. prev is
     * 2131361800, next is 2131361801, fastforward is 2131361802, fastbackward is 2131361803 and
     * play_pause is 2131361804.
     */
    public static final int event_vanilla_music_fastbackward = 2131361803;
    public static final int event_vanilla_music_fastforward = 2131361802;
    public static final int event_vanilla_music_next = 2131361801;
    public static final int event_vanilla_music_play_pause = 2131361804;
    public static final int event_vanilla_music_prev = 2131361800;
    public static final int event_voice_dial = 2131361794;
    public static final int event_voice_navigation = 2131361797;
    public static final int event_ximalayafm = 2131362077;
    public static final int event_ximalayafm_next = 2131362080;
    public static final int event_ximalayafm_play_pause = 2131362081;
    public static final int event_ximalayafm_prev = 2131362079;
    public static final int exit_app = 2131362327;
    public static final int exit_navigation = 2131362184;
    /**
     * The fm clear-scan-result dialog ids run title 2131361938, text 2131361939, ok button
     * 2131361940, cancel button 2131361941. That is the reverse of the listing order below.
     */
    public static final int fm_clear_scan_result_dialog_cancel_button = 2131361941;
    public static final int fm_clear_scan_result_dialog_ok_button = 2131361940;
    public static final int fm_clear_scan_result_dialog_text = 2131361939;
    public static final int fm_clear_scan_result_dialog_title = 2131361938;
    public static final int forget_password = 2131362263;
    public static final int get_verification_sms_failed = 2131362288;
    public static final int get_verification_sms_successed = 2131362287;
    public static final int help_message_home = 2131362202;
    public static final int hint_contact_info = 2131362305;
    public static final int hint_feedback = 2131362304;
    /**
     * home and its numbered twin keep a fixed gap. home is 2131361866 and home2 is 2131361870,
     * four apart. The same gap of four holds for mobile (2131361864 to 2131361868), work
     * (2131361865 to 2131361869) and other (2131361867 to 2131361871). Code that picks the second
     * form of one of these must still name the field. The offset is only a property of the present
     * values.
     */
    public static final int home = 2131361866;
    public static final int home2 = 2131361870;
    public static final int iflytek_apk_installer_dialog_content = 2131362193;
    public static final int iflytek_apk_installer_dialog_title = 2131362192;
    public static final int input_password_hint = 2131362259;
    public static final int input_password_title = 2131362272;
    public static final int input_phone_number_hint = 2131362266;
    public static final int input_phone_number_title = 2131362265;
    public static final int input_verification_hint = 2131362271;
    public static final int input_verification_title = 2131362269;
    public static final int install = 2131361985;
    public static final int install_alert_dialog_text = 2131362161;
    public static final int install_alert_dialog_title = 2131362160;
    public static final int install_app = 2131362316;
    public static final int install_button_install = 2131362157;
    public static final int install_button_installed = 2131362158;
    public static final int install_button_selected = 2131362159;
    public static final int install_download_progress_dialog_title = 2131362162;
    public static final int invalid_login_info = 2131362284;
    public static final int invalid_password = 2131362277;
    public static final int invalid_user = 2131362276;
    public static final int invalid_verification_code = 2131362279;
    /**
     * kilometer (2131361885) and meter (2131361884) are adjacent ids. A caller choosing a unit
     * label must still select the right field for the distance it is formatting.
     */
    public static final int kilometer = 2131361885;
    public static final int location_detail_keyword = 2131362005;
    public static final int location_share_message_alert = 2131362144;
    public static final int location_share_package = 2131362200;
    public static final int location_text_len = 2131362004;
    public static final int locked_device = 2131362286;
    public static final int log_dir = 2131362115;
    public static final int login = 2131362261;
    public static final int login_failed = 2131362275;
    public static final int mailbox139 = 2131362001;
    public static final int map_not_ready = 2131361886;
    /**
     * maps_api_key holds an int id and nothing else. Any key text it names lives outside this
     * class and has to be resolved from the id before use.
     */
    public static final int maps_api_key = 2131362073;
    public static final int menu_settings = 2131362163;
    public static final int menu_user_guide = 2131362164;
    public static final int meter = 2131361884;
    public static final int mobile = 2131361864;
    public static final int mobile2 = 2131361868;
    public static final int navigation_list_footer_text = 2131362312;
    public static final int net_search_failed = 2131361878;
    public static final int no_download_available = 2131361987;
    public static final int no_gps = 2131362191;
    public static final int no_headset = 2131362314;
    public static final int no_internet = 2131362190;
    public static final int no_navi_app = 2131361895;
    public static final int no_result = 2131361874;
    public static final int no_sdcard = 2131361898;
    public static final int no_sdcard_space = 2131361899;
    public static final int no_voice_recognition = 2131361894;
    public static final int number = 2131361872;
    /**
     * Several similar words have their own ids: ok 2131362196, cancel 2131362003,
     * button_cancel_title 2131362208, text_cancel 2131362352 and software_update_cancel
     * 2131362172. Replacing one field with another in a caller switches which resource is shown.
     * Editing one resource leaves the others as they were.
     */
    public static final int ok = 2131362196;
    public static final int other = 2131361867;
    public static final int other2 = 2131361871;
    public static final int password_is_too_short = 2131362280;
    public static final int password_mismatch_message = 2131362281;
    public static final int poi_search = 2131361883;
    public static final int poi_suggest_city_dialog_title = 2131361995;
    public static final int pref_check_lastest_version = 2131362175;
    public static final int preferred_headset = 2131362176;
    /**
     * The progress_dialog_* titles for login, logout, phone-number check, code verification and
     * register occupy 2131362290 to 2131362294. Within that block the ids follow the login,
     * check_phone_number, verify_code, register, logout order rather than the alphabetical one
     * below.
     */
    public static final int progress_dialog_check_phone_number_title = 2131362291;
    public static final int progress_dialog_check_update = 2131362231;
    public static final int progress_dialog_login_title = 2131362290;
    public static final int progress_dialog_logout_title = 2131362294;
    public static final int progress_dialog_register_title = 2131362293;
    public static final int progress_dialog_upload_crash_report = 2131362298;
    public static final int progress_dialog_verify_code_title = 2131362292;
    public static final int province = 2131361876;
    public static final int recognizer_error = 2131361896;
    public static final int register_country = 2131362258;
    public static final int register_failed = 2131362283;
    public static final int register_login_title = 2131362262;
    public static final int register_now = 2131362264;
    public static final int reinput_password_hint = 2131362260;
    public static final int resend = 2131362273;
    public static final int restrict_no_vtcp_message = 2131362185;
    public static final int return_main_activity = 2131361902;
    public static final int route_all = 2131361890;
    public static final int route_dest = 2131362140;
    public static final int route_searching = 2131361879;
    public static final int route_success = 2131361881;
    public static final int scan_music = 2131362385;
    public static final int scan_music_count = 2131362322;
    public static final int sdcard_full = 2131361900;
    public static final int search_failed = 2131362142;
    public static final int searching = 2131361877;
    public static final int select_contact_title = 2131362205;
    public static final int select_location_title = 2131362206;
    public static final int send_isight = 2131362310;
    public static final int send_location = 2131362311;
    public static final int send_picture = 2131362309;
    public static final int send_voice_message = 2131362308;
    public static final int set_shortcut_action = 2131362341;
    public static final int setting_about_title = 2131362135;
    /**
     * Each setting_*_title has a separately numbered title_setting_* relative. For example,
     * setting_keep_screen_on_title is 2131362126 and title_setting_keep_screen_on_title is
     * 2131361925. Code and layouts may refer to either, so changing the text behind one does not
     * change the other.
     */
    public static final int setting_auto_start_when_bluetooth_connected_info = 2131362128;
    public static final int setting_auto_start_when_bluetooth_connected_title = 2131362127;
    public static final int setting_customize_switch_action_title = 2131362134;
    public static final int setting_download_strategy_title = 2131362139;
    public static final int setting_download_title = 2131362138;
    public static final int setting_dual_sim_mode_title = 2131362243;
    public static final int setting_dual_sim_title = 2131362137;
    public static final int setting_dvr_title = 2131362133;
    public static final int setting_enable_notification_reader_title = 2131362247;
    public static final int setting_enable_speak_incoming_call_contact_name_title = 2131362129;
    public static final int setting_factory_reset_title = 2131362237;
    public static final int setting_feedback_title = 2131362136;
    public static final int setting_fm_transmitter_title = 2131362132;
    public static final int setting_headset_title = 2131362130;
    public static final int setting_help_title = 2131362241;
    public static final int setting_keep_screen_on_title = 2131362126;
    public static final int setting_navigation_app_title = 2131362131;
    /**
     * The two sim slot titles are consecutive: slot 1 is 2131362244 and slot 2 is 2131362245. A
     * slot index k from 1 to 2 corresponds to 2131362243 + k. That is the value of
     * setting_dual_sim_mode_title, which sits just below.
     */
    public static final int setting_sim_slot_1_title = 2131362244;
    public static final int setting_sim_slot_2_title = 2131362245;
    public static final int setting_tts_mode_title = 2131362242;
    public static final int shortcut_long_click_action_dialog_title = 2131361997;
    public static final int shortcut_long_click_action_remove = 2131361999;
    public static final int shortcut_long_click_action_set = 2131361998;
    public static final int sms_location_alert = 2131362146;
    public static final int sms_message_alert = 2131362143;
    public static final int sms_message_alert_dialog_title = 2131362145;
    public static final int sms_message_location_dialog_title = 2131362147;
    /**
     * sms_register_appkey, sms_register_appsecret and sms_register_keyword are ids 2131362006 to
     * 2131362008. Each field holds only that number, never the text it names.
     */
    public static final int sms_register_appkey = 2131362006;
    public static final int sms_register_appsecret = 2131362007;
    public static final int sms_register_keyword = 2131362008;
    public static final int software_update_cancel = 2131362172;
    public static final int software_update_notification_title = 2131362171;
    public static final int software_update_ok = 2131362173;
    public static final int software_uptodate = 2131362174;
    public static final int song_count = 2131362335;
    public static final int speak = 2131362307;
    /**
     * The stat_* ids for dialer, navigation and ximalayafm are consecutive, 2131362074 to
     * 2131362076. stat_vanilla_music (2131361792) is far away from them, so the group cannot be
     * tested by a single value range.
     */
    public static final int stat_dialer = 2131362074;
    public static final int stat_navigation = 2131362075;
    public static final int stat_vanilla_music = 2131361792;
    public static final int stat_ximalayafm = 2131362076;
    /**
     * stock_price_yuan, stock_price_jiao and stock_price_point are 2131362110, 2131362111 and
     * 2131362112. They follow directly after the nine stock_price_unit_* ids, forming one
     * contiguous block from 2131362101 to 2131362112.
     */
    public static final int stock_price_jiao = 2131362111;
    public static final int stock_price_point = 2131362112;
    /**
     * stock_info_getting_error is placed between the price names and the unit names rather than by
     * name. At 2131362448 it is numerically far from both groups.
     */
    public static final int stock_info_getting_error = 2131362448;
    /**
     * The nine unit ids run consecutively in step with the power of ten in their names. The id for
     * 10^k is 2131362101 + k, so stock_price_unit_1000 (k = 3) is 2131362104 and
     * stock_price_unit_100000000 (k = 8) is 2131362109. Nothing here enforces that relation. A
     * caller that computes an id from k instead of naming the field depends on these literals
     * staying consecutive.
     */
    public static final int stock_price_unit_1 = 2131362101;
    public static final int stock_price_unit_10 = 2131362102;
    public static final int stock_price_unit_100 = 2131362103;
    public static final int stock_price_unit_1000 = 2131362104;
    public static final int stock_price_unit_10000 = 2131362105;
    public static final int stock_price_unit_100000 = 2131362106;
    public static final int stock_price_unit_1000000 = 2131362107;
    public static final int stock_price_unit_10000000 = 2131362108;
    public static final int stock_price_unit_100000000 = 2131362109;
    public static final int stock_price_yuan = 2131362110;
    /**
     * The stock_type_* ids are consecutive in listing order, 2131362083 to 2131362100, even though
     * the numeric suffixes skip. type_15 is 2131362087 and type_21 is the next id, 2131362088.
     * Likewise type_42 is 2131362098 and type_81 is 2131362099. The suffix therefore cannot be
     * turned into an id by adding it to a base.
     */
    public static final int stock_type_11 = 2131362083;
    public static final int stock_type_12 = 2131362084;
    public static final int stock_type_13 = 2131362085;
    public static final int stock_type_14 = 2131362086;
    public static final int stock_type_15 = 2131362087;
    public static final int stock_type_21 = 2131362088;
    public static final int stock_type_22 = 2131362089;
    public static final int stock_type_23 = 2131362090;
    public static final int stock_type_24 = 2131362091;
    public static final int stock_type_25 = 2131362092;
    public static final int stock_type_26 = 2131362093;
    public static final int stock_type_31 = 2131362094;
    public static final int stock_type_32 = 2131362095;
    public static final int stock_type_33 = 2131362096;
    public static final int stock_type_41 = 2131362097;
    public static final int stock_type_42 = 2131362098;
    public static final int stock_type_81 = 2131362099;
    public static final int stock_type_82 = 2131362100;
    public static final int submit_button_title = 2131362306;
    public static final int submit_failed = 2131362254;
    public static final int submit_log = 2131362253;
    public static final int submit_successed = 2131362255;
    /**
     * The text_* ids sit high in the range, roughly 2131362330 to 2131362388. Several duplicate
     * the wording of older fields under new numbers. For example, text_cancel is 2131362352 versus
     * cancel 2131362003, and text_network_error is 2131362337 versus tts_network_error 2131362061.
     */
    public static final int text_add_channel_dialog_all = 2131362348;
    public static final int text_add_channel_dialog_default = 2131362347;
    public static final int text_add_stock = 2131362371;
    public static final int text_add_whole_channel = 2131362330;
    public static final int text_auto_download_song = 2131362343;
    public static final int text_cancel = 2131362352;
    public static final int text_cancel_song_download_dialog_title = 2131362356;
    public static final int text_channel_category = 2131362339;
    public static final int text_default_download_song_count = 2131362344;
    public static final int text_default_download_song_count_dialog_title = 2131362345;
    public static final int text_delete = 2131362351;
    public static final int text_delete_song_dialog_title = 2131362358;
    public static final int text_download = 2131362353;
    public static final int text_download_all_song = 2131362376;
    public static final int text_download_all_song_dialog_title = 2131362375;
    public static final int text_download_on_wifi_only = 2131362342;
    public static final int text_download_song_count_dialog_title = 2131362349;
    public static final int text_downloaded = 2131362382;
    public static final int text_downloading = 2131362383;
    public static final int text_empty = 2131362366;
    public static final int text_footer_stock_info_list = 2131362372;
    public static final int text_hot_music_channel_name = 2131362340;
    public static final int text_network_error = 2131362337;
    public static final int text_pause = 2131362354;
    public static final int text_qq_reader = 2131362388;
    public static final int text_redownload_dialog_title = 2131362350;
    public static final int text_refresh = 2131362338;
    public static final int text_select_all = 2131362355;
    public static final int text_select_item_count = 2131362381;
    public static final int text_sms_reader = 2131362386;
    public static final int text_song_download_dialog_title = 2131362357;
    /**
     * The text_song_status_* ids follow a fixed numeric order: downloaded 2131362359, downloading
     * 2131362360, pending 2131362361, remove 2131362362, failed 2131362363, paused 2131362364,
     * unsubscribe 2131362365. A status-to-text lookup must pair each status with its own field,
     * because name order and id order differ.
     */
    public static final int text_song_status_downloaded = 2131362359;
    public static final int text_song_status_downloading = 2131362360;
    public static final int text_song_status_failed = 2131362363;
    public static final int text_song_status_paused = 2131362364;
    public static final int text_song_status_pending = 2131362361;
    public static final int text_song_status_remove = 2131362362;
    public static final int text_song_status_unsubscribe = 2131362365;
    public static final int text_subscribe_recommend_channel_dialog_title = 2131362379;
    public static final int text_take_picture_watermark = 2131362369;
    public static final int text_unsubscribe = 2131362384;
    public static final int text_wechat_reader = 2131362387;
    public static final int then_drive = 2131361889;
    /**
     * The title_* fields form a second, lower-numbered family that often mirrors other names.
     * title_about_all_rights_reserved is 2131361945 while about_all_rights_reserved is 2131362182,
     * and title_software_update_ok is 2131361975 while software_update_ok is 2131362173. Each pair
     * is two independent ids.
     */
    public static final int title_about_all_rights_reserved = 2131361945;
    public static final int title_action_bar_about = 2131361816;
    public static final int title_action_bar_action_chooser = 2131361815;
    public static final int title_action_bar_dvr_setting = 2131362198;
    public static final int title_action_bar_fm_transmitter = 2131361817;
    public static final int title_action_bar_main = 2131361813;
    public static final int title_action_bar_setting = 2131361814;
    public static final int title_action_shortcut_double_click = 2131361993;
    public static final int title_action_shortcut_header_down_button = 2131361992;
    public static final int title_action_shortcut_header_ok_button = 2131361990;
    public static final int title_action_shortcut_header_up_button = 2131361991;
    public static final int title_action_shortcut_long_click = 2131361994;
    public static final int title_action_user_group_name = 2131361863;
    public static final int title_add_contact = 2131361858;
    public static final int title_add_location = 2131361963;
    public static final int title_anavi_call_center = 2131361849;
    public static final int title_anavi_call_center_navigation_install = 2131361846;
    public static final int title_anavi_call_center_navigation_version = 2131361847;
    public static final int title_back_button = 2131362321;
    public static final int title_bluetooth_selection_dialog = 2131362000;
    public static final int title_btn_about_check_app_update = 2131361944;
    public static final int title_btn_exit = 2131361818;
    public static final int title_btn_install = 2131361848;
    public static final int title_btn_refresh_contact = 2131361857;
    public static final int title_btn_scan_music_file = 2131361860;
    public static final int title_btn_set_destination = 2131361950;
    public static final int title_btn_setting_add = 2131361822;
    public static final int title_btn_setting_done = 2131361821;
    public static final int title_btn_setting_help = 2131361819;
    public static final int title_btn_setting_run = 2131361820;
    public static final int title_call_log_limit = 2131361859;
    public static final int title_call_log_limit_dialog = 2131361960;
    public static final int title_clear_all_song_dialog = 2131362331;
    public static final int title_clear_download_songs_button = 2131362325;
    public static final int title_device_version_name = 2131361943;
    /**
     * The title_diagnositcs_bluetooth_* ids run device_id 2131361850, version 2131361851,
     * fm_channel 2131361852, rssi 2131361853, link_quality 2131361854. This differs from their
     * alphabetical listing.
     */
    public static final int title_diagnositcs_bluetooth_device_id = 2131361850;
    public static final int title_diagnositcs_bluetooth_fm_channel = 2131361852;
    public static final int title_diagnositcs_bluetooth_link_quality = 2131361854;
    public static final int title_diagnositcs_bluetooth_rssi = 2131361853;
    public static final int title_diagnositcs_bluetooth_version = 2131361851;
    public static final int title_download_songs_info = 2131362326;
    public static final int title_dvr_file_limit = 2131361956;
    public static final int title_dvr_file_limit_dialog = 2131361957;
    public static final int title_enable_read_sms = 2131361988;
    public static final int title_feedback_introduction = 2131362324;
    public static final int title_foreground_service_content_text = 2131361811;
    public static final int title_foreground_service_ticker_text = 2131361812;
    public static final int title_gaia_action_shortcut_setting = 2131361989;
    public static final int title_group = 2131361946;
    public static final int title_help_dialog = 2131361862;
    /**
     * Most title_help_message_* ids fall between 2131361907 and 2131361924.
     * title_help_message_dial is the exception at 2131362201, so any check by value range would
     * miss it.
     */
    public static final int title_help_message_add_group = 2131361919;
    public static final int title_help_message_all_contact_dial = 2131361914;
    public static final int title_help_message_anavi_call_center_navigation = 2131361917;
    public static final int title_help_message_call_log_dial = 2131361909;
    public static final int title_help_message_dial = 2131362201;
    public static final int title_help_message_dvr = 2131361912;
    public static final int title_help_message_favorite_dial = 2131361908;
    public static final int title_help_message_location_share_navigation = 2131361924;
    public static final int title_help_message_navigation = 2131361916;
    public static final int title_help_message_private_headset = 2131361920;
    public static final int title_help_message_quick_navigation = 2131361918;
    public static final int title_help_message_recent_navigation = 2131361923;
    public static final int title_help_message_sms_reader = 2131361921;
    public static final int title_help_message_take_picture = 2131361913;
    public static final int title_help_message_test_microphone = 2131361922;
    public static final int title_help_message_user_group = 2131361911;
    public static final int title_help_message_vanilla_music = 2131361910;
    public static final int title_help_message_voice_dial = 2131361907;
    public static final int title_help_message_voice_navigation = 2131361915;
    public static final int title_install_dialog = 2131361982;
    public static final int title_install_dialog_message = 2131361983;
    public static final int title_install_progress_dialog_message = 2131361984;
    public static final int title_local_music_file = 2131361861;
    public static final int title_location_share_message_alert_dialog = 2131361972;
    /**
     * The music mode ids run dialog 2131361903, repeat 2131361904, repeat_once 2131361905, random
     * 2131361906. A mode index from 0 to 2 would map to 2131361904 + index only while these
     * literals stay adjacent.
     */
    public static final int title_music_mode_dialog = 2131361903;
    public static final int title_music_mode_random = 2131361906;
    public static final int title_music_mode_repeat = 2131361904;
    public static final int title_music_mode_repeat_once = 2131361905;
    public static final int title_navigation_app = 2131361958;
    /**
     * The five title_navigation_app_ option ids are consecutive from 2131361964 to 2131361968. The
     * default option holds the lowest value, 2131361964, and the others follow in a different
     * order from the listing below.
     */
    public static final int title_navigation_app_amap = 2131361966;
    public static final int title_navigation_app_anavi = 2131361965;
    public static final int title_navigation_app_baidumap = 2131361967;
    public static final int title_navigation_app_default = 2131361964;
    public static final int title_navigation_app_dialog = 2131361959;
    public static final int title_navigation_app_googlemap = 2131361968;
    public static final int title_poi_no_result = 2131361949;
    public static final int title_preferred_headset = 2131361961;
    public static final int title_preferred_headset_dialog = 2131361962;
    public static final int title_private_channel = 2131362334;
    public static final int title_radio_btn_gaia_device = 2131361955;
    public static final int title_radio_btn_hid_device = 2131361954;
    public static final int title_radio_btn_vtcp_device = 2131361953;
    public static final int title_refresh_contact = 2131361856;
    public static final int title_refresh_contact_dialog = 2131361855;
    public static final int title_remove_channel_button = 2131362332;
    public static final int title_scan_music_button = 2131362320;
    public static final int title_scan_music_folder_dialog = 2131362319;
    public static final int title_set_quick_navigation_destination = 2131361948;
    public static final int title_setting_about_title = 2131361932;
    public static final int title_setting_auto_start_when_bluetooth_connected_info = 2131361927;
    public static final int title_setting_auto_start_when_bluetooth_connected_title = 2131361926;
    public static final int title_setting_bluetooth_headset = 2131361934;
    public static final int title_setting_device_setting = 2131361936;
    public static final int title_setting_fm_transmitter = 2131361937;
    public static final int title_setting_fm_transmitter_title = 2131361931;
    public static final int title_setting_headset_title = 2131361928;
    public static final int title_setting_keep_screen_on_title = 2131361925;
    public static final int title_setting_music_app_title = 2131361929;
    public static final int title_setting_music_player_title = 2131361933;
    public static final int title_setting_navigation_app = 2131361935;
    public static final int title_setting_navigation_app_title = 2131361930;
    public static final int title_sms_message_alert_dialog = 2131361971;
    public static final int title_software_update_cancel = 2131361974;
    public static final int title_software_update_notification = 2131361973;
    public static final int title_software_update_ok = 2131361975;
    public static final int title_software_uptodate = 2131361976;
    public static final int title_user_group_tts = 2131361947;
    public static final int title_user_qq_group = 2131362323;
    public static final int title_version_name = 2131361942;
    /**
     * The two wait-for-location titles are adjacent: _1 is 2131361969 and _2 is 2131361970. They
     * are separate from wait_my_location (2131361880).
     */
    public static final int title_wait_for_location_1 = 2131361969;
    public static final int title_wait_for_location_2 = 2131361970;
    public static final int to = 2131361892;
    /**
     * The toast_* ids are scattered between 2131362002 and 2131362380. A toast is identified only
     * by naming its field, not by its value falling in a range.
     */
    public static final int toast_already_full_subscribe = 2131362377;
    public static final int toast_at_least_one_enable_switch_action = 2131362302;
    public static final int toast_can_not_play_music_when_phone_in_call = 2131362378;
    public static final int toast_can_not_play_song = 2131362368;
    public static final int toast_channel_recommend_not_download = 2131362380;
    public static final int toast_download_on_wifi_only = 2131362346;
    public static final int toast_media_record_fail = 2131362002;
    public static final int toast_no_support_take_picture = 2131362370;
    public static final int toast_out_of_memory = 2131362374;
    public static final int toast_preview_on_wifi = 2131362367;
    public static final int toast_scan_music_result = 2131362227;
    public static final int toast_take_picture_fail = 2131362373;
    public static final int toast_unsupport_preview = 2131362336;
    public static final int toast_vtcp_connection_failed = 2131362252;
    public static final int toast_wait_for_download = 2131362333;
    /**
     * Each tts_action_* id and its _detail partner are spaced by no fixed amount. tts_action_dial
     * is 2131362392 and its detail is 2131362409, a gap of 17. tts_action_all_contact_dial is
     * 2131362011 and its detail is 2131362425, a gap of 414. A detail id must therefore always be
     * taken from its own field, never derived from the base id.
     */
    public static final int tts_action_all_contact_dial = 2131362011;
    public static final int tts_action_all_contact_dial_detail = 2131362425;
    public static final int tts_action_anavi_call_center_navigation = 2131362012;
    public static final int tts_action_anavi_call_center_navigation_detail = 2131362418;
    public static final int tts_action_call_log_dial = 2131362013;
    public static final int tts_action_call_log_dial_detail = 2131362424;
    public static final int tts_action_device_selector = 2131362014;
    public static final int tts_action_diagnositcs = 2131362015;
    public static final int tts_action_dial = 2131362392;
    public static final int tts_action_dial_detail = 2131362409;
    public static final int tts_action_dial_group = 2131362393;
    public static final int tts_action_dial_group_detail = 2131362411;
    public static final int tts_action_dvr_record = 2131362016;
    public static final int tts_action_dvr_record_detail = 2131362421;
    public static final int tts_action_dvr_snapshot = 2131362017;
    public static final int tts_action_favorite_dial = 2131362018;
    public static final int tts_action_favorite_dial_detail = 2131362423;
    public static final int tts_action_location_share_navigation = 2131362019;
    public static final int tts_action_location_share_navigation_detail = 2131362416;
    public static final int tts_action_navigation = 2131362394;
    public static final int tts_action_navigation_detail = 2131362410;
    public static final int tts_action_navigation_group = 2131362395;
    public static final int tts_action_navigation_group_detail = 2131362412;
    public static final int tts_action_navigation_navigating = 2131362396;
    public static final int tts_action_private_headset = 2131362020;
    public static final int tts_action_quick_navigation = 2131362021;
    public static final int tts_action_quick_navigation_detail = 2131362417;
    public static final int tts_action_recent_navigation = 2131362022;
    public static final int tts_action_recent_navigation_detail = 2131362419;
    public static final int tts_action_sms_navigation = 2131362023;
    public static final int tts_action_sms_reader = 2131362024;
    public static final int tts_action_stock_info_channel = 2131362398;
    public static final int tts_action_take_picture = 2131362025;
    public static final int tts_action_test_microphone = 2131362026;
    public static final int tts_action_third_party_music_app = 2131362027;
    public static final int tts_action_traffic_info_channel = 2131362399;
    public static final int tts_action_user_group = 2131362028;
    public static final int tts_action_vanilla_music = 2131362029;
    public static final int tts_action_vanilla_music_detail = 2131362414;
    public static final int tts_action_voice_dial = 2131362030;
    public static final int tts_action_voice_dial_detail = 2131362422;
    public static final int tts_action_voice_navigation = 2131362031;
    public static final int tts_action_voice_navigation_detail = 2131362420;
    public static final int tts_action_ximalayafm = 2131362397;
    public static final int tts_action_ximalayafm_detail = 2131362415;
    public static final int tts_all_shortcut_action = 2131362407;
    public static final int tts_all_shortcut_action_detail = 2131362408;
    public static final int tts_back = 2131362071;
    public static final int tts_calc_route_plan_fail = 2131362048;
    public static final int tts_call_anavi_call_center = 2131362056;
    public static final int tts_call_center_login_fail = 2131362058;
    public static final int tts_channel_has_new_song = 2131362440;
    public static final int tts_channel_not_ready = 2131362438;
    public static final int tts_channel_recommend_not_download = 2131362439;
    public static final int tts_connected_to_carspirit = 2131362435;
    public static final int tts_connected_to_headset = 2131362436;
    public static final int tts_device_connected = 2131362391;
    public static final int tts_device_connected_detail = 2131362413;
    public static final int tts_error_no_location_result = 2131362063;
    public static final int tts_error_no_network = 2131362062;
    public static final int tts_error_no_voice = 2131362064;
    public static final int tts_error_timeout = 2131362065;
    /**
     * tts_exit_navigation (2131362047) and exit_navigation (2131362184) are independent ids. The
     * same holds for tts_no_gps (2131362046) versus no_gps (2131362191).
     */
    public static final int tts_exit_navigation = 2131362047;
    public static final int tts_hot_music_channel_name = 2131362400;
    public static final int tts_incoming_call = 2131362044;
    public static final int tts_incoming_qq_message = 2131362447;
    public static final int tts_incoming_wechat_message = 2131362446;
    public static final int tts_list_holder_item = 2131362068;
    public static final int tts_local_muisc_name = 2131362401;
    public static final int tts_location_share_message_alert = 2131362042;
    public static final int tts_make_call = 2131362032;
    public static final int tts_multi_contact_for_selection = 2131362036;
    public static final int tts_multi_contact_for_selection_detail = 2131362430;
    public static final int tts_multi_destination_for_selection = 2131362055;
    public static final int tts_multi_location_for_destination = 2131362052;
    public static final int tts_multi_location_for_destination_detail = 2131362433;
    public static final int tts_multi_phone_number_for_contact = 2131362033;
    public static final int tts_navigation_move_to_front = 2131362437;
    public static final int tts_network_error = 2131362061;
    public static final int tts_next_song = 2131362070;
    public static final int tts_next_song_detail = 2131362427;
    public static final int tts_no_call_center = 2131362059;
    public static final int tts_no_contact = 2131362038;
    public static final int tts_no_gps = 2131362046;
    public static final int tts_no_internet = 2131362060;
    public static final int tts_no_location = 2131362049;
    public static final int tts_no_login_anavi_call_center = 2131362057;
    public static final int tts_no_notification_message = 2131362072;
    public static final int tts_no_voice = 2131362037;
    /**
     * The press-ok prompts come in base/_or_other pairs that are adjacent in their base form.
     * tts_press_ok_to_dial is 2131362034 and tts_press_ok_to_dial_or_other is 2131362035. Their
     * _detail forms are also adjacent, at 2131362428 and 2131362429.
     */
    public static final int tts_press_ok_to_dial = 2131362034;
    public static final int tts_press_ok_to_dial_detail = 2131362428;
    public static final int tts_press_ok_to_dial_or_other = 2131362035;
    public static final int tts_press_ok_to_dial_or_other_detail = 2131362429;
    public static final int tts_press_ok_to_navigation = 2131362050;
    public static final int tts_press_ok_to_navigation_detail = 2131362431;
    public static final int tts_press_ok_to_navigation_or_other = 2131362051;
    public static final int tts_press_ok_to_navigation_or_other_detail = 2131362432;
    public static final int tts_prev_song = 2131362069;
    public static final int tts_prev_song_detail = 2131362426;
    public static final int tts_qq_message_alert = 2131362041;
    public static final int tts_received_voice_message = 2131362043;
    public static final int tts_search_failed = 2131362054;
    public static final int tts_set_destination_to = 2131362045;
    public static final int tts_sms_message_alert = 2131362039;
    /**
     * The spoken stock ids run current_price 2131362441, current_point 2131362442, up_percentage
     * 2131362443, down_percentage 2131362444, no_change 2131362445. Current_price is one below
     * current_point even though it is listed after it.
     */
    public static final int tts_stock_current_point = 2131362442;
    public static final int tts_stock_current_price = 2131362441;
    public static final int tts_stock_down_percentage = 2131362444;
    public static final int tts_stock_no_change = 2131362445;
    public static final int tts_stock_up_percentage = 2131362443;
    public static final int tts_string = 2131362402;
    public static final int tts_test_microphone_start_record = 2131362066;
    public static final int tts_test_microphone_stop_record = 2131362067;
    /**
     * tts_voice_dial (2131362403) and tts_voice_navigation (2131362404) have detail forms exactly
     * two higher, 2131362405 and 2131362406. This regular gap holds only for this pair, unlike the
     * tts_action_* pairs above.
     */
    public static final int tts_voice_dial = 2131362403;
    public static final int tts_voice_dial_detail = 2131362405;
    public static final int tts_voice_navigation = 2131362404;
    public static final int tts_voice_navigation_detail = 2131362406;
    public static final int tts_wait_for_poi_search = 2131362053;
    public static final int tts_warning_no_location = 2131362434;
    public static final int tts_wechat_message_alert = 2131362040;
    public static final int unknown_incoming_call = 2131361901;
    /**
     * version_name (2131362179), device_version_name (2131362180), title_version_name (2131361942)
     * and title_device_version_name (2131361943) are four distinct ids. Callers must choose the
     * exact field they mean.
     */
    public static final int version_name = 2131362179;
    public static final int voice_search = 2131362141;
    public static final int wait_my_location = 2131361880;
    public static final int work = 2131361865;
    public static final int work2 = 2131361869;
    /**
     * The last two ids, 2131362318 and 2131362317, are consecutive. They sit directly above
     * install_app (2131362316) and activity_install_app_title (2131362315).
     */
    public static final int ximalayafm_app_description = 2131362318;
    public static final int ximalayafm_app_name = 2131362317;
}
