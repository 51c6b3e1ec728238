/*
 * Finishes the all-shortcuts screen when its action reports that it has exited, so the screen does
 * not outlive the action.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.action.ActionExitListener;

class AllShortcutExitListener implements ActionExitListener {

    final AllShortcutActionActivity activity;

    AllShortcutExitListener(AllShortcutActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionExit() {
        activity.finish();
    }
}
