/*
 * Pairs a package name with a minimum versionCode. matches compares names ignoring case and
 * accepts any version at or above the minimum, so 1029 or higher passes against 1029.
 */
package com.cyviren.vdrivo.navigation;

class NavigatorSpec {

	final NavigationManager manager;
	
	private String packageName = null;
	private int minVersionCode = 0;
	
	public NavigatorSpec(NavigationManager manager, String packageName, int minVersionCode){
		this.manager = manager;
	
		this.packageName = packageName;
		this.minVersionCode = minVersionCode;
	}
	
	public boolean matches(String packageName, int versionCode){
		return (this.packageName.equalsIgnoreCase(packageName)) && (versionCode >= minVersionCode);
	}
}
