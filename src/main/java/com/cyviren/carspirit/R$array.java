/*
 * Holds int IDs for array resources under type byte 0x0b. Source order is not ID order:
 * option_enable_disable (0x7f0b0004) is listed before shortcut_name (0x7f0b0002).
 */
package com.cyviren.carspirit;

public final class R$array {

	public static final int array_china_province = 0x7f0b0000;

	public static final int array_support_music_format = 0x7f0b0001;

	public static final int option_default_download_song_count = 0x7f0b0005;

	public static final int option_enable_disable = 0x7f0b0004;

	public static final int shortcut_name = 0x7f0b0002;

	public static final int spinner_dvr_file_type = 0x7f0b0003;
}
