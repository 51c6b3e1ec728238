/*
 * Finishes the quick navigation activity when its close control is clicked; nothing else is torn
 * down here.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

class QuickNavigationCloseClickListener implements View.OnClickListener
{
    final QuickNavigationActionActivity activity;
    
    QuickNavigationCloseClickListener(QuickNavigationActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) { 
        activity.finish();
    }
}
