/*
 * Shows three download settings rows: a Wi-Fi-only row, an auto-download switch read from default
 * shared preferences, and the default song count picked from a string array by a stored index.
 * Each bind method fills its own included row layout and sets that row's click listener. Two of
 * the listeners are handed the view in which their row displays its value.
 */
package com.cyviren.carspirit.common.setting;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.carspirit.common.ConfigResources;
import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.ui.BaseActivity;

/**
 * 下载策略设置Activity
 * 
 * 下载策略设置包括： 
 * 1. 仅在WIFI环境下下载 
 * 2. 自动下载歌曲 
 * 3. 默认下载歌曲数 
 */
public class DownloadStrategySettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.setContentView(LayoutIds.activity_setting_download_strategy);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		this.setupActionBarText(StringResources.setting_download_strategy_title);
		bindWifiOnlyOption();
		bindAutoUpdateOption();
		// Each row is bound from its own layout and fields, so the order of these calls does not
		// change the result.
		bindDownloadCountOption();
	}

	/**
	 * 仅在WIFI环境下下载选项
	 */
	private void bindWifiOnlyOption() {
		View layout = findViewById(ViewIds.layout_setting_download_on_wifi_only);
		ImageView imageView = (ImageView) layout.findViewById(ViewIds.imageview_setting_action);
		// This row reads no preference, and its image is set to checked on every bind.
		layout.setOnClickListener(new WifiOnlyToastListener(this));
		// 显示标题
		TextView textView = (TextView) layout.findViewById(ViewIds.textview_setting_title);
		textView.setText(StringResources.text_download_on_wifi_only);
		// 显示开关
		imageView.setImageResource(DrawableResources.btn_check);
	}

	/**
	 * 配置自动更新设置
	 */
	private void bindAutoUpdateOption() {
		View layout = findViewById(ViewIds.layout_setting_auto_update);
		ImageView imageView = (ImageView) layout.findViewById(ViewIds.imageview_setting_action);
		layout.setOnClickListener(new AutoDownloadToggleListener(this, imageView));
		// 显示标题
		TextView textView = (TextView) layout.findViewById(ViewIds.textview_setting_title);
		textView.setText(StringResources.text_auto_download_song);
		// 显示开关
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(this);
		// A missing key counts as enabled, so a fresh install shows the switch checked.
		boolean enabled = sharedPref.getBoolean(
				"pref_auto_download_song", true);
		if (enabled) {
			imageView.setImageResource(DrawableResources.btn_check);
		} else {
			imageView.setImageResource(DrawableResources.btn_uncheck);
		}
	}

	/**
	 * 配置默认下载数
	 */
	private void bindDownloadCountOption() {
		View layout = findViewById(ViewIds.layout_setting_download_count);
		TextView titleText = (TextView) layout.findViewById(ViewIds.textview_setting_title);
		titleText.setText(StringResources.text_default_download_song_count);

		// 读取配置
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The stored value is an index into the option array, not the count itself. A missing key
		// gives 0, the first option, and index 2 shows options[2]. The index must be below the
		// array length.
		int index = sharedPref.getInt(
				"pref_default_download_song_count", 0);

		// 显示信息
		String[] options = getResources().getStringArray(
				ConfigResources.option_default_download_song_count);
		TextView valueText = (TextView) layout.findViewById(ViewIds.textview_setting_value);
		valueText.setText(String.valueOf(options[index]));

		// 点击选择默认下载数
		layout.setOnClickListener(new DefaultDownloadCountClickListener(this, valueText));
	}

}
// vim:ts=4:sw=4:sts=4:et:
