/*
 * Fifteen int compile-time constants, so javac copies each value into the code that reads it, and
 * a changed value reaches callers only once they are recompiled.
 */
package com.cyviren.carspirit.common;

public final class AnimResources {
	
	/**
	 * Values rise by one from here, in the order the names are listed, ending at 2130968590.
	 */
	public static final int alert_message_dialog_dismiss_effect = 2130968576;
	
	public static final int alert_message_dialog_show_effect = 2130968577;
	
	public static final int cycle_interpolator = 2130968578;
	
	public static final int edit_bottom_bar_dismiss_effect = 2130968579;
	
	public static final int edit_bottom_bar_show_effect = 2130968580;
	
	public static final int edit_top_bar_dismiss_effect = 2130968581;
	
	public static final int edit_top_bar_show_effect = 2130968582;
	
	public static final int fadein = 2130968583;
	
	public static final int fadeout = 2130968584;
	
	public static final int help_dialog_dismiss_effect = 2130968585;
	
	public static final int help_dialog_show_effect = 2130968586;
	
	public static final int help_message_change_effect = 2130968587;
	
	public static final int left_bar_dismiss_effect = 2130968588;
	
	public static final int left_bar_show_effect = 2130968589;
	
	public static final int slide_right = 2130968590;
}
