/*
 * Runs on the UI thread and shows results from the action's current dialog through
 * showSearchResult.
 */
package com.cyviren.carspirit.common.action.shortcut;

class VoiceNavigationResultRunnable implements Runnable
{
    final VoiceNavigationUiListener parent;
    
    VoiceNavigationResultRunnable(VoiceNavigationUiListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.showSearchResult(parent.activity.action.getDialog());
    }
}
