/*
 * Refreshes the manager's available package list by rescanning installed packages on each
 * package-added or package-removed broadcast; other actions are ignored. currentApp is left
 * unchanged, so removing the preferred navigator keeps it selected.
 */
package com.cyviren.vdrivo.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageChangeReceiver extends BroadcastReceiver {

	final NavigationManager manager;
	
	PackageChangeReceiver(NavigationManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if( Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) ){
			this.manager.availablePackages = this.manager.loadInstalledPackages();
		} else if( Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) ){
			this.manager.availablePackages = this.manager.loadInstalledPackages();
		}
	}
}
