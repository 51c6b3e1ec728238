package com.cyviren.carspirit.common.ui;

import android.app.Activity;
import android.widget.TextView;

import com.cyviren.carspirit.common.ViewIds;

/**
 * Base of the screens with the common action bar: a title and a back button that closes the
 * screen. Subclasses set their layout, then call initView, which calls this one first.
 */
public class BaseActivity extends Activity {

	protected void initView() {
		findViewById(ViewIds.btn_action_bar_back).setOnClickListener(
				new FinishableCloseListener(this));
	}

	protected void setupActionBarText(int resId) {
		setupActionBarText(getString(resId));
	}

	protected void setupActionBarText(String text) {
		((TextView) findViewById(ViewIds.title_action_bar)).setText(text);
	}
}
