package com.cyviren.vdrivo.datasearch;

/**
 * Receives a SearchController's events: the search changed or was cancelled, its results were
 * replaced, the selection moved, the selected item was confirmed.
 */
public interface SearchListener2 {
	void onChanged();
	void onCancelled();
	void onResultsUpdated();
	void onItemChanged();
	void onConfirmed();
}
