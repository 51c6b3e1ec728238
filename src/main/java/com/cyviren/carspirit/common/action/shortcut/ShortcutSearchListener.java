/*
 * Receives SearchListener2 events from the SearchController owned by an AllShortcutAction. It
 * forwards result and item changes to that action's callback and selects the current result on
 * confirmation.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.SearchListener2;

class ShortcutSearchListener implements SearchListener2 {
    final AllShortcutAction owner;
    
    ShortcutSearchListener(AllShortcutAction action) {
        this.owner = action;
    }

    /**
     * Change and cancel events have no effect.
     */
    @Override
    public void onChanged() {
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onResultsUpdated() {
        
        // The listener is read when the event arrives, so nothing is forwarded until setListener
        // has been called.
        if (owner.listener != null) {
            owner.listener.onResultUpdated();
        }
    }

    @Override
    public void onItemChanged() {
        
        if (owner.listener != null) {
            owner.listener.onSelectionChanged();
        }
    }

    @Override
    public void onConfirmed() {

        // Picks the result at the controller's current position.
        SearchItem item = owner.searchManager.getResults().get(owner.searchManager.getPosition());

        item.select();
    }
}
