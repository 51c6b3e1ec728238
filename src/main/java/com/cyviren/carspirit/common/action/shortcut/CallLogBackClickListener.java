/*
 * Closes the call log dial screen when its back view is tapped, by finishing the activity it was
 * built with.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

class CallLogBackClickListener implements View.OnClickListener {

    final CallLogDialActionActivity activity;

    CallLogBackClickListener(CallLogDialActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
