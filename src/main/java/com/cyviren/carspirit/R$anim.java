/*
 * Maps each animation resource name to its int resource ID. Each ID has the form 0xPPTTEEEE:
 * package byte 0x7f, type byte 0x04 and a 16-bit entry index. Callers pass an ID to a loader such
 * as AnimationUtils.loadAnimation, which looks it up in the packaged resource table at runtime.
 */
package com.cyviren.carspirit;

public final class R$anim {

	/**
	 * Dismiss and show IDs sit next to each other here (0x7f040000 and 0x7f040001), but that is
	 * only true of the current values, so name each constant rather than adding 1.
	 */
	public static final int alert_message_dialog_dismiss_effect = 0x7f040000;

	public static final int alert_message_dialog_show_effect = 0x7f040001;

	public static final int cycle_interpolator = 0x7f040002;

	public static final int edit_bottom_bar_dismiss_effect = 0x7f040003;

	public static final int edit_bottom_bar_show_effect = 0x7f040004;

	public static final int edit_top_bar_dismiss_effect = 0x7f040005;

	public static final int edit_top_bar_show_effect = 0x7f040006;

	public static final int fadein = 0x7f040007;

	public static final int fadeout = 0x7f040008;

	public static final int help_dialog_dismiss_effect = 0x7f040009;

	public static final int help_dialog_show_effect = 0x7f04000a;

	public static final int help_message_change_effect = 0x7f04000b;

	public static final int left_bar_dismiss_effect = 0x7f04000c;

	public static final int left_bar_show_effect = 0x7f04000d;

	public static final int slide_right = 0x7f04000e;
}
