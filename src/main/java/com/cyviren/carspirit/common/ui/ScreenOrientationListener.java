package com.cyviren.carspirit.common.ui;

/**
 * Told by SoftwareUpdateDialog when its download progress shows and when it closes, so the screen
 * that opened it can hold its orientation meanwhile.
 */
public interface ScreenOrientationListener {
	void lockOrientation();

	void unlockOrientation();
}
