/*
 * Maps attribute names to their int IDs under type byte 0x01. There are thirty constants, and
 * their entry indexes cover 0x00 through 0x1d with none skipped. An ID names an attribute and is
 * used as a key when reading styled attribute sets, so the int is not the attribute's value.
 * Source order does not match index order: radius is index 9 but is listed between rimWidth (5)
 * and slide_shuffle_speed (0x13).
 */
package com.cyviren.carspirit;

public final class R$attr {

	/**
	 * Entry 3 follows the three text attributes, which hold indexes 0, 1 and 2.
	 */
	public static final int barColor = 0x7f010003;

	public static final int barLength = 0x7f01000b;

	public static final int barWidth = 0x7f01000a;

	public static final int circleColor = 0x7f010008;

	public static final int click_remove_id = 0x7f01001c;

	public static final int collapsed_height = 0x7f01000c;

	public static final int delayMillis = 0x7f010007;

	public static final int drag_enabled = 0x7f010016;

	public static final int drag_handle_id = 0x7f01001a;

	public static final int drag_scroll_start = 0x7f01000d;

	public static final int drag_start_mode = 0x7f010019;

	public static final int drop_animation_duration = 0x7f010015;

	public static final int fling_handle_id = 0x7f01001b;

	public static final int float_alpha = 0x7f010012;

	public static final int float_background_color = 0x7f01000f;

	public static final int max_drag_scroll_speed = 0x7f01000e;

	public static final int remove_animation_duration = 0x7f010014;

	public static final int remove_enabled = 0x7f010018;

	public static final int remove_mode = 0x7f010010;

	public static final int rimColor = 0x7f010004;

	public static final int rimWidth = 0x7f010005;

	public static final int radius = 0x7f010009;

	public static final int slide_shuffle_speed = 0x7f010013;

	public static final int sort_enabled = 0x7f010017;

	public static final int spinSpeed = 0x7f010006;

	/**
	 * Entry index 0 still gives a nonzero ID, 0x7f010000, because the package and type bytes are
	 * set. No constant here is 0.
	 */
	public static final int text = 0x7f010000;

	public static final int textColor = 0x7f010001;

	public static final int textSize = 0x7f010002;

	public static final int track_drag_sort = 0x7f010011;

	public static final int use_default_controller = 0x7f01001d;
}
