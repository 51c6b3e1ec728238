/*
 * Finishes the quick navigation activity once its action reports an exit, so the screen does not
 * outlive the action.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.action.ActionExitListener;

class QuickNavigationExitListener implements ActionExitListener
{
    final QuickNavigationActionActivity activity;
    
    QuickNavigationExitListener(QuickNavigationActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionExit() {
        activity.finish();
    }
}
