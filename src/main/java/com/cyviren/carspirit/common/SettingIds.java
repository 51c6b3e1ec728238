/*
 * Integer resource ids for settings; AppController.onStart passes setting to setDefaultValues.
 */
package com.cyviren.carspirit.common;

public final class SettingIds {
	public static final int accessibility_config = 2131034112;
	
    public static final int setting = 2131034113;
}
