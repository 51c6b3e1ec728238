/*
 * Closes the owning account screen when the action-bar back control is clicked, by calling finish
 * on that activity.
 */
package com.cyviren.carspirit.common.user;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseUserActivity activity;

    BackClickListener(BaseUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
