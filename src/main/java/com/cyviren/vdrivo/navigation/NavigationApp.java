/*
 * Base for navigator apps that can be given a destination. navigateTo speaks the destination, and
 * the speech listeners then call the subclass's startNavigation. A static flag shared by all
 * instances records that voice navigation began. isRunning combines that flag with a package
 * check: after KitKat, the package must belong to a foreground or visible process; on KitKat and
 * older, it must have a running task. Launching and the foreground check also branch on KitKat.
 */
package com.cyviren.vdrivo.navigation;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;

import com.cyviren.tts.TTS;
import com.cyviren.utils.TaskUtil;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.audio.SoundEffectPlayer;
import com.cyviren.vdrivo.location.GeoPoint;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class NavigationApp {

	// Flag indicating if voice-based navigation is started.
	static boolean navigationStarted = false;
	
	protected Context context = null;
	protected TTS    tts      = null;
	
	protected String appName     = "";
	protected String packageName = "";
	protected int    type        = 0;
	protected String installPath = "";

	/**
	 * NavigateSpeechListener calls play on this player when GPS is off.
	 */
	SoundEffectPlayer statistics = null;
	NavigationStartListener listener = null;
	
	public NavigationApp(Context context, TTS tts, SoundEffectPlayer statistics){
		this.context = context;
		this.tts = tts;
		this.statistics = statistics;
	}
	
	
	public void setListener(NavigationStartListener listener) {
		this.listener = listener;
	}

	protected abstract void startNavigation(String address, GeoPoint point);
	
	/**
	 * Navigate to specified destination.
	 * 
	 * @param poi Point of interest.
	 */
	public void navigateTo(String poi, GeoPoint where) {
		// A null destination is ignored: nothing is spoken and no listener runs.
		if (poi == null)
			return;
		
		// The spoken text is the tts_set_destination_to resource with the destination inserted.
		// Navigation starts only after this speech ends.
		String msg = tts.getTtsResource().getTtsText(StringResourceIds.tts_set_destination_to, poi);
		tts.startTTS(msg, new NavigateSpeechListener(this, poi, where));
	}

	public void clearNavigationFlag() {
		NavigationApp.navigationStarted = false;
	}

	/**
	 * Determine if the navigator is running (both started and running).
	 * 
	 * @return true if the navigator is running.
	 */
	public boolean isRunning() {
		// Both conditions must hold. A navigator that is open but was not started by voice reports
		// false, and so does a flagged one whose package is no longer running.
		return NavigationApp.navigationStarted && this.isPackageRunning(context, packageName);
	}
	
	public void launch(){
		// On KitKat and older, an existing task of the package is moved to the front. If no task
		// is found, nothing is launched.
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT){
			ActivityManager.RunningTaskInfo info = findRunningTask(context,packageName);
			if(info != null)
			TaskUtil.MoveActivityToFront(context,info.id,info.topActivity);
		} else{
			// getLaunchIntentForPackage returns null when the package is not installed or has no
			// launcher activity; in that case nothing is launched.
			Intent navIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			if (navIntent == null)
				return;
			navIntent.setAction(Intent.ACTION_MAIN);
			navIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// NEW_TASK lets startActivity work from a context that is not an activity.
			// RESET_TASK_IF_NEEDED brings an existing task to the front.
			navIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(navIntent);
		}
	}
	
	public String getAppName(){
		return appName;
	}

	public String getPackageName(){
		return packageName;
	}
	
	public String getInstallPath(){
		return installPath;
	}
	
	/**
	 * Check if app is in foreground
	 */
	public boolean isInForeground(){
		boolean inForeground = false;
		// Only KitKat and older are checked; on newer releases this method returns false. The top
		// task's package is compared ignoring case.
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT){
			ActivityManager mAm=(ActivityManager)context.getSystemService(context.ACTIVITY_SERVICE);
			inForeground = getPackageName().equalsIgnoreCase(mAm.getRunningTasks(1).get(0).topActivity.getPackageName());
		}
		return inForeground;
	}
	
	/**
	 * Kill the target application.
	 */
	protected void kill() {
		TaskUtil.killApp(context,packageName);
	}
	
	/**
	 * Determine whether the GPS is enabled or not.
	 * 
	 * @return true if the GPS is enabled, otherwise false is returned.
	 */
	final boolean isGpsEnabled() {
		// Only the GPS provider counts, so a device with only network location enabled gives
		// false.
		LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return mgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	private ActivityManager.RunningTaskInfo findRunningTask(Context context, String packageName){
		ActivityManager.RunningTaskInfo runningTask  = null;
		ActivityManager mgr = (ActivityManager)context.getSystemService(context.ACTIVITY_SERVICE);
		// Looks at up to 50 tasks and returns the first one whose top activity's package starts
		// with packageName, so "com.x" also matches "com.xyz". Returns null if no task matches.
		List<ActivityManager.RunningTaskInfo> allTasks = mgr.getRunningTasks(50); 
		Iterator<ActivityManager.RunningTaskInfo> itr = allTasks.iterator();
		while (itr.hasNext()) {
			ActivityManager.RunningTaskInfo task = itr.next();
			String top = task.topActivity.getPackageName();
			if (top != null && top.startsWith(packageName)){
				runningTask = task;
				break;
			}
		}
		return runningTask;
	}
	
	private boolean isPackageRunning(Context context, String packageName){
		boolean isRunning = false;
		// Newer than KitKat, only processes whose importance is IMPORTANCE_FOREGROUND or IMPORTANCE_VISIBLE count,
		// together with every package they host.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
			Set<String> foregroundApps = new HashSet<String>();
			ActivityManager mgr = (ActivityManager)context.getSystemService(context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> appProcesses = mgr.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				// Every package hosted by a foreground or visible process is added, so a package
				// that shares such a process also counts as running.
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						|| appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
					foregroundApps.addAll(Arrays.asList(appProcess.pkgList));
				}
			}
			isRunning = foregroundApps.contains(packageName);
		} else{
			// On KitKat and older, the package counts as running if any of the first 50 tasks has
			// a matching top package.
			isRunning = (findRunningTask(context,packageName) != null)?true:false;
		}
		return isRunning;
	}
	
}
