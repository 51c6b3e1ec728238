/*
 * Called after a navigator's startNavigation, whether GPS was on or off.
 */
package com.cyviren.vdrivo.navigation;

public interface NavigationStartListener {
	void onNavigationStarted();
}
