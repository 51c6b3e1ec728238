/*
 * Maps drawable resource names to int resource IDs. Each ID is package byte 0x7f, type byte 0x02
 * and a 16-bit entry index, so 0x7f02001c decodes to entry 0x1c = 28. Callers pass an ID to a
 * lookup such as Resources.getDrawable or a view's setImageResource, which resolves it against the
 * packaged resource table at runtime. The fields are static final int constants, so Java copies
 * their values into each class that uses them, and a changed value reaches callers only after they
 * are rebuilt.
 */
package com.cyviren.carspirit;

/**
 * The values are compile-time constants, so callers can use them as switch case labels. For the
 * same reason, two constants with the same value would not compile in one switch.
 */
public final class R$drawable {

	/**
	 * Entry index 0: 0x7f020000 splits into package 0x7f, type 0x02 and entry 0x0000.
	 */
	public static final int action_content = 0x7f020000;

	/**
	 * The numbered b_poi IDs do not run in numeric order. b_poi_1 is 0x01, b_poi_10 is 0x02 and
	 * b_poi_1_hl is 0x04, so code that turns a number into one of these icons needs an explicit
	 * table, not a base ID plus an offset.
	 */
	public static final int b_poi_1 = 0x7f020001;

	public static final int b_poi_10 = 0x7f020002;

	/**
	 * This entry (0x03) falls between b_poi_10 and b_poi_1_hl because names are ordered by
	 * character code, and '0' (0x30) comes before '_' (0x5F).
	 */
	public static final int b_poi_10_hl = 0x7f020003;

	public static final int b_poi_1_hl = 0x7f020004;

	/**
	 * From 2 through 9, each plain and _hl pair is adjacent: b_poi_2 is 0x05 and b_poi_2_hl is
	 * 0x06. The +1 pattern fails for 1 and 10, so it cannot be relied on across the whole set.
	 */
	public static final int b_poi_2 = 0x7f020005;

	public static final int b_poi_2_hl = 0x7f020006;

	public static final int b_poi_3 = 0x7f020007;

	public static final int b_poi_3_hl = 0x7f020008;

	public static final int b_poi_4 = 0x7f020009;

	public static final int b_poi_4_hl = 0x7f02000a;

	public static final int b_poi_5 = 0x7f02000b;

	public static final int b_poi_5_hl = 0x7f02000c;

	public static final int b_poi_6 = 0x7f02000d;

	public static final int b_poi_6_hl = 0x7f02000e;

	public static final int b_poi_7 = 0x7f02000f;

	public static final int b_poi_7_hl = 0x7f020010;

	public static final int b_poi_8 = 0x7f020011;

	public static final int b_poi_8_hl = 0x7f020012;

	public static final int b_poi_9 = 0x7f020013;

	public static final int b_poi_9_hl = 0x7f020014;

	/**
	 * Shares its name with the color constant background (0x7f080003) but has a different ID,
	 * 0x7f020015, because the type byte differs. Handing one to a lookup of the other resource
	 * type finds no matching resource.
	 */
	public static final int background = 0x7f020015;

	public static final int bg_alert_message_dialog = 0x7f020016;

	public static final int bg_fm_transmitter_channel_bar = 0x7f020017;

	public static final int bg_fm_transmitter_channel_thumb = 0x7f020018;

	public static final int bg_help_bar = 0x7f020019;

	public static final int bg_help_dialog = 0x7f02001a;

	public static final int bg_list_item = 0x7f02001b;

	public static final int btn_action_bar_back = 0x7f02001c;

	public static final int btn_add = 0x7f02001d;

	public static final int btn_add_channel = 0x7f02001e;

	public static final int btn_background = 0x7f02001f;

	public static final int btn_check = 0x7f020020;

	public static final int btn_check_update = 0x7f020021;

	public static final int btn_close = 0x7f020022;

	public static final int btn_dialog = 0x7f020023;

	public static final int btn_dialog_background = 0x7f020024;

	/**
	 * The normal and pressed states are two separate drawables with their own IDs, 0x25 and 0x26.
	 * Code that shows a state picks the matching constant.
	 */
	public static final int btn_dialog_normal = 0x7f020025;

	public static final int btn_dialog_pressed = 0x7f020026;

	public static final int btn_dialog_text = 0x7f020027;

	public static final int btn_exit = 0x7f020028;

	public static final int btn_help = 0x7f020029;

	public static final int btn_icon_delete = 0x7f02002a;

	public static final int btn_login = 0x7f02002b;

	public static final int btn_login_text = 0x7f02002c;

	public static final int btn_logout = 0x7f02002d;

	public static final int btn_logout_text = 0x7f02002e;

	public static final int btn_map_next_address = 0x7f02002f;

	public static final int btn_more_help = 0x7f020030;

	public static final int btn_more_setting = 0x7f020031;

	public static final int btn_navigation_background = 0x7f020032;

	public static final int btn_navigation_drawer = 0x7f020033;

	public static final int btn_next = 0x7f020034;

	public static final int btn_notification_center = 0x7f020035;

	public static final int btn_previous = 0x7f020036;

	public static final int btn_record = 0x7f020037;

	public static final int btn_resend_verification_code = 0x7f020038;

	public static final int btn_resend_verification_code_text = 0x7f020039;

	public static final int btn_select = 0x7f02003a;

	public static final int btn_select_all = 0x7f02003b;

	public static final int btn_setting = 0x7f02003c;

	public static final int btn_setting_action = 0x7f02003d;

	public static final int btn_setting_item = 0x7f02003e;

	public static final int btn_setting_item_text = 0x7f02003f;

	/**
	 * btn_standard and its _normal, _pressed and _text variants take four consecutive entries,
	 * 0x40 through 0x43. Each is a separate resource.
	 */
	public static final int btn_standard = 0x7f020040;

	public static final int btn_standard_normal = 0x7f020041;

	public static final int btn_standard_pressed = 0x7f020042;

	public static final int btn_standard_text = 0x7f020043;

	public static final int btn_text_background = 0x7f020044;

	public static final int btn_uncheck = 0x7f020045;

	public static final int btn_user_register_next = 0x7f020046;

	public static final int btn_user_register_next_text = 0x7f020047;

	/**
	 * This trio (0x48 to 0x4a) repeats the pattern of a base drawable plus _normal and _pressed
	 * variants.
	 */
	public static final int btn_voice_recognition = 0x7f020048;

	public static final int btn_voice_recognition_normal = 0x7f020049;

	public static final int btn_voice_recognition_pressed = 0x7f02004a;

	public static final int button_check = 0x7f02004b;

	public static final int call_log_tab = 0x7f02004c;

	public static final int channellist_hasadd_icon = 0x7f02004d;

	public static final int channellist_noadd_icon = 0x7f02004e;

	public static final int common_bottom_layer_with_projection_bg = 0x7f02004f;

	public static final int common_highlight_full_btn_normal = 0x7f020050;

	public static final int common_highlight_full_btn_pressed = 0x7f020051;

	public static final int common_highlight_text_btn_selector = 0x7f020052;

	public static final int common_icon_back_btn_normal = 0x7f020053;

	public static final int common_icon_back_btn_pressed = 0x7f020054;

	public static final int common_icon_back_btn_selector = 0x7f020055;

	public static final int common_icon_next_btn_normal = 0x7f020056;

	public static final int common_icon_next_btn_pressed = 0x7f020057;

	public static final int common_icon_searchbox_magnifier = 0x7f020058;

	public static final int common_searchbox_home_bg = 0x7f020059;

	public static final int common_top_layer_with_projection_bg = 0x7f02005a;

	public static final int contacts_tab = 0x7f02005b;

	public static final int cursor_search_box = 0x7f02005c;

	public static final int dot_selector = 0x7f02005d;

	public static final int drawer_shadow = 0x7f02005e;

	public static final int favorite_contact_tab = 0x7f02005f;

	public static final int folder = 0x7f020060;

	public static final int guide_page_index_dot = 0x7f020061;

	public static final int guide_page_index_dot_selected = 0x7f020062;

	public static final int help_action_dialer = 0x7f020063;

	public static final int help_action_music = 0x7f020064;

	public static final int help_action_navigation = 0x7f020065;

	public static final int help_home = 0x7f020066;

	public static final int ic_launcher = 0x7f020067;

	public static final int ic_sort_asc = 0x7f020068;

	public static final int ic_sort_desc = 0x7f020069;

	public static final int icon_action = 0x7f02006a;

	public static final int icon_add = 0x7f02006b;

	public static final int icon_add_group = 0x7f02006c;

	public static final int icon_alert_message = 0x7f02006d;

	public static final int icon_all_contact_dial = 0x7f02006e;

	/**
	 * Each map icon comes as a base, _disable and _enable trio: icon_amap is 0x6f,
	 * icon_amap_disable 0x70 and icon_amap_enable 0x71. The same layout repeats for autonavi,
	 * baidu_map and google_map. Switching the shown state means choosing one of the two variant
	 * IDs.
	 */
	public static final int icon_amap = 0x7f02006f;

	public static final int icon_amap_disable = 0x7f020070;

	public static final int icon_amap_enable = 0x7f020071;

	public static final int icon_anavi_call_center_navigation = 0x7f020072;

	public static final int icon_autonavi = 0x7f020073;

	public static final int icon_autonavi_disable = 0x7f020074;

	public static final int icon_autonavi_enable = 0x7f020075;

	public static final int icon_baidu_map = 0x7f020076;

	public static final int icon_baidu_map_disable = 0x7f020077;

	public static final int icon_baidu_map_enable = 0x7f020078;

	public static final int icon_bluetooth = 0x7f020079;

	public static final int icon_call_log_dial = 0x7f02007a;

	public static final int icon_carspirit = 0x7f02007b;

	public static final int icon_cover_frame = 0x7f02007c;

	public static final int icon_default_cover_view = 0x7f02007d;

	public static final int icon_device_selector = 0x7f02007e;

	public static final int icon_diagnositcs = 0x7f02007f;

	public static final int icon_dialer_group = 0x7f020080;

	public static final int icon_drawer = 0x7f020081;

	public static final int icon_dvr_record = 0x7f020082;

	public static final int icon_dvr_snapshot = 0x7f020083;

	public static final int icon_empty = 0x7f020084;

	public static final int icon_favorite_dial = 0x7f020085;

	public static final int icon_gcoding = 0x7f020086;

	/**
	 * google_map follows the same three-entry layout, at 0x87, 0x88 and 0x89.
	 */
	public static final int icon_google_map = 0x7f020087;

	public static final int icon_google_map_disable = 0x7f020088;

	public static final int icon_google_map_enable = 0x7f020089;

	public static final int icon_hot_music = 0x7f02008a;

	public static final int icon_image_loader_stub = 0x7f02008b;

	public static final int icon_install_navigation = 0x7f02008c;

	public static final int icon_local_music = 0x7f02008d;

	public static final int icon_location_share_navigation = 0x7f02008e;

	public static final int icon_music_next = 0x7f02008f;

	public static final int icon_music_pause = 0x7f020090;

	public static final int icon_music_play = 0x7f020091;

	public static final int icon_music_previous = 0x7f020092;

	public static final int icon_music_random = 0x7f020093;

	public static final int icon_music_repeat = 0x7f020094;

	public static final int icon_music_repeat_current = 0x7f020095;

	public static final int icon_navi_default = 0x7f020096;

	public static final int icon_navigation_group = 0x7f020097;

	public static final int icon_new_version = 0x7f020098;

	public static final int icon_notify_download = 0x7f020099;

	/**
	 * Online channel icons are numbered within each category, and the numbers restart in every
	 * category (child_1 to child_3, enter_1 to enter_5, misc_1 to misc_9). A number therefore
	 * identifies an icon only together with its category.
	 */
	public static final int icon_online_channel_book_1 = 0x7f02009a;

	public static final int icon_online_channel_car_1 = 0x7f02009b;

	public static final int icon_online_channel_child_1 = 0x7f02009c;

	public static final int icon_online_channel_child_2 = 0x7f02009d;

	public static final int icon_online_channel_child_3 = 0x7f02009e;

	public static final int icon_online_channel_duanzilaile = 0x7f02009f;

	public static final int icon_online_channel_enter_1 = 0x7f0200a0;

	public static final int icon_online_channel_enter_2 = 0x7f0200a1;

	public static final int icon_online_channel_enter_3 = 0x7f0200a2;

	public static final int icon_online_channel_enter_4 = 0x7f0200a3;

	public static final int icon_online_channel_enter_5 = 0x7f0200a4;

	public static final int icon_online_channel_health_1 = 0x7f0200a5;

	public static final int icon_online_channel_health_2 = 0x7f0200a6;

	public static final int icon_online_channel_health_3 = 0x7f0200a7;

	public static final int icon_online_channel_histroy_1 = 0x7f0200a8;

	public static final int icon_online_channel_luojisiwei = 0x7f0200a9;

	/**
	 * Within misc the current values happen to equal 0x7f0200a9 + n for n from 1 to 9; for
	 * example, misc_4 = 0xa9 + 4 = 0xad. This holds only for the present entries, so code should
	 * name the constants.
	 */
	public static final int icon_online_channel_misc_1 = 0x7f0200aa;

	public static final int icon_online_channel_misc_2 = 0x7f0200ab;

	public static final int icon_online_channel_misc_3 = 0x7f0200ac;

	public static final int icon_online_channel_misc_4 = 0x7f0200ad;

	public static final int icon_online_channel_misc_5 = 0x7f0200ae;

	public static final int icon_online_channel_misc_6 = 0x7f0200af;

	public static final int icon_online_channel_misc_7 = 0x7f0200b0;

	public static final int icon_online_channel_misc_8 = 0x7f0200b1;

	public static final int icon_online_channel_misc_9 = 0x7f0200b2;

	public static final int icon_online_channel_music_1 = 0x7f0200b3;

	public static final int icon_online_channel_music_2 = 0x7f0200b4;

	public static final int icon_online_channel_music_3 = 0x7f0200b5;

	public static final int icon_online_channel_news_1 = 0x7f0200b6;

	public static final int icon_online_channel_radio_1 = 0x7f0200b7;

	public static final int icon_online_channel_school_1 = 0x7f0200b8;

	public static final int icon_online_channel_travel_1 = 0x7f0200b9;

	public static final int icon_password = 0x7f0200ba;

	public static final int icon_private_channel = 0x7f0200bb;

	public static final int icon_private_headset = 0x7f0200bc;

	public static final int icon_quick_navigation = 0x7f0200bd;

	public static final int icon_recent_navigation = 0x7f0200be;

	public static final int icon_recommend = 0x7f0200bf;

	public static final int icon_scan_music = 0x7f0200c0;

	public static final int icon_scan_music_folder = 0x7f0200c1;

	public static final int icon_search_edittext = 0x7f0200c2;

	public static final int icon_search_location_item = 0x7f0200c3;

	public static final int icon_search_location_list = 0x7f0200c4;

	public static final int icon_select = 0x7f0200c5;

	public static final int icon_setting = 0x7f0200c6;

	public static final int icon_setting_about = 0x7f0200c7;

	public static final int icon_setting_auto_start = 0x7f0200c8;

	public static final int icon_setting_custmize_mode = 0x7f0200c9;

	public static final int icon_setting_dual_sim = 0x7f0200ca;

	public static final int icon_setting_dvr = 0x7f0200cb;

	public static final int icon_setting_feedback = 0x7f0200cc;

	public static final int icon_setting_fm_transmitter = 0x7f0200cd;

	public static final int icon_setting_headset = 0x7f0200ce;

	public static final int icon_setting_help = 0x7f0200cf;

	public static final int icon_setting_keep_screen_on = 0x7f0200d0;

	public static final int icon_setting_navigation_app = 0x7f0200d1;

	public static final int icon_setting_reset_factory = 0x7f0200d2;

	public static final int icon_setting_speak_incoming_call_contact_name = 0x7f0200d3;

	public static final int icon_setting_wechat_notification_message = 0x7f0200d4;

	public static final int icon_shortcut_empty = 0x7f0200d5;

	public static final int icon_sms_dialog = 0x7f0200d6;

	public static final int icon_sms_reader = 0x7f0200d7;

	public static final int icon_splash_screen = 0x7f0200d8;

	public static final int icon_stock = 0x7f0200d9;

	public static final int icon_take_picture = 0x7f0200da;

	public static final int icon_test_microphone = 0x7f0200db;

	public static final int icon_third_party_music_app = 0x7f0200dc;

	public static final int icon_unselect = 0x7f0200dd;

	public static final int icon_user = 0x7f0200de;

	public static final int icon_user_group = 0x7f0200df;

	public static final int icon_vanilla_music = 0x7f0200e0;

	public static final int icon_voice_dial = 0x7f0200e1;

	public static final int icon_voice_navigation = 0x7f0200e2;

	public static final int icon_voice_record = 0x7f0200e3;

	public static final int icon_watermark = 0x7f0200e4;

	public static final int icon_ximalayafm = 0x7f0200e5;

	/**
	 * The selected and selector entries (0xe6, 0xe7) are separate IDs, so setting one does not
	 * imply the other.
	 */
	public static final int list_item_selected = 0x7f0200e6;

	public static final int list_item_selector = 0x7f0200e7;

	public static final int logo_default_contact_user = 0x7f0200e8;

	public static final int main_bottombtn_down = 0x7f0200e9;

	public static final int main_bottombtn_up = 0x7f0200ea;

	public static final int main_bottombutton = 0x7f0200eb;

	public static final int main_content = 0x7f0200ec;

	public static final int main_icon_location = 0x7f0200ed;

	public static final int main_icon_zoomin = 0x7f0200ee;

	/**
	 * Each zoom icon has an adjacent _dis entry: zoomin is 0xee with _dis at 0xef, and zoomout is
	 * 0xf0 with _dis at 0xf1.
	 */
	public static final int main_icon_zoomin_dis = 0x7f0200ef;

	public static final int main_icon_zoomout = 0x7f0200f0;

	public static final int main_icon_zoomout_dis = 0x7f0200f1;

	/**
	 * Each bottom, locate and top button has _down, _up and a base entry. For example,
	 * main_locatebtn_down is 0xf2, main_locatebtn_up 0xf3 and main_locatebutton 0xf4.
	 */
	public static final int main_locatebtn_down = 0x7f0200f2;

	public static final int main_locatebtn_up = 0x7f0200f3;

	public static final int main_locatebutton = 0x7f0200f4;

	public static final int main_map_icon_search_normal = 0x7f0200f5;

	public static final int main_topbtn_down = 0x7f0200f6;

	public static final int main_topbtn_up = 0x7f0200f7;

	public static final int main_topbutton = 0x7f0200f8;

	public static final int main_zoomin = 0x7f0200f9;

	public static final int main_zoomout = 0x7f0200fa;

	public static final int navigation_to = 0x7f0200fb;

	/**
	 * Entry 0xfc. The next ID in numeric order is seekbar_fm_transmitter_channel_thumb (0xfd), not
	 * the two entries declared right after this one.
	 */
	public static final int progress_drawable = 0x7f0200fc;

	/**
	 * These two hold the highest indexes, 0x115 and 0x116, yet are declared between 0xfc and 0xfd.
	 * Code that assumes source order matches ID order goes wrong at exactly this point.
	 */
	public static final int register_dialog_btn_nor = 0x7f020115;

	public static final int register_dialog_btn_pre = 0x7f020116;

	/**
	 * The sequence picks up again at 0xfd after the two out-of-place entries above.
	 */
	public static final int seekbar_fm_transmitter_channel_thumb = 0x7f0200fd;

	public static final int seekbar_music = 0x7f0200fe;

	public static final int seekbar_music_background = 0x7f0200ff;

	/**
	 * The first entry past 0xff: 0x7f020100 carries index 0x0100 = 256. It fits because the entry
	 * field is 16 bits wide, so the type byte 0x02 is untouched.
	 */
	public static final int seekbar_music_fill = 0x7f020100;

	public static final int shortcut_all = 0x7f020101;

	public static final int shortcut_call_log = 0x7f020102;

	public static final int shortcut_quick_navigation = 0x7f020103;

	public static final int shortcut_take_picture = 0x7f020104;

	public static final int shortcut_voice_dial = 0x7f020105;

	/**
	 * The five smssdk entries run from 0x106 to 0x10a. Code using them should still refer to each
	 * one by name.
	 */
	public static final int smssdk_clear_search = 0x7f020106;

	public static final int smssdk_input_bg_focus = 0x7f020107;

	public static final int smssdk_input_bg_normal = 0x7f020108;

	public static final int smssdk_input_bg_special_focus = 0x7f020109;

	public static final int smssdk_input_bg_special_normal = 0x7f02010a;

	public static final int switch_line = 0x7f02010b;

	public static final int switch_normal_thumb = 0x7f02010c;

	public static final int tab_standard = 0x7f02010d;

	public static final int text_app_name = 0x7f02010e;

	public static final int text_song_item = 0x7f02010f;

	public static final int text_splash_screen = 0x7f020110;

	public static final int thumb_progress_bar = 0x7f020111;

	public static final int tip_pointer_button = 0x7f020112;

	public static final int tip_pointer_button_normal = 0x7f020113;

	/**
	 * Declared last but at index 0x114. The register_dialog entries above hold the two highest
	 * indexes, 0x115 and 0x116.
	 */
	public static final int tip_pointer_button_selected = 0x7f020114;
}
