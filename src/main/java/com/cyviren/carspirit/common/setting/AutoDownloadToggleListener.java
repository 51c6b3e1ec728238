/*
 * Flips the boolean preference "pref_auto_download_song" in the default shared preferences on each
 * click, then swaps the given image between the checked and unchecked drawables to match the new
 * value. The value is read fresh on every click, so the image follows the stored preference rather
 * than any state kept here.
 */
package com.cyviren.carspirit.common.setting;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.cyviren.carspirit.common.DrawableResources;

class AutoDownloadToggleListener implements View.OnClickListener 
{
	private final ImageView imageView;
	final DownloadStrategySettingActivity activity;
	
	AutoDownloadToggleListener(DownloadStrategySettingActivity activity, ImageView v) {
		this.activity = activity;
		this.imageView = v;
	}
	
	@Override
	public void onClick(View v) {
        // get current auto_download_song status
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        // A missing key counts as true, so the first click on a fresh install stores false.
        boolean autoDownload = settings.getBoolean("pref_auto_download_song", true);
        autoDownload = !autoDownload;
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("pref_auto_download_song", autoDownload);
        // commit writes synchronously, so the new value is stored before the image changes.
        editor.commit();
        if (autoDownload) {
            imageView.setImageResource(DrawableResources.btn_check);
        } else {
            imageView.setImageResource(DrawableResources.btn_uncheck);
        }
	}
}
