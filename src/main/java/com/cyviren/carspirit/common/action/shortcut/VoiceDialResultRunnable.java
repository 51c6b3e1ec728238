/*
 * Runs on the UI thread and shows the action's current search dialog through showSearchResult.
 */
package com.cyviren.carspirit.common.action.shortcut;

class VoiceDialResultRunnable implements Runnable
{
    final VoiceDialUiListener parent;
    
    VoiceDialResultRunnable(VoiceDialUiListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.showSearchResult(parent.activity.action.getSearchDialog());
    }
}
