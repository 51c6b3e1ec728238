/*
 * Ignores the intent's action and extras, so whichever filter it is registered with decides what
 * closes the screen.
 */
package com.cyviren.carspirit.common.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes its screen when registration or login completes (action_complete_register).
 */
class RegisterCompleteReceiver extends BroadcastReceiver {
    final BaseUserActivity activity;

    RegisterCompleteReceiver(BaseUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Finishing is all it does; any unregistering is left to the activity.
        activity.finish();
    }
}
