/*
 * Holds fixed integer constants named for icons, with no logic. Because they are static final
 * primitives, their values are copied into any class that reads them when it is compiled, so a
 * change here reaches those classes only after they are recompiled.
 */
package com.cyviren.vdrivo;

public final class IconResources
{
	public final static int progress_drawable = 2130837756;

	public final static int icon_third_party_music_app = 2130837724;

	public final static int icon_vanilla_music = 2130837728;

	public final static int icon_anavi_call_center_navigation = 2130837618;

	public final static int icon_diagnositcs = 2130837631;

	public final static int icon_dvr_record = 2130837634;

	public final static int icon_dvr_snapshot = 2130837635;

	public final static int icon_empty = 2130837636;

	public final static int icon_test_microphone = 2130837723;

	public final static int icon_take_picture = 2130837722;

	public final static int icon_all_contact_dial = 2130837614;

	public final static int icon_favorite_dial = 2130837637;

	public final static int icon_recent_navigation = 2130837694;

	public final static int icon_location_share_navigation = 2130837646;

	public final static int icon_notify_download = 2130837657;

	public final static int icon_navi_default = 2130837654;

	/**
	 * Going by the names, the map-related constants come in groups of three per provider: a base
	 * value plus enable and disable variants, each a separate number.
	 */
	public final static int icon_baidu_map = 2130837622;

	public final static int icon_baidu_map_enable = 2130837624;

	public final static int icon_baidu_map_disable = 2130837623;

	public final static int icon_amap = 2130837615;

	public final static int icon_amap_enable = 2130837617;

	public final static int icon_amap_disable = 2130837616;

	public final static int icon_autonavi = 2130837619;

	public final static int icon_autonavi_enable = 2130837621;

	public final static int icon_autonavi_disable = 2130837620;

	public final static int icon_google_map = 2130837639;

	public final static int icon_google_map_enable = 2130837641;

	public final static int icon_google_map_disable = 2130837640;

	public final static int icon_action = 2130837610;

	public final static int icon_add_group = 2130837612;

	public final static int icon_user_group = 2130837727;

	public final static int icon_device_selector = 2130837630;

	public final static int icon_voice_dial = 2130837729;

	public final static int icon_call_log_dial = 2130837626;

	public final static int icon_quick_navigation = 2130837693;

	public final static int icon_voice_navigation = 2130837730;

	public final static int icon_install_navigation = 2130837644;

	public final static int icon_sms_reader = 2130837719;

	public final static int icon_sms_dialog = 2130837718;

	public final static int icon_private_headset = 2130837692;
}
