/*
 * Accepts file names ending in .txt in any letter case, such as LOG.TXT; neither the directory
 * argument nor the activity reference plays any part.
 */
package com.cyviren.carspirit.common.setting;

import java.io.File;
import java.io.FilenameFilter;

class TxtFileFilter implements FilenameFilter
{
	final FeedbackSettingActivity activity;
	
	TxtFileFilter(final FeedbackSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean accept(File dir, String filename) {
        return filename.toLowerCase().endsWith(".txt");
    }
}
