/*
 * Opens a help dialog showing the navigation help image when the help control is clicked. A new
 * dialog is built on every click.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.ui.ActionHelpDialog;

class QuickNavigationHelpClickListener implements View.OnClickListener
{
    final QuickNavigationActionActivity activity;
    
    QuickNavigationHelpClickListener(QuickNavigationActionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        ActionHelpDialog dialog = new ActionHelpDialog(activity);
        dialog.setHelpImageResId(DrawableResources.help_action_navigation);
        dialog.show();
    }
}
