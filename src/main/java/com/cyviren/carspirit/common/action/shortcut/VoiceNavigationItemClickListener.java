/*
 * Turns a list click into selecting the matching result of the search controller passed in at
 * construction.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.carspirit.common.ui.ItemClickCallback;
import com.cyviren.vdrivo.datasearch.SearchController;

class VoiceNavigationItemClickListener implements ItemClickCallback
{
    final InstanceVoiceNavigationActionActivity activity;
    private final SearchController searchManager;
    
    VoiceNavigationItemClickListener(InstanceVoiceNavigationActionActivity activity, SearchController searchController) {
        this.activity = activity;
        this.searchManager = searchController;
    }

    @Override
    public void onItemClick(int pos) {
        // A null controller or a position outside the results is ignored; with 4 results, position
        // 4 does nothing.
        if (searchManager != null && pos >= 0 && pos < searchManager.getResults().size()) {
            searchManager.getResults().get(pos).select();
        }
    }
}
