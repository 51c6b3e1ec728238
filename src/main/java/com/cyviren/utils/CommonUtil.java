/*
 * Blocking pauses that log and swallow an interrupt instead of throwing it.
 */
package com.cyviren.utils;

import android.util.Log;

public class CommonUtil {
	
	public static void wait(int timeMs){
		if(timeMs > 0){
			try {
				Thread.sleep(timeMs);
			} catch (InterruptedException e) {
				VLog.error("CommonUtil", Log.getStackTraceString(e));
			}
		}
	}

	public static void waitForObject(Object o, int ms){
		synchronized(o){
			try {
				// A timeout of 0 waits until notified, as Object.wait(0) has no time limit.
				o.wait(ms);
			} catch (InterruptedException e) {
				VLog.error("CommonUtil", Log.getStackTraceString(e));
			}
		}
	}
}
