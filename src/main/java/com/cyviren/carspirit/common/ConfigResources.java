/*
 * Six compile-time int constants from 2131427328 to 2131427333, not rising in declaration order,
 * so none can be derived from its neighbour.
 */
package com.cyviren.carspirit.common;

public final class ConfigResources {
	
	public static final int array_china_province = 2131427328;
	
	public static final int array_support_music_format = 2131427329;
	
	public static final int option_default_download_song_count = 2131427333;
	
	public static final int option_enable_disable = 2131427332;
	
	public static final int shortcut_name = 2131427330;
	
	public static final int spinner_dvr_file_type = 2131427331;
}
