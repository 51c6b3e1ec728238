/*
 * Runs on the UI thread after results change. It fetches the action's POI search controller at
 * that moment and passes it to updateResults.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.datasearch.SearchController;

class QuickNavigationResultRunnable implements Runnable
{
    final QuickNavigationUiListener parent;
    
    QuickNavigationResultRunnable(QuickNavigationUiListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        SearchController manager = parent.activity.action.getPoiSearch();
        parent.activity.updateResults(manager);
    }
}
