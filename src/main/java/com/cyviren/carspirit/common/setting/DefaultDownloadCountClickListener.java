/*
 * Opens a single-choice dialog listing the configured download-count options, with the index
 * stored under "pref_default_download_song_count" preselected. Picking an option is handled by
 * DownloadCountChoiceListener, which stores the new index and updates the given text view.
 */
package com.cyviren.carspirit.common.setting;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.cyviren.carspirit.common.ConfigResources;
import com.cyviren.carspirit.common.StringResources;

class DefaultDownloadCountClickListener implements View.OnClickListener
{
	final DownloadStrategySettingActivity activity;
	private final TextView textView;
	
	DefaultDownloadCountClickListener(DownloadStrategySettingActivity activity, TextView v) {
		this.activity = activity;
		this.textView = v;
	}
	
	@Override
	public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(StringResources.text_default_download_song_count_dialog_title);

        // set preselect value
        int index;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        // The stored value is an index into the options array, not a count; 0 selects the first
        // option when nothing is stored yet.
        index = settings.getInt("pref_default_download_song_count", 0);

        // set single choice items
        String[] options = activity.getResources().getStringArray(ConfigResources.option_default_download_song_count);
        // The same options array goes to the choice listener so it can show the label for the
        // chosen index.
        builder.setSingleChoiceItems(options, index, new DownloadCountChoiceListener(this, textView, options));
        builder.show();
	}
}
