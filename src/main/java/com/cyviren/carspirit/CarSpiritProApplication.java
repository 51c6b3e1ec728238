/*
 * Application entry that installs CarSpiritComponentFactory as the service builder after the base
 * onCreate. Logging goes to logcat, and also to files when the SD-card log folder is available.
 */
package com.cyviren.carspirit;

import com.cyviren.carspirit.common.CarSpiritApplication;
import com.cyviren.utils.FileUtil;
import com.cyviren.utils.VLog;

import java.io.File;

public class CarSpiritProApplication extends CarSpiritApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		services = new CarSpiritComponentFactory();
	}

	@Override
	protected void initLogging() {
		VLog.enableLogcat(true);

		File logFolder = FileUtil.GetSdcardFolder(getString(R.string.app_name)
				+ "/" + getString(R.string.path_log_folder));
		if (logFolder != null) {
			VLog.setLogFileSavePath(logFolder.getAbsolutePath());
			VLog.enableLogToFile(true);
		}

		VLog.init(this);

	}

}
