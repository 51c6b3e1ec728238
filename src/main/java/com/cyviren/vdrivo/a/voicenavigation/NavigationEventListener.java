/*
 * Relays search events of the owner's navigationDialog to its dialogListener: a results update is
 * reported as search start and an item change as search stop, each skipped when no listener is
 * set. Change and cancel events do nothing, and confirmation selects the result under the dialog's
 * cursor.
 */
package com.cyviren.vdrivo.a.voicenavigation;

import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.SearchListener2;

/**
 * Search event listener of voice navigation.
 */
class NavigationEventListener implements SearchListener2 {

    final VoiceNavigationAction navigation;

    NavigationEventListener(VoiceNavigationAction owner) {
        this.navigation = owner;
    }

    @Override
    public void onChanged() {
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onResultsUpdated() {
        if (navigation.dialogListener != null) {
            navigation.dialogListener.onSearchStart();
        }
    }

    @Override
    public void onItemChanged() {
        if (navigation.dialogListener != null) {
            navigation.dialogListener.onSearchStop();
        }
    }

    @Override
    public void onConfirmed() {
        // For a CallbackItem, select passes the item's text to its StringCallback when one is set.
        SearchItem ci = navigation.navigationDialog.getResults().get(navigation.navigationDialog.getPosition());
        ci.select();
    }
}
