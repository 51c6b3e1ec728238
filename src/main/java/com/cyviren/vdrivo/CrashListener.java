/*
 * Hook that CrashHandler calls on an uncaught exception, before it chains to the earlier handler
 * and exits.
 */
package com.cyviren.vdrivo;

public interface CrashListener {

	void onCrash();
}
