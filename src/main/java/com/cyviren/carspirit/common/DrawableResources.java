/*
 * Named int constants, each a compile-time constant that javac copies into the code reading it, so
 * a changed value reaches callers only when they are recompiled. Values ascend in the sorted order
 * of the names, from 2130837504 to 2130837780, almost always one apart. Forms that share a base
 * name, such as normal and pressed or disable and enable, therefore usually sit next to each
 * other. Code should still name each constant rather than add an offset to another, since sorting
 * splits some pairs and one step is larger than one.
 */
package com.cyviren.carspirit.common;

public final class DrawableResources {
	
	public static final int action_content = 2130837504;
	
	/**
	 * The b_poi values follow sorted name order, not numeric order: b_poi_10 (2130837506) and
	 * b_poi_10_hl (2130837507) come before b_poi_1_hl (2130837508), because the character '0'
	 * sorts before '_'. So b_poi_1 and b_poi_1_hl are three apart, not one.
	 */
	public static final int b_poi_1 = 2130837505;
	
	public static final int b_poi_10 = 2130837506;
	
	public static final int b_poi_10_hl = 2130837507;
	
	public static final int b_poi_1_hl = 2130837508;
	
	public static final int b_poi_2 = 2130837509;
	
	public static final int b_poi_2_hl = 2130837510;
	
	public static final int b_poi_3 = 2130837511;
	
	public static final int b_poi_3_hl = 2130837512;
	
	public static final int b_poi_4 = 2130837513;
	
	public static final int b_poi_4_hl = 2130837514;
	
	public static final int b_poi_5 = 2130837515;
	
	public static final int b_poi_5_hl = 2130837516;
	
	public static final int b_poi_6 = 2130837517;
	
	public static final int b_poi_6_hl = 2130837518;
	
	public static final int b_poi_7 = 2130837519;
	
	public static final int b_poi_7_hl = 2130837520;
	
	public static final int b_poi_8 = 2130837521;
	
	public static final int b_poi_8_hl = 2130837522;
	
	public static final int b_poi_9 = 2130837523;
	
	public static final int b_poi_9_hl = 2130837524;
	
	public static final int background = 2130837525;
	
	/**
	 * The bg_ constants take six consecutive values, 2130837526 to 2130837531, directly after
	 * background.
	 */
	public static final int bg_alert_message_dialog = 2130837526;
	
	public static final int bg_fm_transmitter_channel_bar = 2130837527;
	
	public static final int bg_fm_transmitter_channel_thumb = 2130837528;
	
	public static final int bg_help_bar = 2130837529;
	
	public static final int bg_help_dialog = 2130837530;
	
	public static final int bg_list_item = 2130837531;
	
	/**
	 * The btn_ constants run without a break from 2130837532 to 2130837578, so each new name
	 * shifts by sort order, not by meaning.
	 */
	public static final int btn_action_bar_back = 2130837532;
	
	public static final int btn_add = 2130837533;
	
	public static final int btn_add_channel = 2130837534;
	
	public static final int btn_background = 2130837535;
	
	/**
	 * btn_check and btn_uncheck sit far apart, 2130837536 and 2130837573, because sorting places
	 * each by its full name; button_check is a separate constant at 2130837579.
	 */
	public static final int btn_check = 2130837536;
	
	public static final int btn_check_update = 2130837537;
	
	public static final int btn_close = 2130837538;
	
	/**
	 * btn_dialog and its four suffixed forms hold five consecutive values, 2130837539 to
	 * 2130837543.
	 */
	public static final int btn_dialog = 2130837539;
	
	public static final int btn_dialog_background = 2130837540;
	
	public static final int btn_dialog_normal = 2130837541;
	
	public static final int btn_dialog_pressed = 2130837542;
	
	public static final int btn_dialog_text = 2130837543;
	
	public static final int btn_exit = 2130837544;
	
	public static final int btn_help = 2130837545;
	
	public static final int btn_icon_delete = 2130837546;
	
	public static final int btn_login = 2130837547;
	
	public static final int btn_login_text = 2130837548;
	
	public static final int btn_logout = 2130837549;
	
	public static final int btn_logout_text = 2130837550;
	
	public static final int btn_map_next_address = 2130837551;
	
	public static final int btn_more_help = 2130837552;
	
	public static final int btn_more_setting = 2130837553;
	
	public static final int btn_navigation_background = 2130837554;
	
	public static final int btn_navigation_drawer = 2130837555;
	
	public static final int btn_next = 2130837556;
	
	public static final int btn_notification_center = 2130837557;
	
	public static final int btn_previous = 2130837558;
	
	public static final int btn_record = 2130837559;
	
	public static final int btn_resend_verification_code = 2130837560;
	
	public static final int btn_resend_verification_code_text = 2130837561;
	
	public static final int btn_select = 2130837562;
	
	public static final int btn_select_all = 2130837563;
	
	public static final int btn_setting = 2130837564;
	
	public static final int btn_setting_action = 2130837565;
	
	public static final int btn_setting_item = 2130837566;
	
	public static final int btn_setting_item_text = 2130837567;
	
	/**
	 * btn_standard repeats the dialog pattern with normal, pressed and text forms at 2130837568 to
	 * 2130837571.
	 */
	public static final int btn_standard = 2130837568;
	
	public static final int btn_standard_normal = 2130837569;
	
	public static final int btn_standard_pressed = 2130837570;
	
	public static final int btn_standard_text = 2130837571;
	
	public static final int btn_text_background = 2130837572;
	
	public static final int btn_uncheck = 2130837573;
	
	public static final int btn_user_register_next = 2130837574;
	
	public static final int btn_user_register_next_text = 2130837575;
	
	/**
	 * btn_voice_recognition and its normal and pressed forms are three consecutive values,
	 * 2130837576 to 2130837578.
	 */
	public static final int btn_voice_recognition = 2130837576;
	
	public static final int btn_voice_recognition_normal = 2130837577;
	
	public static final int btn_voice_recognition_pressed = 2130837578;
	
	public static final int button_check = 2130837579;
	
	public static final int call_log_tab = 2130837580;
	
	public static final int channellist_hasadd_icon = 2130837581;
	
	public static final int channellist_noadd_icon = 2130837582;
	
	/**
	 * The common_ constants fill 2130837583 to 2130837594; the back button has normal, pressed and
	 * selector forms (2130837587 to 2130837589), the next button only normal and pressed.
	 */
	public static final int common_bottom_layer_with_projection_bg = 2130837583;
	
	public static final int common_highlight_full_btn_normal = 2130837584;
	
	public static final int common_highlight_full_btn_pressed = 2130837585;
	
	public static final int common_highlight_text_btn_selector = 2130837586;
	
	public static final int common_icon_back_btn_normal = 2130837587;
	
	public static final int common_icon_back_btn_pressed = 2130837588;
	
	public static final int common_icon_back_btn_selector = 2130837589;
	
	public static final int common_icon_next_btn_normal = 2130837590;
	
	public static final int common_icon_next_btn_pressed = 2130837591;
	
	public static final int common_icon_searchbox_magnifier = 2130837592;
	
	public static final int common_searchbox_home_bg = 2130837593;
	
	public static final int common_top_layer_with_projection_bg = 2130837594;
	
	public static final int contacts_tab = 2130837595;
	
	public static final int cursor_search_box = 2130837596;
	
	/**
	 * dot_selector (2130837597) is apart from guide_page_index_dot and its selected form, which
	 * follow at 2130837601 and 2130837602.
	 */
	public static final int dot_selector = 2130837597;
	
	public static final int drawer_shadow = 2130837598;
	
	public static final int favorite_contact_tab = 2130837599;
	
	public static final int folder = 2130837600;
	
	public static final int guide_page_index_dot = 2130837601;
	
	public static final int guide_page_index_dot_selected = 2130837602;
	
	/**
	 * The three help_action_ constants are followed by help_home, 2130837603 to 2130837606;
	 * bg_help_bar, bg_help_dialog and btn_help are separate constants earlier in the list.
	 */
	public static final int help_action_dialer = 2130837603;
	
	public static final int help_action_music = 2130837604;
	
	public static final int help_action_navigation = 2130837605;
	
	public static final int help_home = 2130837606;
	
	public static final int ic_launcher = 2130837607;
	
	public static final int ic_sort_asc = 2130837608;
	
	public static final int ic_sort_desc = 2130837609;
	
	public static final int icon_action = 2130837610;
	
	public static final int icon_add = 2130837611;
	
	public static final int icon_add_group = 2130837612;
	
	public static final int icon_alert_message = 2130837613;
	
	public static final int icon_all_contact_dial = 2130837614;
	
	/**
	 * icon_amap, icon_autonavi, icon_baidu_map and icon_google_map each have a _disable then an
	 * _enable form right after them, for example 2130837615, 2130837616 and 2130837617 here; the
	 * google set sits later, 2130837639 to 2130837641, because of its sort position.
	 */
	public static final int icon_amap = 2130837615;
	
	public static final int icon_amap_disable = 2130837616;
	
	public static final int icon_amap_enable = 2130837617;
	
	public static final int icon_anavi_call_center_navigation = 2130837618;
	
	public static final int icon_autonavi = 2130837619;
	
	public static final int icon_autonavi_disable = 2130837620;
	
	public static final int icon_autonavi_enable = 2130837621;
	
	public static final int icon_baidu_map = 2130837622;
	
	public static final int icon_baidu_map_disable = 2130837623;
	
	public static final int icon_baidu_map_enable = 2130837624;
	
	public static final int icon_bluetooth = 2130837625;
	
	public static final int icon_call_log_dial = 2130837626;
	
	public static final int icon_carspirit = 2130837627;
	
	public static final int icon_cover_frame = 2130837628;
	
	public static final int icon_default_cover_view = 2130837629;
	
	public static final int icon_device_selector = 2130837630;
	
	public static final int icon_diagnositcs = 2130837631;
	
	public static final int icon_dialer_group = 2130837632;
	
	public static final int icon_drawer = 2130837633;
	
	public static final int icon_dvr_record = 2130837634;
	
	public static final int icon_dvr_snapshot = 2130837635;
	
	public static final int icon_empty = 2130837636;
	
	public static final int icon_favorite_dial = 2130837637;
	
	public static final int icon_gcoding = 2130837638;
	
	public static final int icon_google_map = 2130837639;
	
	public static final int icon_google_map_disable = 2130837640;
	
	public static final int icon_google_map_enable = 2130837641;
	
	public static final int icon_hot_music = 2130837642;
	
	public static final int icon_image_loader_stub = 2130837643;
	
	public static final int icon_install_navigation = 2130837644;
	
	public static final int icon_local_music = 2130837645;
	
	public static final int icon_location_share_navigation = 2130837646;
	
	/**
	 * The seven icon_music_ constants are consecutive, 2130837647 to 2130837653.
	 */
	public static final int icon_music_next = 2130837647;
	
	public static final int icon_music_pause = 2130837648;
	
	public static final int icon_music_play = 2130837649;
	
	public static final int icon_music_previous = 2130837650;
	
	public static final int icon_music_random = 2130837651;
	
	public static final int icon_music_repeat = 2130837652;
	
	public static final int icon_music_repeat_current = 2130837653;
	
	public static final int icon_navi_default = 2130837654;
	
	public static final int icon_navigation_group = 2130837655;
	
	public static final int icon_new_version = 2130837656;
	
	public static final int icon_notify_download = 2130837657;
	
	/**
	 * The icon_online_channel_ constants are 32 consecutive values, 2130837658 to 2130837689;
	 * numbered suffixes within one prefix are ordered by name, so child_1 to child_3 rise by one.
	 */
	public static final int icon_online_channel_book_1 = 2130837658;
	
	public static final int icon_online_channel_car_1 = 2130837659;
	
	public static final int icon_online_channel_child_1 = 2130837660;
	
	public static final int icon_online_channel_child_2 = 2130837661;
	
	public static final int icon_online_channel_child_3 = 2130837662;
	
	public static final int icon_online_channel_duanzilaile = 2130837663;
	
	public static final int icon_online_channel_enter_1 = 2130837664;
	
	public static final int icon_online_channel_enter_2 = 2130837665;
	
	public static final int icon_online_channel_enter_3 = 2130837666;
	
	public static final int icon_online_channel_enter_4 = 2130837667;
	
	public static final int icon_online_channel_enter_5 = 2130837668;
	
	public static final int icon_online_channel_health_1 = 2130837669;
	
	public static final int icon_online_channel_health_2 = 2130837670;
	
	public static final int icon_online_channel_health_3 = 2130837671;
	
	public static final int icon_online_channel_histroy_1 = 2130837672;
	
	public static final int icon_online_channel_luojisiwei = 2130837673;
	
	public static final int icon_online_channel_misc_1 = 2130837674;
	
	public static final int icon_online_channel_misc_2 = 2130837675;
	
	public static final int icon_online_channel_misc_3 = 2130837676;
	
	public static final int icon_online_channel_misc_4 = 2130837677;
	
	public static final int icon_online_channel_misc_5 = 2130837678;
	
	public static final int icon_online_channel_misc_6 = 2130837679;
	
	public static final int icon_online_channel_misc_7 = 2130837680;
	
	public static final int icon_online_channel_misc_8 = 2130837681;
	
	public static final int icon_online_channel_misc_9 = 2130837682;
	
	public static final int icon_online_channel_music_1 = 2130837683;
	
	public static final int icon_online_channel_music_2 = 2130837684;
	
	public static final int icon_online_channel_music_3 = 2130837685;
	
	public static final int icon_online_channel_news_1 = 2130837686;
	
	public static final int icon_online_channel_radio_1 = 2130837687;
	
	public static final int icon_online_channel_school_1 = 2130837688;
	
	public static final int icon_online_channel_travel_1 = 2130837689;
	
	public static final int icon_password = 2130837690;
	
	public static final int icon_private_channel = 2130837691;
	
	public static final int icon_private_headset = 2130837692;
	
	public static final int icon_quick_navigation = 2130837693;
	
	public static final int icon_recent_navigation = 2130837694;
	
	public static final int icon_recommend = 2130837695;
	
	public static final int icon_scan_music = 2130837696;
	
	public static final int icon_scan_music_folder = 2130837697;
	
	public static final int icon_search_edittext = 2130837698;
	
	public static final int icon_search_location_item = 2130837699;
	
	public static final int icon_search_location_list = 2130837700;
	
	public static final int icon_select = 2130837701;
	
	/**
	 * icon_setting (2130837702) is followed by the fourteen icon_setting_ constants up to
	 * 2130837716.
	 */
	public static final int icon_setting = 2130837702;
	
	public static final int icon_setting_about = 2130837703;
	
	public static final int icon_setting_auto_start = 2130837704;
	
	public static final int icon_setting_custmize_mode = 2130837705;
	
	public static final int icon_setting_dual_sim = 2130837706;
	
	public static final int icon_setting_dvr = 2130837707;
	
	public static final int icon_setting_feedback = 2130837708;
	
	public static final int icon_setting_fm_transmitter = 2130837709;
	
	public static final int icon_setting_headset = 2130837710;
	
	public static final int icon_setting_help = 2130837711;
	
	public static final int icon_setting_keep_screen_on = 2130837712;
	
	public static final int icon_setting_navigation_app = 2130837713;
	
	public static final int icon_setting_reset_factory = 2130837714;
	
	public static final int icon_setting_speak_incoming_call_contact_name = 2130837715;
	
	public static final int icon_setting_wechat_notification_message = 2130837716;
	
	public static final int icon_shortcut_empty = 2130837717;
	
	public static final int icon_sms_dialog = 2130837718;
	
	public static final int icon_sms_reader = 2130837719;
	
	public static final int icon_splash_screen = 2130837720;
	
	public static final int icon_stock = 2130837721;
	
	public static final int icon_take_picture = 2130837722;
	
	public static final int icon_test_microphone = 2130837723;
	
	public static final int icon_third_party_music_app = 2130837724;
	
	public static final int icon_unselect = 2130837725;
	
	public static final int icon_user = 2130837726;
	
	public static final int icon_user_group = 2130837727;
	
	public static final int icon_vanilla_music = 2130837728;
	
	public static final int icon_voice_dial = 2130837729;
	
	public static final int icon_voice_navigation = 2130837730;
	
	public static final int icon_voice_record = 2130837731;
	
	public static final int icon_watermark = 2130837732;
	
	public static final int icon_ximalayafm = 2130837733;
	
	public static final int list_item_selected = 2130837734;
	
	public static final int list_item_selector = 2130837735;
	
	public static final int logo_default_contact_user = 2130837736;
	
	/**
	 * Each of the bottom, locate and top sets has a _down form, an _up form and a button form, in
	 * that order, for example main_topbtn_down, main_topbtn_up and main_topbutton at 2130837750 to
	 * 2130837752.
	 */
	public static final int main_bottombtn_down = 2130837737;
	
	public static final int main_bottombtn_up = 2130837738;
	
	public static final int main_bottombutton = 2130837739;
	
	public static final int main_content = 2130837740;
	
	public static final int main_icon_location = 2130837741;
	
	/**
	 * main_icon_zoomin and main_icon_zoomout each have a _dis form right after them (2130837742 to
	 * 2130837745); main_zoomin and main_zoomout are separate constants at 2130837753 and
	 * 2130837754.
	 */
	public static final int main_icon_zoomin = 2130837742;
	
	public static final int main_icon_zoomin_dis = 2130837743;
	
	public static final int main_icon_zoomout = 2130837744;
	
	public static final int main_icon_zoomout_dis = 2130837745;
	
	public static final int main_locatebtn_down = 2130837746;
	
	public static final int main_locatebtn_up = 2130837747;
	
	public static final int main_locatebutton = 2130837748;
	
	public static final int main_map_icon_search_normal = 2130837749;
	
	public static final int main_topbtn_down = 2130837750;
	
	public static final int main_topbtn_up = 2130837751;
	
	public static final int main_topbutton = 2130837752;
	
	public static final int main_zoomin = 2130837753;
	
	public static final int main_zoomout = 2130837754;
	
	public static final int navigation_to = 2130837755;
	
	public static final int progress_drawable = 2130837756;
	
	/**
	 * seekbar_fm_transmitter_channel_thumb (2130837757) is apart from
	 * bg_fm_transmitter_channel_thumb (2130837528); the three seekbar_music forms follow at
	 * 2130837758 to 2130837760.
	 */
	public static final int seekbar_fm_transmitter_channel_thumb = 2130837757;
	
	public static final int seekbar_music = 2130837758;
	
	public static final int seekbar_music_background = 2130837759;
	
	public static final int seekbar_music_fill = 2130837760;
	
	/**
	 * The five shortcut_ constants are 2130837761 to 2130837765; icon_shortcut_empty is a separate
	 * constant at 2130837717.
	 */
	public static final int shortcut_all = 2130837761;
	
	public static final int shortcut_call_log = 2130837762;
	
	public static final int shortcut_quick_navigation = 2130837763;
	
	public static final int shortcut_take_picture = 2130837764;
	
	public static final int shortcut_voice_dial = 2130837765;
	
	/**
	 * The five smssdk_ constants are consecutive, 2130837766 to 2130837770.
	 */
	public static final int smssdk_clear_search = 2130837766;
	
	public static final int smssdk_input_bg_focus = 2130837767;
	
	public static final int smssdk_input_bg_normal = 2130837768;
	
	public static final int smssdk_input_bg_special_focus = 2130837769;
	
	public static final int smssdk_input_bg_special_normal = 2130837770;
	
	/**
	 * tab_standard is three above the previous value, the one step in this class larger than one,
	 * so a value cannot be counted from its place in the list.
	 */
	public static final int tab_standard = 2130837773;
	
	public static final int text_app_name = 2130837774;
	
	public static final int text_song_item = 2130837775;
	
	public static final int text_splash_screen = 2130837776;
	
	/**
	 * thumb_progress_bar (2130837777) is separate from progress_drawable (2130837756) despite the
	 * shared word.
	 */
	public static final int thumb_progress_bar = 2130837777;
	
	/**
	 * tip_pointer_button and its normal and selected forms are the last three values, ending at
	 * 2130837780.
	 */
	public static final int tip_pointer_button = 2130837778;
	
	public static final int tip_pointer_button_normal = 2130837779;
	
	public static final int tip_pointer_button_selected = 2130837780;
}
