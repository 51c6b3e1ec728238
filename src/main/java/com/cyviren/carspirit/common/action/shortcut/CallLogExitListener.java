/*
 * Finishes the call log dial screen when its action reports that it has exited, so the screen does
 * not outlive the action.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.action.ActionExitListener;

class CallLogExitListener implements ActionExitListener {

    final CallLogDialActionActivity activity;

    CallLogExitListener(CallLogDialActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionExit() {
        activity.finish();
    }
}
