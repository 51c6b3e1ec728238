/*
 * Supplies list rows, one per string, from a name list given at construction. Each row shows its
 * name as the title and gets selection styling and listeners from SelectableListAdapter.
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

import java.util.List;

class LocationNameListAdapter extends SelectableListAdapter
{
    
    final InstanceVoiceNavigationActionActivity activity;
    private Context context = null;
    /**
     * Held by reference, so later changes to the caller's list show up once the adapter is
     * notified.
     */
    private List<String> names = null;

    public LocationNameListAdapter(InstanceVoiceNavigationActionActivity activity, Context context, List<String> names) {
        super();
        this.activity = activity;
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return names != null ? names.size() : 0;
    }

    @Override
    public View getView(int arg0, View convertView, ViewGroup arg2) {
        View item = convertView;

        if (item == null) {
            item = LayoutInflater.from(this.context).inflate(LayoutIds.item_location_name_list, null);
        }

        // location title
        TextView locationTitle = (TextView) item.findViewById(ViewIds.location_title);
        locationTitle.setText(names.get(arg0));
        // Styling and listeners are applied again with the current position on every call, because
        // a recycled row may have served another position.
        this.updateItemStyle(item, locationTitle, arg0);
        this.bindItemListeners(item, arg0);

        return item;
    }

}
