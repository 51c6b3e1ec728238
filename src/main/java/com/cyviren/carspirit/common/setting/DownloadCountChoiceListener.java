/*
 * Stores the chosen index from the default download-count dialog in shared preferences, shows that
 * option's label in the settings text view, then closes the dialog.
 */
package com.cyviren.carspirit.common.setting;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

class DownloadCountChoiceListener implements DialogInterface.OnClickListener
{
	final DefaultDownloadCountClickListener parent;
	private final TextView textView;
	private final String[] options;
	
	DownloadCountChoiceListener(final DefaultDownloadCountClickListener parent, final TextView t, final String[] options) {
		this.parent = parent;
		this.textView = t;
		this.options = options;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(parent.activity);
        SharedPreferences.Editor editor = settings.edit();
        // which is the row index in the options array, the same value
        // DefaultDownloadCountClickListener reads back as the preselected item; choosing the third
        // option stores 2.
        editor.putInt("pref_default_download_song_count", which);
        editor.commit();
        // options[which] is already a String, so the label shown is the same text as the chosen
        // dialog row.
        textView.setText(String.valueOf(this.options[which]));
        dialog.dismiss();
	}
}
