/*
 * Closes the all-shortcuts screen when its back view is tapped, by finishing the activity it was
 * built with.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

class AllShortcutBackClickListener implements View.OnClickListener {

    final AllShortcutActionActivity activity;

    AllShortcutBackClickListener(AllShortcutActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
