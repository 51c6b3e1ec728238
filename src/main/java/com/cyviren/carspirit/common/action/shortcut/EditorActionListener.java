/*
 * Keyboard action listener for the destination search box. Pressing the IME search key submits the
 * typed text together with the activity's current city.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

	EditorActionListener(QuickNavigationSearchDestinationActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationSearchDestinationActivity activity;

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {

		boolean processed = false;

		// Any other action returns false so the system applies its default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.returnResult(v.getText().toString(), activity.currentCity);
			processed = true;
		}

		return processed;
	}
}
