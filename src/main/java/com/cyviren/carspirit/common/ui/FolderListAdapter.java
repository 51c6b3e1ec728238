/*
 * Binds the activity's folderNames to rows with a name label and a checkbox. Tapping a name enters
 * that folder, and the checkbox edits selectedFolders. Path and list state live on the activity,
 * and this adapter reads that state on every bind.
 */
package com.cyviren.carspirit.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;

import java.io.File;

class FolderListAdapter extends BaseAdapter {
    final ChooseScanMusicFolderActivity activity;

	FolderListAdapter(ChooseScanMusicFolderActivity activity) {
        this.activity = activity;
    }

	@Override
    public int getCount() {
		return activity.folderNames.size();
	}

	@Override
	public Object getItem(int i) {
		// Items and ids are not exposed; row data is always looked up through activity.folderNames
		// by position.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		String currentPath = activity.folderBrowser.getCurrentPath();
		File file = new File(currentPath + "/" + activity.folderNames.get(position));

		FolderViewHolder holder;
        // Row views are inflated once and cached in a FolderViewHolder tag so that rebinding skips
        // the findViewById lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    LayoutIds.item_folder_list, parent, false);

            holder = new FolderViewHolder(activity);
            holder.nameView = (TextView) convertView
                    .findViewById(ViewIds.textview_folder_name);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(ViewIds.checkbox_item_select);

            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        holder.nameView.setText(file.getName());
        // A fresh listener is built on each bind so a recycled row acts on its new position, not
        // the one it first showed.
        holder.nameView
                .setOnClickListener(new FolderNameClickListener(this, position));

        // The old listener must be removed first, otherwise setChecked below would fire it and add
        // or remove the wrong folder when a recycled row changes state.
        holder.checkBox.setOnCheckedChangeListener(null);

        String itemPath = file.getAbsolutePath();

        // The checked state is recomputed from selectedFolders using the same absolute-path key
        // that FolderCheckedChangeListener stores.
        holder.checkBox.setChecked(activity.selectedFolders.contains(itemPath));
        holder.checkBox
                .setOnCheckedChangeListener(new FolderCheckedChangeListener(this, position));

		return convertView;
	}
}
