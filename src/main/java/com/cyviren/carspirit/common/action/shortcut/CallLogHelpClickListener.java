/*
 * Shows a help dialog with the dialer help image over the call log dial screen each time the view
 * is tapped. A new dialog is built for every tap.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.ui.ActionHelpDialog;

class CallLogHelpClickListener implements View.OnClickListener {

    final CallLogDialActionActivity activity;

    CallLogHelpClickListener(CallLogDialActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActionHelpDialog dialog = new ActionHelpDialog(activity);
        dialog.setHelpImageResId(DrawableResources.help_action_dialer);
        dialog.show();
    }
}
