/*
 * List adapter for the quick navigation locations that adds an edit mode. When the activity's
 * editMode is 2, each row shows a checkbox bound to the row's selected flag. Otherwise the row
 * falls back to the base adapter's styling and listeners and shows a navigation icon. Row text
 * comes from the activity's items list and the checkbox state from its itemViews list at the same
 * position, so the two lists must stay index-aligned.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;

class EditableLocationAdapter extends LocationListAdapter2 {
	public EditableLocationAdapter(QuickNavigationActionActivity activity,
			Context context) {
		super(activity, context);
		this.activity2 = activity;
	}

	final QuickNavigationActionActivity activity2;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Recycled rows are reused as they are, so both branches below must reset the visibility,
		// listeners and checked state a previous row may have left.
		View v = null;

		if (convertView != null) {
			v = convertView;
		} else {
			LayoutInflater inflater = LayoutInflater.from(context);
			v = inflater.inflate(LayoutIds.item_location_list_editable, null);
		}

		TextView titleText = (TextView) v.findViewById(ViewIds.location_title);
		titleText.setText(activity2.items.get(position).getTitle());

		TextView detailText = (TextView) v
				.findViewById(ViewIds.location_detail);
		detailText.setText(activity2.items.get(position).getAddress());

		CheckBox itemCheckbox = (CheckBox) v
				.findViewById(ViewIds.checkbox_item_select);

		ImageView navigationIcon = (ImageView) v
				.findViewById(ViewIds.imageview_navigation);

		// Edit mode shows the checkboxes instead of the navigation icon
		if (activity2.editMode == 2) {
			applyUnselectedStyle(v, titleText);

			// The listener is replaced before setChecked below; otherwise a recycled checkbox's
			// old listener would write this row's state into the previous row's position.
			itemCheckbox.setOnCheckedChangeListener(new EditableItemCheckListener(
					this, position));

			// View click is mapped to checkbox click
			v.setOnClickListener(new ItemClickToggleListener(this, itemCheckbox));

			// If the state changes, the new listener fires and just writes the same value back to
			// this row's flag.
			itemCheckbox.setChecked(activity2.itemViews.get(position).selected);

			itemCheckbox.setVisibility(View.VISIBLE);
			navigationIcon.setVisibility(View.GONE);
		} else {

			// Outside edit mode the row takes the base adapter's style and listeners, and the
			// recycled checkbox is hidden rather than reset.
			updateItemStyle(v, titleText, position);
			bindItemListeners(v, position);

			itemCheckbox.setVisibility(View.GONE);
			navigationIcon.setVisibility(View.VISIBLE);
		}

		return v;
	}

}
