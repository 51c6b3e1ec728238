/*
 * Watches the destination search box and requests place suggestions on every text change. An empty
 * box clears the list and hides the search, clear and progress views. Any other text requests
 * suggestions for the activity's current city and shows the search button and progress until
 * SuggestionResultListener fills the list.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

class SearchTextWatcher implements TextWatcher {

	SearchTextWatcher(QuickNavigationSearchDestinationActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationSearchDestinationActivity activity;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s == null || s.toString().isEmpty()) {

			activity.suggestions.clear();
			activity.suggestionAdapter.notifyDataSetChanged();

			activity.searchButton.setVisibility(View.INVISIBLE);
			activity.clearButton.setVisibility(View.INVISIBLE);
			activity.progressBar.setVisibility(View.GONE);

			return;
		}

		SuggestionSearchOption data = new SuggestionSearchOption();
		data.city(activity.currentCity);
		data.keyword(s.toString());

		activity.suggestionSearch.requestSuggestion(data);

		activity.searchButton.setVisibility(View.VISIBLE);
		// The clear button stays hidden while a request runs; the suggestion listener shows it
		// again when results arrive.
		activity.clearButton.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
