/*
 * Supplies list rows for an InstanceVoiceNavigationActionActivity from its results list. The list
 * is read on every call, so the rows follow whatever the activity currently holds. Each row shows
 * one result's title and address, with selection styling and listeners applied by the inherited
 * SelectableListAdapter helpers.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.ui.SelectableListAdapter;

class LocationListAdapter extends SelectableListAdapter
{
    final InstanceVoiceNavigationActionActivity activity;
    protected Context context = null;

    public LocationListAdapter(InstanceVoiceNavigationActionActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null results list counts as empty, so the list shows no rows.
        return activity.results != null ? activity.results.size() : 0;
    }

    @Override
    public View getView(int arg0, View convertView, ViewGroup parent) {
        View item = convertView;

        // A recycled row is reused. A new one is inflated, with no parent, only when none is
        // offered.
        if (item == null) {
            item = LayoutInflater.from(this.context).inflate(LayoutIds.item_location_list, null);
        }

        // location title
        TextView locationTitle = (TextView) item.findViewById(ViewIds.location_title);
        locationTitle.setText(activity.results.get(arg0).getTitle());
        this.updateItemStyle(item, locationTitle, arg0);
        
        // location address
        TextView locationDesc = (TextView) item.findViewById(ViewIds.location_detail);
        locationDesc.setText(activity.results.get(arg0).getAddress());        
        this.bindItemListeners(item, arg0);

        return item;
    }

}
