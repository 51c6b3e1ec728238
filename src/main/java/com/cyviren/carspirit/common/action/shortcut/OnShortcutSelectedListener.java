package com.cyviren.carspirit.common.action.shortcut;

/**
 * Called after setAction has run for the chosen row and the dialog is dismissed.
 */
public interface OnShortcutSelectedListener {
	public void onShortcutSelected();
}
