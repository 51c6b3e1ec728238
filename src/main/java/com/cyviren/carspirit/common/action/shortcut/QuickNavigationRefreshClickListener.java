/*
 * Leaves edit mode on the quick navigation activity when the refresh control is clicked; no search
 * is re-run here.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

class QuickNavigationRefreshClickListener implements View.OnClickListener
{
    final QuickNavigationActionActivity activity;
    
    QuickNavigationRefreshClickListener(QuickNavigationActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) { 
        activity.exitEditMode();
    }
}
