/*
 * Fills the destination suggestion list from a suggestion search result, replacing the previous
 * entries. It then refreshes the list, shows the clear button and hides the progress bar.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.cyviren.carspirit.common.StringResources;

class SuggestionResultListener implements OnGetSuggestionResultListener {

	SuggestionResultListener(QuickNavigationSearchDestinationActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationSearchDestinationActivity activity;

	@Override
	public void onGetSuggestionResult(SuggestionResult result) {

		String inputText = activity.searchInput.getText().toString();

		// A result arriving after the box was emptied is dropped, so the list cleared by
		// SearchTextWatcher stays empty.
		if (inputText.isEmpty() || result == null
				|| result.getAllSuggestions() == null) {

			return;
		}

		activity.suggestions.clear();

		for (SuggestionResult.SuggestionInfo suggestion : result.getAllSuggestions()) {

			// Suggestions without a key have no title to show and are skipped.
			if (suggestion.key == null) {
				continue;
			}

			LocationItem2 item = new LocationItem2(activity);

			item.title = suggestion.key;

			item.target = activity.normalizeCity(suggestion.city);

			// The detail line joins the normalized city, the city label string and the district;
			// the normalized city is also kept as the item's target.
			item.detail = item.target + activity.getString(StringResources.city)
					+ suggestion.district;

			activity.suggestions.add(item);
		}

		activity.suggestionAdapter.notifyDataSetChanged();

		activity.clearButton.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
	}
}
