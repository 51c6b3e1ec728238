/*
 * Shows a help dialog with the navigation help image on each click of the help control,
 * constructing a new dialog every time.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.ui.ActionHelpDialog;

class VoiceNavigationHelpClickListener implements View.OnClickListener
{
    final InstanceVoiceNavigationActionActivity activity;
    VoiceNavigationHelpClickListener(InstanceVoiceNavigationActionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        ActionHelpDialog dialog = new ActionHelpDialog(activity);
        dialog.setHelpImageResId(DrawableResources.help_action_navigation);
        dialog.show();
    }
}
