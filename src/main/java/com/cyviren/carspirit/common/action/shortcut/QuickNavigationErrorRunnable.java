/*
 * Runs on the UI thread after a selection change and passes the action's POI search controller to
 * onSearchSelected on the activity.
 */
package com.cyviren.carspirit.common.action.shortcut;

class QuickNavigationErrorRunnable implements Runnable
{
    final QuickNavigationUiListener parent;
    
    QuickNavigationErrorRunnable(QuickNavigationUiListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.onSearchSelected(parent.activity.action.getPoiSearch());
    }
}
