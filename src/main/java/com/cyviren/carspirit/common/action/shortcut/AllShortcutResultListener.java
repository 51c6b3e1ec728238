/*
 * Relays the action's result and selection callbacks onto the UI thread. Both handlers read the
 * search manager from activity.action afresh each time.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.action.quicknavigation.QuickNavigationCallback;

/**
 * Posts the shortcut list's result and selection changes to the UI thread.
 */
class AllShortcutResultListener implements QuickNavigationCallback {

    final AllShortcutActionActivity activity;

    AllShortcutResultListener(AllShortcutActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultUpdated() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The search manager is fetched when the runnable runs, not when the callback
                // fires, so the list shows whatever the action holds at that moment.
                activity.showSearchResult(activity.action.getSearchManager());
            }
        });
    }

    @Override
    public void onSelectionChanged() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.updateSelection(activity.action.getSearchManager());
            }
        });
    }
}
