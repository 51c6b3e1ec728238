/*
 * Turns a tap on a row of the call log list into select() on the search result at the same
 * position.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.carspirit.common.ui.ItemClickCallback;
import com.cyviren.vdrivo.datasearch.SearchController;

class CallLogSelectListener implements ItemClickCallback {

    final CallLogDialActionActivity activity;
    private final SearchController searchManager;

    CallLogSelectListener(CallLogDialActionActivity activity, SearchController searchController) {
        this.activity = activity;
        this.searchManager = searchController;
    }

    @Override
    public void onItemClick(int pos) {
        // Ignores the tap when no controller was given or pos is out of range. For example, pos 3
        // with 3 results, or any negative pos, does nothing.
        if (searchManager != null && pos >= 0 && pos < searchManager.getResults().size()) {
            searchManager.getResults().get(pos).select();
        }
    }
}
