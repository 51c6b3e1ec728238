/*
 * Declares int constants only, with no methods, instances or shared state, so readers just name a
 * field through the class and no call order matters. Fields whose names share a theme often hold
 * neighbouring numbers even when their names sort far apart, as the comments below trace. Three
 * names here, layout_action_bar, layout_help_bar and load_more_footer, also appear in LayoutIds
 * with different values, so the class a reader qualifies with decides which number it gets.
 */
package com.cyviren.carspirit.common;

/**
 * Every field is a public static final int set to a literal, so Java treats it as a compile-time
 * constant and copies the number into each class that reads it. After changing a value, recompile
 * every reader, or it keeps the old number. The 227 fields use every value from 2131165184 to
 * 2131165410 exactly once (2131165410 - 2131165184 + 1 = 227), so no two fields share an id and
 * the range has no gaps.
 */
public final class ViewIds {

    /**
     * Fields are sorted by name, not by value, so neighbouring lines say nothing about free
     * numbers. The lowest value is clickRemove (2131165184) and the highest is
     * include_empty (2131165410).
     */
    public final static int bmapView = 2131165233;
    /**
     * btn_action_bar_back (2131165372) and title_action_bar (2131165373) are adjacent by value
     * even though their names sort far apart.
     */
    public final static int btn_action_bar_back = 2131165372;
    public final static int btn_back = 2131165395;
    /**
     * btn_change_password (2131165228) sits between btn_login (2131165227) and btn_register
     * (2131165229). Together with et_phone_number (2131165225) and et_password (2131165226), these
     * five form an unbroken run from 2131165225 to 2131165229.
     */
    public final static int btn_change_password = 2131165228;
    /**
     * btn_complete is 2131165260, directly after et_input_password (2131165258) and
     * et_reinput_password (2131165259).
     */
    public final static int btn_complete = 2131165260;
    public final static int btn_drawer = 2131165383;
    public final static int btn_exit = 2131165393;
    public final static int btn_login = 2131165227;
    public final static int btn_logout = 2131165386;
    public final static int btn_next = 2131165406;
    public final static int btn_register = 2131165229;
    public final static int btn_resend = 2131165307;
    public final static int btn_submit_log = 2131165296;
    public final static int button_action = 2131165334;
    public final static int button_add_item = 2131165224;
    public final static int button_add_location = 2131165206;
    public final static int button_cancel = 2131165400;
    public final static int button_check_update = 2131165191;
    public final static int button_clear_all_songs = 2131165277;
    public final static int button_delete = 2131165285;
    public final static int button_do_not_remind = 2131165375;
    /**
     * button_song_downloaded, button_song_downloading, button_song_unsubscribe, button_download,
     * button_pause and button_delete hold 2131165280 to 2131165285 in that order. Sorting by name
     * scatters a run that is consecutive by value.
     */
    public final static int button_download = 2131165283;
    public final static int button_install = 2131165222;
    public final static int button_ok = 2131165215;
    public final static int button_pause = 2131165284;
    public final static int button_refresh = 2131165196;
    public final static int button_remove = 2131165312;
    public final static int button_select_all = 2131165402;
    public final static int button_song_downloaded = 2131165280;
    public final static int button_song_downloading = 2131165281;
    public final static int button_song_unsubscribe = 2131165282;
    public final static int channelText = 2131165297;
    public final static int checkbox_add_album = 2131165323;
    public final static int checkbox_contact_select = 2131165341;
    public final static int checkbox_item_check = 2131165320;
    public final static int checkbox_item_select = 2131165335;
    /**
     * clickRemove and flingRemove take 2131165184 and 2131165185, and onDown, onMove and
     * onLongPress follow at 2131165186, 2131165187 and 2131165188. The name order puts onLongPress
     * before onMove, the reverse of their values.
     */
    public final static int clickRemove = 2131165184;
    public final static int dialog_title = 2131165313;
    public final static int dot = 2131165376;
    public final static int drawer_layout = 2131165208;
    public final static int edittext_contact = 2131165295;
    public final static int edittext_feedback = 2131165294;
    public final static int edittext_searchbox_search_input = 2131165394;
    public final static int et_input_password = 2131165258;
    public final static int et_password = 2131165226;
    public final static int include_empty = 2131165410;
    public final static int et_phone_number = 2131165225;
    public final static int et_reinput_password = 2131165259;
    public final static int et_verification_code = 2131165306;
    public final static int et_write_phone = 2131165221;
    public final static int fdrowimage = 2131165343;
    public final static int fdrowtext = 2131165344;
    public final static int flingRemove = 2131165185;
    /**
     * The three fmTransmitter fields are listed Next, Previous, SeekBar by name but numbered the
     * other way round: SeekBar is 2131165298, Previous 2131165299 and Next 2131165300.
     */
    public final static int fmTransmitterChannelNextButton = 2131165300;
    public final static int fmTransmitterChannelPreviousButton = 2131165299;
    public final static int fmTransmitterChannelSeekBar = 2131165298;
    public final static int image = 2131165353;
    public final static int imagebutton_close = 2131165314;
    public final static int imagebutton_list = 2131165252;
    public final static int imagebutton_playback_mode = 2131165316;
    public final static int imagebutton_playback_order = 2131165317;
    /**
     * imageview_location (2131165236), imagebutton_zoom_in (2131165237), imagebutton_zoom_out
     * (2131165238) and imageview_next_address (2131165239) are four consecutive values.
     */
    public final static int imagebutton_zoom_in = 2131165237;
    public final static int imagebutton_zoom_out = 2131165238;
    public final static int imageview_category_icon = 2131165330;
    public final static int imageview_contact_logo = 2131165339;
    public final static int imageview_content = 2131165197;
    public final static int imageview_help = 2131165310;
    public final static int imageview_icon = 2131165318;
    public final static int imageview_launcher_button = 2131165324;
    public final static int imageview_location = 2131165236;
    public final static int imageview_navigation = 2131165352;
    public final static int imageview_new_version_indicator = 2131165392;
    public final static int imageview_next_address = 2131165239;
    public final static int imageview_notification_center = 2131165381;
    public final static int imageview_recommend = 2131165326;
    public final static int imageview_scan_music = 2131165384;
    public final static int imageview_search = 2131165374;
    public final static int imageview_searchbox_search_clean = 2131165398;
    public final static int imageview_select_all = 2131165405;
    public final static int imageview_setting = 2131165382;
    public final static int imageview_setting_action = 2131165358;
    public final static int imageview_setting_icon = 2131165355;
    public final static int imageview_shortcut = 2131165360;
    public final static int imageview_song_cover = 2131165247;
    public final static int imageview_voice_record = 2131165203;
    /**
     * Shares its name with LayoutIds.layout_action_bar (2130903110) but holds 2131165192.
     * Qualifying with the wrong class therefore yields a number from the other class's range, not
     * a neighbouring one.
     */
    public final static int layout_action_bar = 2131165192;
    /**
     * The numbered fields follow a base-plus-offset rule. layout_channel_button_1 to _3 run
     * 2131165336 to 2131165338, and layout_launcher_button_1 to _4 run 2131165346 to 2131165349.
     * Suffix n is the first value plus n - 1, so launcher button 3 is 2131165346 + 2 = 2131165348.
     */
    public final static int layout_channel_button_1 = 2131165336;
    public final static int layout_channel_button_2 = 2131165337;
    public final static int layout_channel_button_3 = 2131165338;
    /**
     * Namesake of LayoutIds.layout_help_bar, which is 2130903118; this field is 2131165198.
     */
    public final static int layout_help_bar = 2131165198;
    public final static int layout_launcher_button_1 = 2131165346;
    public final static int layout_launcher_button_2 = 2131165347;
    public final static int layout_launcher_button_3 = 2131165348;
    public final static int layout_launcher_button_4 = 2131165349;
    public final static int layout_remove_action_bar = 2131165279;
    public final static int layout_remove_item_bar = 2131165207;
    /**
     * Fifteen layout_setting_ fields fill 2131165262 to 2131165276 without a gap, from
     * keep_screen_on at the low end to about at the high end. layout_setting_tts_mode
     * (2131165217), layout_setting_action_bar (2131165278) and the auto_update, download_count,
     * download_on_wifi_only, dual_sim_mode and enable_read_ fields lie outside that run.
     */
    public final static int layout_setting_about = 2131165276;
    public final static int layout_setting_action_bar = 2131165278;
    public final static int layout_setting_auto_start = 2131165263;
    public final static int layout_setting_auto_update = 2131165287;
    public final static int layout_setting_customize_switch_action = 2131165272;
    public final static int layout_setting_download = 2131165268;
    public final static int layout_setting_download_count = 2131165288;
    public final static int layout_setting_download_on_wifi_only = 2131165286;
    public final static int layout_setting_download_strategy = 2131165269;
    public final static int layout_setting_dual_sim = 2131165267;
    public final static int layout_setting_dual_sim_mode = 2131165289;
    public final static int layout_setting_eanble_notification_reader = 2131165265;
    /**
     * enable_read_sms, enable_read_wechat and enable_read_qq are 2131165301, 2131165302 and
     * 2131165303, in that order by value; by name, qq sorts first.
     */
    public final static int layout_setting_enable_read_qq = 2131165303;
    public final static int layout_setting_enable_read_sms = 2131165301;
    public final static int layout_setting_enable_read_wechat = 2131165302;
    public final static int layout_setting_enable_speak_incoming_call_contact_name = 2131165264;
    public final static int layout_setting_factory_reset = 2131165273;
    public final static int layout_setting_feedback = 2131165274;
    public final static int layout_setting_fm_transmitter = 2131165271;
    public final static int layout_setting_help = 2131165275;
    public final static int layout_setting_keep_screen_on = 2131165262;
    public final static int layout_setting_navigation = 2131165270;
    public final static int layout_setting_private_headset = 2131165266;
    /**
     * The sim_slot fields interleave by value: linearlayout_setting_sim_slot_1 is 2131165290,
     * layout_setting_sim_slot_1 is 2131165291, linearlayout_setting_sim_slot_2 is 2131165292 and
     * layout_setting_sim_slot_2 is 2131165293.
     */
    public final static int layout_setting_sim_slot_1 = 2131165291;
    public final static int layout_setting_sim_slot_2 = 2131165293;
    public final static int layout_setting_tts_mode = 2131165217;
    /**
     * layout_shortcut_action_1 to _3 hold 2131165210 to 2131165212, one apart, so suffix n is
     * 2131165209 + n.
     */
    public final static int layout_shortcut_action_1 = 2131165210;
    public final static int layout_shortcut_action_2 = 2131165211;
    public final static int layout_shortcut_action_3 = 2131165212;
    public final static int linearlayout_add_album = 2131165322;
    public final static int linearlayout_bluetooth_button = 2131165387;
    public final static int linearlayout_bottom_bar = 2131165235;
    public final static int linearlayout_button = 2131165205;
    public final static int linearlayout_car_mode_launcher = 2131165230;
    public final static int linearlayout_channel_status = 2131165327;
    public final static int linearlayout_dialog = 2131165309;
    public final static int linearlayout_drawer = 2131165385;
    public final static int linearlayout_network_error = 2131165195;
    public final static int linearlayout_page_indicator = 2131165231;
    public final static int linearlayout_setting_sim_slot_1 = 2131165290;
    public final static int linearlayout_setting_sim_slot_2 = 2131165292;
    public final static int list = 2131165201;
    public final static int listview_action = 2131165216;
    public final static int listview_channel = 2131165209;
    public final static int listview_channel_category = 2131165193;
    public final static int listview_content = 2131165223;
    public final static int listview_folder = 2131165214;
    public final static int listview_map_search = 2131165244;
    public final static int listview_shortcut = 2131165199;
    public final static int listview_song = 2131165251;
    public final static int ll_edit_right = 2131165397;
    /**
     * Namesake of LayoutIds.load_more_footer (2130903129); here it is 2131165407. top_line
     * (2131165408) and load_more_progressBar (2131165409) take the next two values.
     */
    public final static int load_more_footer = 2131165407;
    public final static int load_more_progressBar = 2131165409;
    public final static int loading = 2131165354;
    public final static int location_detail = 2131165351;
    public final static int location_title = 2131165350;
    public final static int navigation_search_result_list = 2131165257;
    /**
     * previous, play_pause and next are 2131165253, 2131165254 and 2131165255, so by value they
     * run previous, play_pause, next, which is not their order by name.
     */
    public final static int next = 2131165255;
    public final static int onDown = 2131165186;
    public final static int onLongPress = 2131165188;
    public final static int onMove = 2131165187;
    public final static int orientation_landscape = 2131165200;
    public final static int play_pause = 2131165254;
    public final static int previous = 2131165253;
    public final static int progressBar = 2131165202;
    public final static int progressbar_channel_download = 2131165328;
    public final static int progressbar_init = 2131165304;
    public final static int progressbar_loading = 2131165194;
    public final static int progressbar_location_search = 2131165240;
    public final static int progressbar_map_search = 2131165399;
    public final static int progressbar_search = 2131165234;
    public final static int recordButton = 2131165204;
    public final static int relativelayout_check_update = 2131165390;
    public final static int rl_country = 2131165218;
    /**
     * The song_ fields form one run: textview_song_title 2131165245, textview_song_artist
     * 2131165246, imageview_song_cover 2131165247, seekbar_song_elapse 2131165248,
     * textview_song_elapse 2131165249 and textview_song_duration 2131165250. listview_song
     * (2131165251) and imagebutton_list (2131165252) follow.
     */
    public final static int seekbar_song_elapse = 2131165248;
    public final static int send_verification_sms_state = 2131165308;
    public final static int textview_action_name = 2131165361;
    public final static int textview_add = 2131165256;
    public final static int textview_album_info = 2131165332;
    public final static int textview_album_name = 2131165321;
    public final static int textview_app_version = 2131165189;
    public final static int textview_back = 2131165378;
    public final static int textview_bluetooth_value = 2131165388;
    public final static int textview_category_name = 2131165331;
    public final static int textview_channel_status = 2131165329;
    public final static int textview_check_update_button = 2131165391;
    public final static int textview_city = 2131165380;
    public final static int textview_contact_name = 2131165340;
    public final static int textview_contact_number = 2131165342;
    public final static int textview_current_folder = 2131165213;
    public final static int textview_device_version = 2131165190;
    public final static int textview_dialog_title = 2131165311;
    public final static int textview_folder_name = 2131165345;
    public final static int textview_footer_text = 2131165377;
    public final static int textview_help_message = 2131165379;
    public final static int textview_launcher_button = 2131165325;
    public final static int textview_location_detail = 2131165242;
    public final static int textview_location_title = 2131165241;
    public final static int textview_name = 2131165319;
    public final static int textview_search_btn = 2131165396;
    public final static int textview_select_item = 2131165401;
    public final static int textview_select_item_back = 2131165403;
    public final static int textview_select_item_title = 2131165404;
    public final static int textview_set_destination_btn = 2131165243;
    public final static int textview_setting_button = 2131165389;
    public final static int textview_setting_info = 2131165359;
    /**
     * imageview_setting_icon 2131165355, textview_setting_title 2131165356, textview_setting_value
     * 2131165357, imageview_setting_action 2131165358 and textview_setting_info 2131165359 are
     * consecutive.
     */
    public final static int textview_setting_title = 2131165356;
    public final static int textview_setting_value = 2131165357;
    public final static int textview_shortcut_name = 2131165362;
    public final static int textview_simple_item_title = 2131165363;
    public final static int textview_song_artist = 2131165246;
    public final static int textview_song_count = 2131165315;
    public final static int textview_song_duration = 2131165250;
    public final static int textview_song_elapse = 2131165249;
    public final static int textview_song_index = 2131165364;
    public final static int textview_song_name = 2131165365;
    public final static int textview_song_status = 2131165333;
    public final static int textview_song_title = 2131165245;
    /**
     * The six textview_stock_ fields are numbered code, type, name, price, price_change,
     * price_change_percentage, from 2131165366 to 2131165371. Their names sort with type last, so
     * type (2131165367) appears at the end of this group although it is the second value.
     */
    public final static int textview_stock_code = 2131165366;
    public final static int textview_stock_name = 2131165368;
    public final static int textview_stock_price = 2131165369;
    public final static int textview_stock_price_change = 2131165370;
    public final static int textview_stock_price_change_percentage = 2131165371;
    public final static int textview_stock_type = 2131165367;
    public final static int title_action_bar = 2131165373;
    public final static int top_line = 2131165408;
    /**
     * rl_country 2131165218, tv_country 2131165219, tv_country_num 2131165220 and et_write_phone
     * 2131165221 are four consecutive values.
     */
    public final static int tv_country = 2131165219;
    public final static int tv_country_num = 2131165220;
    public final static int verify_phone_number = 2131165305;
    public final static int view_content = 2131165261;
    /**
     * viewpager_launcher is 2131165232, between linearlayout_page_indicator (2131165231) and
     * bmapView (2131165233).
     */
    public final static int viewpager_launcher = 2131165232;
}
