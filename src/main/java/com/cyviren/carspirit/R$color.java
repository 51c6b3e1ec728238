/*
 * Maps color resource names to int IDs under type byte 0x08, with entry indexes 0x0 through 0xe.
 * An ID must be resolved through the resources to get a color, and the ID itself is never an ARGB
 * value.
 */
package com.cyviren.carspirit;

public final class R$color {

	/**
	 * 0x7f080003 is a lookup key. Passing it straight to a method that expects a color would paint
	 * whatever ARGB those bits spell, not this resource.
	 */
	public static final int background = 0x7f080003;

	public static final int list_background = 0x7f080004;

	public static final int list_selector_color = 0x7f080000;

	public static final int main = 0x7f080005;

	public static final int register_black = 0x7f08000d;

	public static final int register_gray = 0x7f08000e;

	public static final int register_gray_press = 0x7f080007;

	public static final int register_lv_item_divider = 0x7f08000c;

	public static final int register_lv_item_selector = 0x7f08000b;

	public static final int register_lv_title_color = 0x7f08000a;

	public static final int register_lv_tv_color = 0x7f080009;

	public static final int register_transparent = 0x7f080008;

	public static final int register_white = 0x7f080006;

	public static final int umeng_fb_color_btn_normal = 0x7f080002;

	public static final int umeng_fb_color_btn_pressed = 0x7f080001;
}
