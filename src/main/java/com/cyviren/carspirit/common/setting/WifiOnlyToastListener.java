/*
 * Click handler whose only action is a short toast saying downloads run on wifi only; it changes
 * no setting.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;
import android.widget.Toast;

import com.cyviren.carspirit.common.StringResources;

class WifiOnlyToastListener implements View.OnClickListener
{
	final DownloadStrategySettingActivity activity;
	
	WifiOnlyToastListener(DownloadStrategySettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Toast.makeText(activity, activity.getString(StringResources.toast_download_on_wifi_only), Toast.LENGTH_SHORT).show();
	}
}
