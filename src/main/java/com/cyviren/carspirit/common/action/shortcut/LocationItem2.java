package com.cyviren.carspirit.common.action.shortcut;

/**
 * One suggestion row. Title and detail are shown; target is returned on tap.
 */
class LocationItem2 {
	public String title;
	public String detail;
	public String target;
	
	final QuickNavigationSearchDestinationActivity activity;
	
	LocationItem2(QuickNavigationSearchDestinationActivity a) {
		this.activity = a;
	}
}
