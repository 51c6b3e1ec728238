/*
 * Backs the switch action list with activity.actions. Count, item and id all come from that list,
 * and the activity fills each row.
 */
package com.cyviren.carspirit.common.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyviren.carspirit.common.LayoutIds;

/**
 * Rows of the switch actions; each row is filled by bindActionItem.
 */
class ActionListAdapter extends BaseAdapter {
    final CustomizeSwitchActionSettingActivity activity;

    ActionListAdapter(CustomizeSwitchActionSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.actions.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the actions' own ids, not their positions in the list.
        return activity.actions.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are passed back in unchanged, so bindActionItem has to set every part
            // of the row on each call.
            convertView = LayoutInflater.from(activity).inflate(LayoutIds.item_setting_switch, parent, false);
        }
        activity.bindActionItem(position, convertView);
        return convertView;
    }
}
