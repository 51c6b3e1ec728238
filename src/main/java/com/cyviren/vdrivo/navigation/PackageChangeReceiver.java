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
		// Both actions reload the whole installed list. The current navigator is left unchanged
		// even if it was removed.
		if( intent.getAction() == Intent.ACTION_PACKAGE_ADDED ){
			this.manager.availablePackages = this.manager.loadInstalledPackages();
		} else if( intent.getAction() == Intent.ACTION_PACKAGE_REMOVED ){
			this.manager.availablePackages = this.manager.loadInstalledPackages();
		}
	}
}
