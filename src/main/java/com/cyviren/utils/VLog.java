/*
 * Logs through static switches: debug, warn and error each go to logcat when enabled, then to
 * write. write appends one timestamped line to a per-day file named appName_yyyyMMdd.txt, but only
 * when file logging is on and a path is set. It is synchronized, so lines from different threads
 * do not interleave. init creates the directory only if the path and file switch are already set,
 * so call setLogFileSavePath and enableLogToFile before init.
 */
package com.cyviren.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log: to logcat and, when enabled, to a .txt file a day under the log file path.
 */
public final class VLog {

	private static boolean logcat = false;
	private static boolean logToFile = false;
	private static String logFileSavePath = null;
	/**
	 * Stays empty until init, giving file names that start with "_".
	 */
	private static String appName = "";

	private VLog() {}

	public static void init(Context context) {
		appName = context.getPackageName();
		if (logToFile && logFileSavePath != null) {
			new File(logFileSavePath).mkdirs();
		}
	}

	public static void enableLogcat(boolean enable) {
		logcat = enable;
	}

	public static void enableLogToFile(boolean enable) {
		logToFile = enable;
	}

	public static boolean isLogToFile() {
		return logToFile && logFileSavePath != null;
	}

	public static void setLogFileSavePath(String path) {
		logFileSavePath = path;
	}

	public static String getLogFileSavePath() {
		return logFileSavePath;
	}

	public static void debug(String tag, String msg) {
		if (logcat) Log.d(tag, String.valueOf(msg));
		write("D", tag, msg);
	}

	public static void warn(String tag, String msg) {
		if (logcat) Log.w(tag, String.valueOf(msg));
		write("W", tag, msg);
	}

	public static void error(String tag, String msg) {
		if (logcat) Log.e(tag, String.valueOf(msg));
		write("E", tag, msg);
	}

	private static synchronized void write(String level, String tag, String msg) {
		// Checked on every call, so changing the switch or path takes effect on the next line.
		if (!isLogToFile()) return;
		Date now = new Date();
		// The date part changes at local midnight, so each day gets a new file and earlier ones
		// are kept.
		File file = new File(logFileSavePath, appName + "_"
				+ new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".txt");
		try (FileWriter out = new FileWriter(file, true)) {
			out.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level
					+ "/" + tag + ": " + msg + "\n");
		} catch (IOException e) {
			// The entry is lost, and the failure appears only if logcat is enabled, for example
			// when the directory was never created.
			if (logcat) Log.e("VLog", "cannot write " + file + ": " + e);
		}
	}
}
