/*
 * Shows the dual-SIM switch and two SIM slot rows, reading their state from the service's settings
 * cast to DialerController. Slot 1 on screen maps to slot index 0 and slot 2 to index 1, and each
 * slot row is marked selected when its index is the active slot. The switch row shows or hides
 * both slot rows, so initView binds the two slot rows first: bindModeOption uses slot1Layout and
 * slot2Layout, which those methods set.
 */
package com.cyviren.carspirit.common.setting;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.carspirit.common.DialerController;
import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.ui.BaseActivity;
import com.cyviren.vdrivo.VDrivoService;

/**
 * 双卡双待设置Activity
 */
public class DualSimSettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(LayoutIds.activity_setting_dual_sim);
		initView();
	}

	// Layout
	View slot1Layout = null;
	View slot2Layout = null;

	@Override
	protected void initView() {
		super.initView();
		setupActionBarText(StringResources.activity_dual_sim_title);

		// Order matters here: slot1Layout and slot2Layout are null until these two calls run.
		bindSlot1Option();
		bindSlot2Option();
		bindModeOption();
	}

	/**
	 * 双待模式开关
	 */
	private void bindModeOption() {
		View layout = findViewById(ViewIds.layout_setting_dual_sim_mode);
		ImageView imageView = (ImageView) layout.findViewById(ViewIds.imageview_setting_action);
		DualSimToggleListener listener = new DualSimToggleListener(this, imageView);
		layout.setOnClickListener(listener);

		// 隐藏图标
		ImageView iconView = (ImageView) layout.findViewById(ViewIds.imageview_setting_icon);
		iconView.setVisibility(View.GONE);

		// 显示标题
		TextView textView = (TextView) layout.findViewById(ViewIds.textview_setting_title);
		textView.setText(StringResources.setting_dual_sim_mode_title);

		VDrivoService service = VDrivoService.getInstance();
		// Without the service the switch shows off and both slot rows are made invisible.
		boolean enabled = false;

		if (service != null) {
			// The getSettings() result is cast to DialerController, the same cast both slot
			// binders use.
			DialerController controller = (DialerController) service.getSettings();
			enabled = controller.isDualSimEnabled();
		}

		if (enabled) {
			imageView.setImageResource(DrawableResources.btn_check);
			slot1Layout.setVisibility(View.VISIBLE);
			slot2Layout.setVisibility(View.VISIBLE);
		} else {
			imageView.setImageResource(DrawableResources.btn_uncheck);
			// INVISIBLE rather than GONE, so the slot rows keep their space in the layout while
			// hidden.
			slot1Layout.setVisibility(View.INVISIBLE);
			slot2Layout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 选择卡槽1
	 */
	final void bindSlot1Option() {
		slot1Layout = findViewById(ViewIds.linearlayout_setting_sim_slot_1);
		View layout = findViewById(ViewIds.layout_setting_sim_slot_1);
		ImageView imageView = (ImageView) layout.findViewById(ViewIds.imageview_setting_action);

		// The first slot row uses the listener for index 0, which matches the getActiveSimSlot()
		// == 0 check below.
		SimSlot0SelectListener listener = new SimSlot0SelectListener(this, imageView);
		layout.setOnClickListener(listener);

		// 隐藏图标
		ImageView iconView = (ImageView) layout.findViewById(ViewIds.imageview_setting_icon);
		iconView.setVisibility(View.GONE);

		// 显示标题
		TextView textView = (TextView) layout.findViewById(ViewIds.textview_setting_title);
		textView.setText(StringResources.setting_sim_slot_1_title);

		VDrivoService service = VDrivoService.getInstance();
		// -1 matches neither index, so without the service both slot rows show unselected.
		int selectedSlot = -1;

		if (service != null) {
			DialerController controller = (DialerController) service.getSettings();
			selectedSlot = controller.getActiveSimSlot();
		}

		// For example, an active slot of 1 fails this test, so this row shows unselected while
		// bindSlot2Option marks the second row.
		if (selectedSlot == 0) {
			imageView.setImageResource(DrawableResources.icon_select);
		} else {
			imageView.setImageResource(DrawableResources.icon_unselect);
		}
	}

	/**
	 * 选择卡槽2
	 */
	final void bindSlot2Option() {
		slot2Layout = findViewById(ViewIds.linearlayout_setting_sim_slot_2);
		View layout = findViewById(ViewIds.layout_setting_sim_slot_2);
		ImageView imageView = (ImageView) layout.findViewById(ViewIds.imageview_setting_action);

		// The second row is tied to slot index 1.
		SimSlot1SelectListener listener = new SimSlot1SelectListener(this, imageView);
		layout.setOnClickListener(listener);

		// 隐藏图标
		ImageView iconView = (ImageView) layout.findViewById(ViewIds.imageview_setting_icon);
		iconView.setVisibility(View.GONE);

		// 显示标题
		TextView textView = (TextView) layout.findViewById(ViewIds.textview_setting_title);
		textView.setText(StringResources.setting_sim_slot_2_title);

		VDrivoService service = VDrivoService.getInstance();
		int selectedSlot = -1;

		if (service != null) {
			DialerController controller = (DialerController) service.getSettings();
			selectedSlot = controller.getActiveSimSlot();
		}

		if (selectedSlot == 1) {
			imageView.setImageResource(DrawableResources.icon_select);
		} else {
			imageView.setImageResource(DrawableResources.icon_unselect);
		}
	}
}
