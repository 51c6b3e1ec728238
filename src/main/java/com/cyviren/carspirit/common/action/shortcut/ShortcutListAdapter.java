package com.cyviren.carspirit.common.action.shortcut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;

/**
 * One row per available action. The action already in this slot has its name shown disabled.
 */
class ShortcutListAdapter extends BaseAdapter {

    final ShortcutSelectDialog dialog;
    
    ShortcutListAdapter(ShortcutSelectDialog dlg) {
    	this.dialog = dlg;
    }
    
    @Override
    public int getCount() {
        return dialog.actions != null ? dialog.actions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShortcutViewHolder holder;
        
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row gets list layout params.
            convertView = ((LayoutInflater) dialog.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.item_shortcut_list_dialog, parent, false);
            holder = new ShortcutViewHolder(dialog);
            holder.icon = (ImageView)convertView.findViewById(ViewIds.imageview_icon);
            holder.nameView = (TextView)convertView.findViewById(ViewIds.textview_name);
            holder.shortcutNameView = (TextView)convertView.findViewById(ViewIds.textview_shortcut_name);
            
            convertView.setTag(holder);
        } else {
            holder = (ShortcutViewHolder) convertView.getTag();
        }

        final int actionId = dialog.actions.get(position).getId();
        
        // getNameResId gives 0 for ids it has no icon for.
        holder.icon.setImageResource(dialog.shortcutAction.getNameResId(actionId));
        holder.nameView.setText(dialog.actions.get(position).getName());
        // The shortcut label is always hidden in this dialog.
        holder.shortcutNameView.setVisibility(View.INVISIBLE);
        
        // Actions in no slot get -1 and stay enabled. So do actions placed in a different slot.
        boolean enabled = dialog.indexOfAction(actionId) != dialog.slotIndex;
        holder.nameView.setEnabled(enabled);
        
        // A fresh listener is attached on each bind, so recycled rows carry their current
        // position.
        convertView.setOnClickListener(new ShortcutItemClickListener(this, position));

        return convertView;
    }
}
