/*
 * Bridges QuickNavigationCallback events to the activity through runOnUiThread. A result update
 * refreshes the shown results, and a selection change calls onSearchSelected.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.action.quicknavigation.QuickNavigationCallback;

class QuickNavigationUiListener implements QuickNavigationCallback {
     
    final QuickNavigationActionActivity activity;
    
    QuickNavigationUiListener(QuickNavigationActionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResultUpdated() {

        activity.runOnUiThread(new QuickNavigationResultRunnable(this));

    }

    @Override
    public void onSelectionChanged() {

        activity.runOnUiThread(new QuickNavigationErrorRunnable(this));
    }
}
