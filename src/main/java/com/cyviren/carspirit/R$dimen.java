/*
 * Maps dimension resource names to int IDs under type byte 0x09. A caller resolves an ID to a size
 * through the resources, for example to pixels, and the int is never a measurement.
 */
package com.cyviren.carspirit;

public final class R$dimen {

	public static final int activity_horizontal_margin = 0x7f090000;

	public static final int activity_vertical_margin = 0x7f090001;

	public static final int drawer_menu_bluetooth_text_size = 0x7f090005;

	public static final int launcher_item_height = 0x7f090002;

	public static final int launcher_item_horizontal_space = 0x7f090003;

	public static final int launcher_item_vertical_space = 0x7f090004;
}
