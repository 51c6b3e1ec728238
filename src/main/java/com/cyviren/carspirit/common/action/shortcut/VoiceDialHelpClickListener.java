/*
 * Shows a help dialog with the dialer help image each time the help control is clicked, building a
 * new dialog on every click.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.ui.ActionHelpDialog;

class VoiceDialHelpClickListener implements View.OnClickListener
{
    final InstanceVoiceDialActionActivity activity;
    VoiceDialHelpClickListener(InstanceVoiceDialActionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        ActionHelpDialog dialog = new ActionHelpDialog(activity);
        dialog.setHelpImageResId(DrawableResources.help_action_dialer);
        dialog.show();
    }
}
