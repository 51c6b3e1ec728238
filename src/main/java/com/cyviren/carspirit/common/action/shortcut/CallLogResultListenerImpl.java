/*
 * Maps the call log's callbacks onto the screen: onStart redraws the result list and onStop
 * refreshes the selection. Each is posted to the UI thread.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.action.calllog.CallLogListener;

/**
 * Posts the call log's result and selection changes to the UI thread.
 */
class CallLogResultListenerImpl implements CallLogListener {

    final CallLogDialActionActivity activity;

    CallLogResultListenerImpl(CallLogDialActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The search is read from activity.action inside the runnable, so the view gets it
                // as it is when the runnable runs.
                activity.showSearchResult(activity.action.getSearch());
            }
        });
    }

    @Override
    public void onStop() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.updateSelection(activity.action.getSearch());
            }
        });
    }
}
