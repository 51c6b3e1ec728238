package com.cyviren.utils;

/**
 * String helpers.
 */
public final class StringUtil {

	private StringUtil() {}

	/** True when the text holds at least one Chinese (CJK ideograph) character. */
	public static boolean hasChinese(String text) {
		if (text == null) return false;
		for (int i = 0; i < text.length(); i++) {
			if (Character.UnicodeScript.of(text.codePointAt(i)) == Character.UnicodeScript.HAN) return true;
		}
		return false;
	}
}
