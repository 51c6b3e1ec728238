package com.cyviren.vdrivo.action.quicknavigation;

/**
 * Told when a search controller's results or selection change (also used by the all-shortcuts
 * list).
 */
public interface QuickNavigationCallback {
    void onResultUpdated();

    void onSelectionChanged();
}
