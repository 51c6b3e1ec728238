/*
 * Holds the supported navigator apps, the set of installed packages meeting their minimum version,
 * and the user's preferred navigator, which is persisted through JSONStorageObject. The
 * constructor fills the installed set, defaults to the first app and registers
 * PackageChangeReceiver. It then loads the saved preference, which readObject uses only if that
 * package is available. Navigation requests log the destination and are passed to the app matching
 * the package name. Choosing a navigator that is not installed shows an install prompt; confirming
 * it enqueues a download shown through DownloadNotifier. stop unregisters the receiver.
 */
package com.cyviren.vdrivo.navigation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.WindowManager;
import android.widget.Toast;

import com.cyviren.tts.TTS;
import com.cyviren.utils.JSONStorageObject;
import com.cyviren.vdrivo.IconResources;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.location.GeoPoint;
import com.cyviren.vdrivo.location.LocationHistory;
import com.cyviren.vdrivo.utility.AppDownload;
import com.cyviren.vdrivo.utility.AppDownloadQueue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationManager extends JSONStorageObject {
	
	public  Context context = null;

	private NavigationApp currentApp = null;
	private TTS tts = null;
	/**
	 * Shared with DownloadNotifier, which turns on this queue's toasts when it shows progress.
	 */
	AppDownloadQueue downloader = null;
	private List<NavigationApp> apps = null;
	/**
	 * Names of installed packages that meet a spec's minimum version, plus this app's own package.
	 * PackageChangeReceiver and selectNavigator replace the whole list.
	 */
	List<String> availablePackages = null;
	private PackageChangeReceiver receiver = null;
	
	/**
	 * Each navigation request adds an entry here, even when no navigator matches the package name.
	 */
	private LocationHistory installer = null;	
	
	public NavigationManager(Context context, List<NavigationApp> apps, LocationHistory installer, TTS tts, AppDownloadQueue downloader){
		super(context);
		this.context = context;
		this.apps = apps;
		this.installer = installer;
		this.tts = tts;
		this.downloader = downloader;
		// Must be filled before load() runs, because readObject checks the saved package against
		// this list.
		availablePackages = loadInstalledPackages();
		// Default navigator, which readObject may replace. The apps list must not be empty, or
		// get(0) throws.
		currentApp = apps.get(0);
		receiver = new PackageChangeReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a package: URI; a filter without the scheme matches none of them.
		filter.addDataScheme("package");
		// Only stop() undoes this registration; until then the receiver keeps a reference to this
		// manager.
		context.registerReceiver(receiver, filter);

		// Restore information about preferred navigator.
		this.load();
	}
	
	public void stop() {
		if ( receiver != null ) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
		
		// navigationStarted is static, so clearing it through the first running app clears it for
		// every app. It is cleared only if some app still reports running.
		for (int i = 0; i < this.apps.size(); i++) {
			NavigationApp app = this.apps.get(i);
			if (app.isRunning()) {
				app.clearNavigationFlag();
			}
		}
	}
	
	public void setListener(NavigationStartListener listener) {
		// Pass the listener to the current navigator.
		if (currentApp != null) {
			// Only the current navigator receives the listener. A navigator selected later does
			// not get it unless this method is called again.
			currentApp.setListener(listener);
		}
	}

	public List<NavigationApp> getApps(){
		return this.apps;
	}
	
	/**
	 * Start navigation with the current navigator.
	 * 
	 * @param where Geo point to navigate to.
	 */
	public void startNavigation(String address, String name, GeoPoint where) {
		// Goes through navigateWithPackage, so the destination is logged in every case.
		navigateWithPackage(currentApp.getPackageName(), address, name, where);
	}
	
	public void navigateWithPackage(String packageName, String address, String name, GeoPoint where){	
		// Log the navigation GEO point.    	
		installer.addEntry(address, name, where);
		//Find package
		NavigationApp nApp = findNavigator(packageName);
		// An unknown package name yields no navigator. The entry is still logged, but nothing is
		// spoken or started.
		if(nApp != null)
			nApp.navigateTo(address, where);
	}

	public boolean isNavigating(){
		boolean isNavigating = false;
		if(this.currentApp != null){
			isNavigating = currentApp.isRunning();
		}
		return isNavigating;
	}
	
	public void launchCurrent(){
		launchNavigator();
	}
	
	public void selectNavigator(String packageName) {		
		NavigationApp foundApp = findNavigator(packageName);
		// The installed list is refreshed before the check, so an app installed since the last
		// broadcast is recognised.
		availablePackages = loadInstalledPackages();
		
		// If the package is available, it becomes current and is saved. Otherwise the prompt is
		// given the app name, the file name derived from its install path, and the install path
		// itself.
		if ( availablePackages.contains(packageName)) {
			// Remember the preferred navigator.
			currentApp = foundApp;
			// Persist the preferred navigator.
			this.save();
		} else {
			// Prompt the user to install the navigation application.
			promptInstall(foundApp.getAppName(), getNavigatorPath(foundApp), foundApp.getInstallPath());
		}
	}
	
	public NavigationApp getCurrentNavigator() {
		return this.currentApp;
	}
	
	public boolean isCurrentForeground(){
		boolean inForeground = false;
		if(this.currentApp != null){
			inForeground = currentApp.isInForeground();
		}
		return inForeground;
	}
	
	public void launchNavigator(){
		if(currentApp != null)
			currentApp.launch();
	}
	
	private NavigationApp findNavigator(String packageName){
		NavigationApp foundApp = null;
		Iterator<NavigationApp> itr = apps.iterator();
		while( itr.hasNext() ){
			NavigationApp app = itr.next(); 
			// Package names are compared ignoring case, and the first match in list order wins;
			// null is returned when nothing matches.
			if ( app.getPackageName().equalsIgnoreCase(packageName) ) {
				foundApp = app;
				break;
			}
		}
		return foundApp;
	}
	
	public List<String> loadInstalledPackages(){
		List<String> packageNames = new ArrayList<String>();
		// The host app's package is always added first. The specs also list it with a minimum of
		// 100, so it appears twice when its versionCode is 100 or more.
		packageNames.add(context.getPackageName());
		List<NavigatorSpec> targetPackages = getNavigatorSpecs();
		PackageManager pm = this.context.getPackageManager();
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		// Each installed package is checked against every spec. It is added when the name matches
		// ignoring case and its versionCode meets the minimum; for example, version 440 against a
		// minimum of 441 is left out.
		for( int i = 0; i < packages.size(); ++i ){
			PackageInfo info = packages.get(i);
			Iterator<NavigatorSpec> itr = targetPackages.iterator();
			while( itr.hasNext() ){
				NavigatorSpec spec = itr.next();
				if( spec.matches(info.packageName, info.versionCode) ){
					packageNames.add(info.packageName);
				}
			}
		}
		return packageNames;
	}
	
	private List<NavigatorSpec> getNavigatorSpecs(){
		List<NavigatorSpec> targetPackages = new ArrayList<NavigatorSpec>();
		// Each spec pairs a package name with its lowest accepted versionCode. A minimum of 0
		// accepts any installed version.
		targetPackages.add(new NavigatorSpec(this,context.getPackageName(),100));
		targetPackages.add(new NavigatorSpec(this,"com.autonavi.xmgd.navigator",1029));
		targetPackages.add(new NavigatorSpec(this,"com.autonavi.minimap",441));
		targetPackages.add(new NavigatorSpec(this,"com.baidu.BaiduMap",506));
		targetPackages.add(new NavigatorSpec(this,"com.google.android.apps.maps",0));
		return targetPackages;
	}
	
	public void promptInstall(String appName, String sourcePath, String targetPath) {
		// An empty install path means there is nothing to download, so only a toast naming the app
		// is shown.
		if ( targetPath.isEmpty() ) {
			Toast.makeText(context,
					appName + context.getString(StringResourceIds.no_download_available),
					Toast.LENGTH_SHORT).show();
		}
		else {
			AlertDialog dlg = new AlertDialog.Builder(context).create();
			dlg.setIcon(IconResources.icon_install_navigation);
			dlg.setTitle(context.getString(StringResourceIds.title_install_dialog));
			String message = context.getString(StringResourceIds.title_install_dialog_message);
			message = message.replace("@app@", appName);
			dlg.setMessage(message);
			// The dialog cannot be cancelled, so the user must choose cancel or install.
			dlg.setCancelable(false);
			dlg.setButton(
					DialogInterface.BUTTON_NEGATIVE,
					context.getString(StringResourceIds.cancel),
					new InstallCancelListener(this));
			dlg.setButton(
					DialogInterface.BUTTON_POSITIVE,
					context.getString(StringResourceIds.install),
					new InstallConfirmListener(this, appName, sourcePath, targetPath));
			// The system alert window type lets the dialog appear without an activity window.
			dlg.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			dlg.show();
		}
	}
	
	final void downloadAndInstall(String appName, String sourcePath, String targetPath) {
		// enqueue may return null; then no dialog or notification appears and nothing is
		// downloaded.
		AppDownload download = this.downloader.enqueue(appName, sourcePath, targetPath);
		if ( download != null ) {
			final DownloadNotifier notifier = new DownloadNotifier(this);
			// The progress views and listener are set up before download() starts, so the first
			// progress event finds them ready.
			notifier.showDownloadProgress(download);
			download.download();
		}
	}
	
	private String getNavigatorPath(NavigationApp nApp){
		String path = "";
		
		String installPath = nApp.getInstallPath();
		if(!installPath.isEmpty()){
			// Keeps the last "/" and everything after it, so "a/b/app.apk" gives "/app.apk". An
			// empty path or one with no "/" gives an empty string.
			int pos = installPath.lastIndexOf("/");
			if(pos >= 0)
				path = installPath.substring(pos);
		}
		
		return path;
	}
	
	// //////////////////////////////////////////////////////////////////
	//
	// JSONStorageObject implementation:
	//
	// //////////////////////////////////////////////////////////////////

	@Override
	protected String getObjectId() {
		return "navigation_manager";
	}

	@Override
	protected void readObject(JSONObject json) throws JSONException {
		// Restore the navigator configuration.
		String packageName = json.getString("navigator_package_name");
		NavigationApp app = findNavigator(packageName);
		// The saved package is used only if it is still available. getString throws JSONException
		// when the key is missing.
		if ( this.availablePackages.contains(packageName) ) {
			this.currentApp = app;
		}
		
		// Falls back to the first app when no navigator has been set.
		if ( this.currentApp == null ) {
			this.currentApp = this.apps.get(0);
		}
	}

	@Override
	protected void writeObject(JSONObject json) throws JSONException {
		// Persist the preferred navigator.
		if ( this.currentApp != null ) {
			// Nothing is written while currentApp is null, and then getString in readObject would
			// find no key.
			json.put("navigator_package_name", this.currentApp.getPackageName());
		}
	}
	
}
