/*
 * Collects string resource ids from the generated R.string class in one final class, and each
 * field holds the id of the resource with the same name. It holds ids, not text: a caller turns
 * one into words with a Context or Resources, for example getString(StringResourceIds.app_name)
 * gives app_name's text for the active locale. It has no methods, no mutable state and no call
 * order.
 */
package com.cyviren.vdrivo;

/**
 * Aggregate string resources for common use
 * 
 */
public final class StringResourceIds {

	/**
	 * The action-owner and long-click shortcut entries come first. Each field copies the int that
	 * R.string assigned to the same-named resource, so the name here and the resource name must
	 * stay identical.
	 */
	public static final int default_action_owner = R.string.default_action_owner;
	public static final int shortcut_long_click_action_dialog_title = R.string.shortcut_long_click_action_dialog_title;
	public static final int shortcut_long_click_action_set = R.string.shortcut_long_click_action_set;
	public static final int shortcut_long_click_action_remove = R.string.shortcut_long_click_action_remove;
	/**
	 * dvr_dir holds an id, not a folder name. The folder text exists only after resolving it, as
	 * with getString(dvr_dir), and it can vary with the resource configuration like any other
	 * string.
	 */
	public static final int dvr_dir = R.string.dvr_dir;
	public static final int app_name = R.string.app_name;
	/**
	 * Passing about or app_name where a String is expected, such as through String.valueOf, gives
	 * the decimal id rather than the text. getString is the step that produces words.
	 */
	public static final int about = R.string.about;
	/**
	 * The ticker and content entries sit side by side but resolve on their own, so translating one
	 * resource leaves the other's text unchanged.
	 */
	public static final int title_foreground_service_ticker_text = R.string.title_foreground_service_ticker_text;
	public static final int title_foreground_service_content_text = R.string.title_foreground_service_content_text;
	
	/* items in the action bar option menu */
	public static final int title_action_bar_main = R.string.title_action_bar_main;
	/**
	 * The action bar titles continue here. A new menu title resource becomes reachable through
	 * this class only once a matching line is added, because nothing here is generated.
	 */
	public static final int title_action_bar_setting = R.string.title_action_bar_setting;
	public static final int title_action_bar_action_chooser = R.string.title_action_bar_action_chooser;
	public static final int title_action_bar_about = R.string.title_action_bar_about;
	public static final int title_action_bar_fm_transmitter = R.string.title_action_bar_fm_transmitter;
	
	/**
	 * Two ids are equal only when they name the same resource, so an int comparison against these
	 * button ids identifies the label without loading any text.
	 */
	public static final int title_btn_setting_run = R.string.title_btn_setting_run;
	public static final int title_btn_setting_done = R.string.title_btn_setting_done;
	public static final int title_btn_setting_add = R.string.title_btn_setting_add;
	
	/**
	 * The action_*_name block gives one name id per action. Removing or renaming any of these
	 * resources makes its line fail to compile, because R.string no longer has that field.
	 */
	public static final int action_voice_dial_name = R.string.action_voice_dial_name;
	public static final int action_favorite_dial_name = R.string.action_favorite_dial_name;
	public static final int action_call_log_dial_name = R.string.action_call_log_dial_name;
	public static final int action_voice_navigation_name = R.string.action_voice_navigation_name;
	public static final int action_sms_navigation_name = R.string.action_sms_navigation_name;
	public static final int action_recent_navigation_name = R.string.action_recent_navigation_name;
	public static final int action_quick_navigation_name = R.string.action_quick_navigation_name;
	public static final int action_location_share_navigation_name = R.string.action_location_share_navigation_name;
	/**
	 * The same rule holds for the following entries: a field compiles only while R.string has a
	 * field with exactly that name.
	 */
	public static final int action_vanilla_music_name = R.string.action_vanilla_music_name;
	public static final int action_dvr_record_name = R.string.action_dvr_record_name;
	public static final int action_dvr_snapshot_name = R.string.action_dvr_snapshot_name;
	public static final int action_add_group_name = R.string.action_add_group_name;
	public static final int action_user_group_name = R.string.action_user_group_name;
	public static final int action_add_action_name = R.string.action_add_action_name;
	/**
	 * The values come from the build, not from the order of declaration, so moving a line or
	 * regrouping these names changes no id.
	 */
	public static final int action_all_contact_dial_name = R.string.action_all_contact_dial_name;
	public static final int action_anavi_call_center_navigation_name= R.string.action_anavi_call_center_navigation_name;
	public static final int action_take_picture = R.string.action_take_picture;
	public static final int action_test_microphone_name = R.string.action_test_microphone_name;
	public static final int action_third_party_music_app_name = R.string.action_third_party_music_app_name;
	/**
	 * action_diagnositcs_name is used as written. The matching resource has the same name, and so
	 * do the title_ and tts_ entries built on it further down.
	 */
	public static final int action_diagnositcs_name= R.string.action_diagnositcs_name;
	public static final int action_device_selector_name = R.string.action_device_selector_name;
	public static final int action_private_headset_name = R.string.action_private_headset_name;
	public static final int action_sms_reader_name = R.string.action_sms_reader_name;
	
	/**
	 * The stat_ and event_ entries start here. Whether any of them takes format arguments is
	 * decided by its resource text, not by this class.
	 */
	public static final int stat_vanilla_music = R.string.stat_vanilla_music;
	public static final int event_voice_dial = R.string.event_voice_dial;
	public static final int event_dial = R.string.event_dial;
	public static final int event_call_log_dial = R.string.event_call_log_dial;
	/**
	 * event_navigation and event_voice_navigation are separate resources even though they sit
	 * together. Editing the text of one leaves the other unchanged.
	 */
	public static final int event_navigation = R.string.event_navigation;
	public static final int event_voice_navigation = R.string.event_voice_navigation;
	public static final int event_quick_navigation_use_destination = R.string.event_quick_navigation_use_destination;
	/**
	 * There are six vanilla music event ids: the base entry plus prev, next, fastforward,
	 * fastbackward and play_pause. None is derived from another, and each maps to its own
	 * resource.
	 */
	public static final int event_vanilla_music = R.string.event_vanilla_music;
	public static final int event_vanilla_music_prev = R.string.event_vanilla_music_prev;
	public static final int event_vanilla_music_next = R.string.event_vanilla_music_next;
	public static final int event_vanilla_music_fastforward = R.string.event_vanilla_music_fastforward;
	public static final int event_vanilla_music_fastbackward = R.string.event_vanilla_music_fastbackward;
	public static final int event_vanilla_music_play_pause = R.string.event_vanilla_music_play_pause;
	/**
	 * The read and ignore message events, then misc and private headset, close the event_ block.
	 * Their values stay ids until they are resolved through a Context.
	 */
	public static final int event_read_sms_message = R.string.event_read_sms_message;
	public static final int event_ignore_sms_message = R.string.event_ignore_sms_message;
	public static final int event_misc = R.string.event_misc;
	public static final int event_private_headset = R.string.event_private_headset;
	
	/**
	 * The title_help_message_ entries begin here, one per topic. The same getString call turns
	 * each into text for the current locale.
	 */
	public static final int title_help_message_voice_dial = R.string.title_help_message_voice_dial;
	public static final int title_help_message_call_log_dial = R.string.title_help_message_call_log_dial;
	public static final int title_help_message_quick_navigation = R.string.title_help_message_quick_navigation;
	public static final int title_help_message_voice_navigation = R.string.title_help_message_voice_navigation;
	public static final int title_help_message_vanilla_music = R.string.title_help_message_vanilla_music;
	public static final int title_help_message_dvr = R.string.title_help_message_dvr;
	/**
	 * Resource ids are assigned per build, so an int saved by one build is not guaranteed to name
	 * the same resource in another.
	 */
	public static final int title_help_message_take_picture = R.string.title_help_message_take_picture;
	public static final int title_help_message_user_group = R.string.title_help_message_user_group;
	public static final int title_help_message_add_group = R.string.title_help_message_add_group;
	public static final int title_help_message_all_contact_dial = R.string.title_help_message_all_contact_dial;
	public static final int title_help_message_anavi_call_center_navigation = R.string.title_help_message_anavi_call_center_navigation;
	/**
	 * Several help names share wording with action_ fields above, such as navigation and
	 * favorite_dial. Each line still reads its own R.string field, so the texts can differ.
	 */
	public static final int title_help_message_navigation = R.string.title_help_message_navigation;
	public static final int title_help_message_favorite_dial = R.string.title_help_message_favorite_dial;
	public static final int title_help_message_recent_navigation = R.string.title_help_message_recent_navigation;
	public static final int title_help_message_sms_reader = R.string.title_help_message_sms_reader;
	public static final int title_help_message_test_microphone = R.string.title_help_message_test_microphone;
	/**
	 * The help block ends here. A new help topic needs both a resource and a line in this class
	 * before it can be reached through it.
	 */
	public static final int title_help_message_private_headset = R.string.title_help_message_private_headset;
	public static final int title_help_message_location_share_navigation = R.string.title_help_message_location_share_navigation;
	
	/**
	 * The title_setting_ ids cover setting titles and one info text. The auto start _title and
	 * _info entries are separate resources, and each is resolved by itself.
	 */
	public static final int title_setting_keep_screen_on_title = R.string.title_setting_keep_screen_on_title;
	public static final int title_setting_auto_start_when_bluetooth_connected_title = R.string.title_setting_auto_start_when_bluetooth_connected_title;
	public static final int title_setting_auto_start_when_bluetooth_connected_info = R.string.title_setting_auto_start_when_bluetooth_connected_info;
	public static final int title_setting_headset_title = R.string.title_setting_headset_title;
	public static final int title_setting_music_app_title = R.string.title_setting_music_app_title;
	/**
	 * Pairs such as music_app_title and music_player_title, or navigation_app_title and
	 * navigation_app, are distinct ids. Choosing the wrong one still compiles, since every field
	 * is just an int.
	 */
	public static final int title_setting_navigation_app_title = R.string.title_setting_navigation_app_title;
	public static final int title_setting_fm_transmitter_title = R.string.title_setting_fm_transmitter_title;
	public static final int title_setting_about_title = R.string.title_setting_about_title;
	public static final int title_setting_music_player_title = R.string.title_setting_music_player_title;
	/**
	 * These entries finish the setting titles. All fields are public static final, so any class
	 * can read them without creating an instance.
	 */
	public static final int title_setting_bluetooth_headset = R.string.title_setting_bluetooth_headset;
	public static final int title_setting_navigation_app = R.string.title_setting_navigation_app;
	public static final int title_setting_device_setting = R.string.title_setting_device_setting;
	public static final int title_setting_fm_transmitter = R.string.title_setting_fm_transmitter;
	
	/**
	 * The about-screen ids are for the update button, the rights notice and two version titles.
	 * This class supplies no version numbers, only the ids of their labels.
	 */
	public static final int title_btn_about_check_app_update = R.string.title_btn_about_check_app_update;
	public static final int title_about_all_rights_reserved = R.string.title_about_all_rights_reserved;
	public static final int title_version_name = R.string.title_version_name;
	public static final int title_device_version_name = R.string.title_device_version_name;
	
	/**
	 * The group, quick-navigation destination and POI titles still need a Context to become text,
	 * and the same holds for every id in this class.
	 */
	public static final int title_group = R.string.title_group;
	public static final int title_user_group_tts = R.string.title_user_group_tts;
	public static final int title_set_quick_navigation_destination = R.string.title_set_quick_navigation_destination;
	public static final int title_btn_set_destination = R.string.title_btn_set_destination;
	public static final int title_poi_no_result = R.string.title_poi_no_result;
	
	/**
	 * The four fm_clear_scan_result_dialog entries give the title, text, ok and cancel ids for one
	 * dialog. Each can be resolved, or handed to an Android API that accepts a string resource id.
	 */
	public static final int fm_clear_scan_result_dialog_title = R.string.fm_clear_scan_result_dialog_title;
	public static final int fm_clear_scan_result_dialog_text = R.string.fm_clear_scan_result_dialog_text;
	public static final int fm_clear_scan_result_dialog_ok_button = R.string.fm_clear_scan_result_dialog_ok_button;
	public static final int fm_clear_scan_result_dialog_cancel_button = R.string.fm_clear_scan_result_dialog_cancel_button;
	/**
	 * The common_topbar and common_searchbox ids sit beside the FM dialog lines but are unrelated
	 * resources. Blank lines and grouping in this class have no effect on the compiled values.
	 */
	public static final int common_topbar_right_text_search = R.string.common_topbar_right_text_search;
	public static final int common_searchbox_search_hint_text = R.string.common_searchbox_search_hint_text;
	
	
	/**
	 * The call center titles cover install, version and the center itself. Their names are kept
	 * exactly as the resources spell them.
	 */
	public static final int title_anavi_call_center_navigation_install = R.string.title_anavi_call_center_navigation_install;
	public static final int title_anavi_call_center_navigation_version = R.string.title_anavi_call_center_navigation_version;
	public static final int title_anavi_call_center = R.string.title_anavi_call_center;
	
	/**
	 * title_btn_install and the plain install entry further down are different resources, so the
	 * two can carry different text.
	 */
	public static final int title_btn_install = R.string.title_btn_install;
	
	/**
	 * There are five diagnositcs titles, for bluetooth version, device id, FM channel, RSSI and
	 * link quality. They are only labels; the readings themselves never pass through this class.
	 */
	public static final int title_diagnositcs_bluetooth_version = R.string.title_diagnositcs_bluetooth_version;
	public static final int title_diagnositcs_bluetooth_device_id = R.string.title_diagnositcs_bluetooth_device_id;
	public static final int title_diagnositcs_bluetooth_fm_channel = R.string.title_diagnositcs_bluetooth_fm_channel;
	public static final int title_diagnositcs_bluetooth_rssi = R.string.title_diagnositcs_bluetooth_rssi;
	public static final int title_diagnositcs_bluetooth_link_quality = R.string.title_diagnositcs_bluetooth_link_quality;
	
	/**
	 * The contact refresh dialog, refresh title, refresh button and add-contact ids are four
	 * separate resources, followed by the call log limit title.
	 */
	public static final int title_refresh_contact_dialog = R.string.title_refresh_contact_dialog;
	public static final int title_refresh_contact = R.string.title_refresh_contact;
	public static final int title_btn_refresh_contact = R.string.title_btn_refresh_contact;
	public static final int title_add_contact = R.string.title_add_contact;
	public static final int title_call_log_limit =  R.string.title_call_log_limit;
	
	/**
	 * title_action_user_group_name is distinct from action_user_group_name above, even though
	 * their names overlap.
	 */
	public static final int title_btn_scan_music_file = R.string.title_btn_scan_music_file;
	public static final int title_local_music_file = R.string.title_local_music_file;
	public static final int title_help_dialog = R.string.title_help_dialog;
	public static final int title_action_user_group_name = R.string.title_action_user_group_name;	
	/**
	 * mobile, work and home and their twins ending in 2 are separate resources. Resolving mobile
	 * and mobile2 can give unrelated texts, because nothing ties one id to the other.
	 */
	public static final int mobile = R.string.mobile;	
	public static final int work = R.string.work;
	public static final int home = R.string.home;
	public static final int mobile2 = R.string.mobile2;	
	public static final int work2 = R.string.work2;
	public static final int home2 = R.string.home2;
	/**
	 * other2 completes the set ending in 2, while other opens the next group. The two are
	 * unrelated ids, and only the layout separates them.
	 */
	public static final int other2 = R.string.other2;
	
	public static final int other = R.string.other;	
	/**
	 * contact, number, no_result, province and city resolve through the current locale like every
	 * other id here.
	 */
	public static final int contact = R.string.contact;
	public static final int number = R.string.number;
	public static final int no_result = R.string.no_result;
	public static final int province = R.string.province;
	public static final int city = R.string.city;
	
	/**
	 * These cover search and route labels from cancel through current_location. Being constants,
	 * they record nothing about progress or failure themselves.
	 */
	public static final int cancel = R.string.cancel;
	/**
	 * location_text_len is an id like its neighbours, so any length it describes lives in the
	 * resource text, not in this int.
	 */
	public static final int location_text_len = R.string.location_text_len;
	public static final int location_detail_keyword = R.string.location_detail_keyword;
	public static final int net_search_failed = R.string.net_search_failed;	
	public static final int searching = R.string.searching;	
	public static final int route_searching = R.string.route_searching;	
	public static final int wait_my_location = R.string.wait_my_location;
	public static final int route_success = R.string.route_success;	
	public static final int current_location = R.string.current_location;
	
	public static final int address = R.string.address;
	
	public static final int poi_search = R.string.poi_search;
	/**
	 * meter and kilometer only name unit labels. No distance arithmetic or choice of unit happens
	 * in this class.
	 */
	public static final int meter = R.string.meter;	
	public static final int kilometer = R.string.kilometer;	
	public static final int map_not_ready = R.string.map_not_ready;
	public static final int arrive = R.string.arrive;
	public static final int route_all = R.string.route_all;	
	
	/**
	 * then_drive, to and at each map to their own resource. This class does no joining or
	 * formatting, so any sentence built from them is put together by the caller.
	 */
	public static final int then_drive = R.string.then_drive;
	public static final int to = R.string.to;
	
	public static final int at = R.string.at;
	/**
	 * These are error label ids only; no error is raised or handled in this class.
	 */
	public static final int no_voice_recognition = R.string.no_voice_recognition;	
	public static final int no_navi_app = R.string.no_navi_app;
	public static final int recognizer_error = R.string.recognizer_error;	
	public static final int error = R.string.error;
	
	/**
	 * The three storage entries, no_sdcard, no_sdcard_space and sdcard_full, are each a separate
	 * resource.
	 */
	public static final int no_sdcard = R.string.no_sdcard;
	public static final int no_sdcard_space = R.string.no_sdcard_space;
	public static final int sdcard_full = R.string.sdcard_full;
	
	/**
	 * return_main_activity and unknown_incoming_call close the general labels before the
	 * setting-page block.
	 */
	public static final int return_main_activity = R.string.return_main_activity;
	public static final int unknown_incoming_call = R.string.unknown_incoming_call;
	
	/**
	 * Title/texts in the setting page 
	 */
	public static final int title_music_mode_dialog = R.string.title_music_mode_dialog;
	/**
	 * The repeat, repeat_once and random entries follow the dialog title. They are only label ids,
	 * and no play mode value is kept in them.
	 */
	public static final int title_music_mode_repeat = R.string.title_music_mode_repeat;
	public static final int title_music_mode_repeat_once = R.string.title_music_mode_repeat_once;
	public static final int title_music_mode_random = R.string.title_music_mode_random;

	/**
	 * These are the exit and setting-help button titles, followed by three radio button titles for
	 * the vtcp, hid and gaia device kinds, named as in the resources.
	 */
	public static final int title_btn_exit = R.string.title_btn_exit;
	public static final int title_btn_setting_help = R.string.title_btn_setting_help;

	public static final int title_radio_btn_vtcp_device = R.string.title_radio_btn_vtcp_device;
	public static final int title_radio_btn_hid_device = R.string.title_radio_btn_hid_device;
	public static final int title_radio_btn_gaia_device = R.string.title_radio_btn_gaia_device;

	/**
	 * The navigation app titles come first, then the call log and dvr file limit dialogs. Any
	 * numeric limit shown with them is not part of these ids.
	 */
	public static final int title_navigation_app = R.string.title_navigation_app;
	public static final int title_navigation_app_dialog = R.string.title_navigation_app_dialog;

	public static final int title_call_log_limit_dialog = R.string.title_call_log_limit_dialog;
	public static final int title_dvr_file_limit = R.string.title_dvr_file_limit;
	public static final int title_dvr_file_limit_dialog = R.string.title_dvr_file_limit_dialog;
	/**
	 * The title_navigation_app_ choice labels continue to one more entry placed after the SMS
	 * alert dialog title. Their int values carry no ordering, so any list order comes from the
	 * caller.
	 */
	public static final int title_navigation_app_default = R.string.title_navigation_app_default;
	public static final int title_navigation_app_anavi = R.string.title_navigation_app_anavi;
	public static final int title_navigation_app_amap = R.string.title_navigation_app_amap;
	public static final int title_navigation_app_baidumap = R.string.title_navigation_app_baidumap;
	/**
	 * The preferred headset, add-location and SMS alert dialog titles sit among the navigation app
	 * choices but are unrelated to them.
	 */
	public static final int title_preferred_headset = R.string.title_preferred_headset;
	public static final int title_preferred_headset_dialog = R.string.title_preferred_headset_dialog;
	public static final int title_add_location = R.string.title_add_location;
	public static final int title_sms_message_alert_dialog = R.string.title_sms_message_alert_dialog;
	public static final int title_navigation_app_googlemap  = R.string.title_navigation_app_googlemap;
	/**
	 * title_wait_for_location_1 and _2 are two separate resources. The digits only tell the names
	 * apart and sequence nothing at run time.
	 */
	public static final int title_wait_for_location_1 = R.string.title_wait_for_location_1;
	public static final int title_wait_for_location_2 = R.string.title_wait_for_location_2;
	
	public static final int title_location_share_message_alert_dialog = R.string.title_location_share_message_alert_dialog;

	/**
	 * There are four separate software update ids, none of which carries any update state.
	 */
	public static final int title_software_update_notification = R.string.title_software_update_notification;
	public static final int title_software_update_cancel = R.string.title_software_update_cancel;
	public static final int title_software_update_ok = R.string.title_software_update_ok;
	public static final int title_software_uptodate = R.string.title_software_uptodate;
	
	/**
	 * The download and install status ids run up to title_install_progress_dialog_message. Each
	 * field is read-only, so the current stage is never recorded in this class.
	 */
	public static final int download_app = R.string.download_app;
	public static final int download_complete = R.string.download_complete;
	public static final int download_in_progress = R.string.download_in_progress;
	public static final int download_running = R.string.download_running;
	public static final int download_start = R.string.download_start;
	public static final int install = R.string.install;
	public static final int no_download_available = R.string.no_download_available;
	public static final int download_in_background = R.string.download_in_background;
	public static final int title_install_dialog_message= R.string.title_install_dialog_message;
	public static final int title_install_dialog= R.string.title_install_dialog;
	public static final int title_install_progress_dialog_message = R.string.title_install_progress_dialog_message;
	
	/**
	 * The POI city suggestion dialog title stands alone, before the gaia shortcut setting and
	 * read-SMS option titles.
	 */
	public static final int poi_suggest_city_dialog_title = R.string.poi_suggest_city_dialog_title;
	
	public static final int title_gaia_action_shortcut_setting = R.string.title_gaia_action_shortcut_setting;
	public static final int title_enable_read_sms = R.string.title_enable_read_sms;

	/**
	 * These five ids are the ok, up and down header button titles, then the double-click and
	 * long-click titles. They have no link to the long-click entries at the top of the class.
	 */
	public static final int title_action_shortcut_header_ok_button = R.string.title_action_shortcut_header_ok_button;
	public static final int title_action_shortcut_header_up_button = R.string.title_action_shortcut_header_up_button;
	public static final int title_action_shortcut_header_down_button = R.string.title_action_shortcut_header_down_button;
	public static final int title_action_shortcut_double_click = R.string.title_action_shortcut_double_click;
	public static final int title_action_shortcut_long_click = R.string.title_action_shortcut_long_click;
	
	/**
	 * tts_action_sms_reader sits here, apart from the other tts_action_ ids below, and behaves the
	 * same way.
	 */
	public static final int title_bluetooth_selection_dialog = R.string.title_bluetooth_selection_dialog;
	
	public static final int tts_action_sms_reader = R.string.tts_action_sms_reader;

	
	public static final int toast_media_record_fail = R.string.toast_media_record_fail;
	public static final int mailbox139 = R.string.mailbox139;
	
	/**
	 * These three sms_register fields and the next two appkey/appsecret entries hold only resource
	 * ids. The key and secret values themselves live in the string resources, not in this class.
	 */
	public static final int sms_register_appkey = R.string.sms_register_appkey;
	public static final int sms_register_appsecret = R.string.sms_register_appsecret;
	public static final int sms_register_keyword = R.string.sms_register_keyword;
	
	
	public static final int baidu_bcs_appkey = R.string.baidu_bcs_appkey;;
	public static final int baidu_bcs_appsecret = R.string.baidu_bcs_appsecret;;
	
	/**
	 * The tts_action_ ids come one per action, and most mirror an action_*_name above. Each reads
	 * its own resource, so an action's name text and its tts_ text are edited separately.
	 */
	public static final int tts_action_voice_dial = R.string.tts_action_voice_dial;
	public static final int tts_action_favorite_dial = R.string.tts_action_favorite_dial;
	public static final int tts_action_call_log_dial = R.string.tts_action_call_log_dial;
	public static final int tts_action_voice_navigation = R.string.tts_action_voice_navigation;
	public static final int tts_action_sms_navigation = R.string.tts_action_sms_navigation;
	public static final int tts_action_recent_navigation = R.string.tts_action_recent_navigation;
	public static final int tts_action_quick_navigation = R.string.tts_action_quick_navigation;
	public static final int tts_action_vanilla_music = R.string.tts_action_vanilla_music;
	public static final int tts_action_third_party_music_app = R.string.tts_action_third_party_music_app;
	public static final int tts_action_dvr_record = R.string.tts_action_dvr_record;
	public static final int tts_action_dvr_snapshot = R.string.tts_action_dvr_snapshot;
	public static final int tts_action_user_group = R.string.tts_action_user_group;
	/**
	 * The remaining tts_action_ entries keep the one-per-action pattern. A new action needs a line
	 * added to each group it uses, since none of them is generated.
	 */
	public static final int tts_action_all_contact_dial = R.string.tts_action_all_contact_dial;
	public static final int tts_action_anavi_call_center_navigation = R.string.tts_action_anavi_call_center_navigation;
	public static final int tts_action_take_picture = R.string.tts_action_take_picture;
	public static final int tts_action_test_microphone = R.string.tts_action_test_microphone;
	public static final int tts_action_diagnositcs = R.string.tts_action_diagnositcs;
	public static final int tts_action_device_selector = R.string.tts_action_device_selector;
	public static final int tts_action_private_headset = R.string.tts_action_private_headset;;
	public static final int tts_action_location_share_navigation = R.string.tts_action_location_share_navigation;
	
	/**
	 * Whether one of these needs arguments, such as a name, depends on its resource text, so the
	 * choice between getString(id, args) and getString(id) is made there.
	 */
	public static final int tts_wechat_message_alert = R.string.tts_wechat_message_alert;
	public static final int tts_qq_message_alert = R.string.tts_qq_message_alert;
	public static final int tts_location_share_message_alert = R.string.tts_location_share_message_alert;
	public static final int tts_exit_navigation = R.string.tts_exit_navigation;
	public static final int tts_multi_location_for_destination = R.string.tts_multi_location_for_destination;
	public static final int tts_calc_route_plan_fail = R.string.tts_calc_route_plan_fail;
	public static final int tts_set_destination_to = R.string.tts_set_destination_to;
	public static final int tts_no_gps = R.string.tts_no_gps;
	/**
	 * tts_press_ok_to_dial and tts_press_ok_to_dial_or_other are two resources. The caller picks
	 * one; nothing in this class chooses between them.
	 */
	public static final int tts_incoming_call = R.string.tts_incoming_call;
	public static final int tts_received_voice_message = R.string.tts_received_voice_message;
	public static final int tts_make_call = R.string.tts_make_call;
	public static final int tts_multi_phone_number_for_contact = R.string.tts_multi_phone_number_for_contact;
	public static final int tts_press_ok_to_dial = R.string.tts_press_ok_to_dial;
	public static final int tts_press_ok_to_dial_or_other = R.string.tts_press_ok_to_dial_or_other;
	public static final int tts_sms_message_alert = R.string.tts_sms_message_alert;
	
	/**
	 * tts_list_holder_item is one id shared by whatever items use it, so this class cannot hold
	 * text for each item.
	 */
	public static final int tts_list_holder_item = R.string.tts_list_holder_item;

	
	/**
	 * tts_no_internet and tts_network_error are distinct ids, and so is tts_error_no_network
	 * further down.
	 */
	public static final int tts_no_contact = R.string.tts_no_contact;
	public static final int tts_multi_contact_for_selection = R.string.tts_multi_contact_for_selection;
	public static final int tts_no_voice = R.string.tts_no_voice;
	public static final int tts_multi_destination_for_selection = R.string.tts_multi_destination_for_selection;
	public static final int tts_call_anavi_call_center = R.string.tts_call_anavi_call_center;
	public static final int tts_no_login_anavi_call_center = R.string.tts_no_login_anavi_call_center;
	public static final int tts_call_center_login_fail = R.string.tts_call_center_login_fail;
	public static final int tts_no_call_center = R.string.tts_no_call_center;
	public static final int tts_network_error = R.string.tts_network_error;
	public static final int tts_no_internet = R.string.tts_no_internet;
	/**
	 * The navigation prompt pair follows the dial pair above: one id ends in _or_other and one
	 * does not, and each is its own resource.
	 */
	public static final int tts_press_ok_to_navigation_or_other = R.string.tts_press_ok_to_navigation_or_other;
	public static final int tts_press_ok_to_navigation = R.string.tts_press_ok_to_navigation;
	public static final int tts_no_location = R.string.tts_no_location;
	public static final int tts_search_failed = R.string.tts_search_failed;
	public static final int tts_wait_for_poi_search = R.string.tts_wait_for_poi_search;
	/**
	 * The microphone test start and stop prompts come first, then the tts_error_ ids for no
	 * location result, no network, no voice and timeout.
	 */
	public static final int tts_test_microphone_start_record = R.string.tts_test_microphone_start_record;
	public static final int tts_test_microphone_stop_record = R.string.tts_test_microphone_stop_record;
	public static final int tts_error_no_location_result = R.string.tts_error_no_location_result;
	public static final int tts_error_no_network = R.string.tts_error_no_network;
	public static final int tts_error_no_voice = R.string.tts_error_no_voice;
	public static final int tts_error_timeout = R.string.tts_error_timeout;
	/**
	 * These end the class. A string added after them needs its resource created first, or R.string
	 * will not have the field.
	 */
	public static final int tts_next_song = R.string.tts_next_song;
	public static final int tts_prev_song = R.string.tts_prev_song;
	public static final int tts_back = R.string.tts_back;
	public static final int tts_no_notification_message = R.string.tts_no_notification_message;
}
