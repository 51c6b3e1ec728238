package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped suggestion's title and target. The position indexes the activity's
 * suggestions list directly.
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener {

	final QuickNavigationSearchDestinationActivity activity;
	
	SearchResultClickListener(QuickNavigationSearchDestinationActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.activity.returnResult(activity.suggestions.get(position).title, activity.suggestions.get(position).target);
	}
}
