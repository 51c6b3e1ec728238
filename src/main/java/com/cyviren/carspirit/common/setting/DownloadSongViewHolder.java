/*
 * Caches the child views of one song row so a recycled row can be rebound without looking up its
 * views again; the adapter fills the fields once, when the row is inflated.
 */
package com.cyviren.carspirit.common.setting;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

class DownloadSongViewHolder {
	final DownloadSongSettingActivity activity;
    TextView albumName;
    TextView albumInfo;
    TextView songStatus;
    Button actionButton;
    CheckBox selectCheckBox;
    
    DownloadSongViewHolder(DownloadSongSettingActivity activity) {
    	this.activity = activity;
    }
}
