package com.cyviren.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Helpers for other apps' activities, tasks and processes.
 */
public final class TaskUtil {

	private TaskUtil() {}

	/** True when the activity is installed and can be started by other apps. */
	public static boolean IsActivityExported(Context context, ComponentName component) {
		try {
			return context.getPackageManager().getActivityInfo(component, 0).exported;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Brings the task holding the activity to the front. */
	public static void MoveActivityToFront(Context context, int taskId, ComponentName topActivity) {
		VLog.debug("TaskUtil", "move task " + taskId + " to front: " + topActivity);
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		am.moveTaskToFront(taskId, 0);
	}

	/** Kills the background processes of the package. */
	public static void killApp(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		am.killBackgroundProcesses(packageName);
	}
}
