/*
 * Flips edit mode on the voice navigation activity and updates the selected items for the new
 * state. It then notifies the adapter so the visible rows redraw.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

class VoiceNavigationToggleClickListener implements View.OnClickListener
{
    final InstanceVoiceNavigationActionActivity activity;
    
    VoiceNavigationToggleClickListener(InstanceVoiceNavigationActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {  
        activity.editing = !activity.editing;

        activity.updateSelectedItems(activity.editing);
        activity.adapter.notifyDataSetChanged();
    }
}
