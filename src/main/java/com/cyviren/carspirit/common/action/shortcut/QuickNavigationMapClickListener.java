/*
 * Opens the map activity when the map control is clicked. Its outcome comes back to the quick
 * navigation activity tagged with searchRequestCode.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.content.Intent;
import android.view.View;

class QuickNavigationMapClickListener implements View.OnClickListener
{
    final QuickNavigationActionActivity activity;
    
    QuickNavigationMapClickListener(QuickNavigationActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent source = new Intent(activity, QuickNavigationMapActivity.class);
        activity.startActivityForResult(source, QuickNavigationActionActivity.searchRequestCode);
    }
}
