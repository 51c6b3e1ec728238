/*
 * Builds each row of the all-shortcuts list from activity.items and reuses recycled row views.
 * Styling and click wiring come from the SelectableListAdapter base, through updateItemStyle and
 * bindItemListeners.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.ui.SelectableListAdapter;

/**
 * Shows the activity's shortcut items with the icon the shortcut group gives each action.
 */
class ShortcutAdapter extends SelectableListAdapter {

    final AllShortcutActionActivity activity;
    protected Context context = null;

    ShortcutAdapter(AllShortcutActionActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null item list counts as empty, so the list shows no rows until the activity fills it.
        return activity.items != null ? activity.items.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        if (item == null) {
            // The row is inflated without attaching it, because the list view attaches each row
            // itself.
            item = LayoutInflater.from(context).inflate(LayoutIds.item_shortcut_list_dialog, parent, false);
        }
        ShortcutItem shortcut = activity.items.get(position);
        ImageView icon = (ImageView) item.findViewById(ViewIds.imageview_icon);
        if (activity.hostAction != null) {
            // The icon is the resource that the host action maps from this shortcut's action id.
            icon.setImageResource(activity.hostAction.getNameResId(shortcut.action.getId()));
        }
        TextView name = (TextView) item.findViewById(ViewIds.textview_name);
        name.setText(shortcut.getText());
        // INVISIBLE hides the shortcut-name text but keeps its space, so every row keeps the same
        // layout.
        item.findViewById(ViewIds.textview_shortcut_name).setVisibility(View.INVISIBLE);
        this.updateItemStyle(item, name, position);
        // Style and listeners are applied on every call, since a recycled view may carry another
        // position's state.
        this.bindItemListeners(item, position);
        return item;
    }
}
