/*
 * Dialog with a single remove button for a channel. The caller supplies the action through
 * setRemoveClickListener. Tapping the button closes the dialog and then runs that listener.
 */
package com.cyviren.carspirit.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StyleIds;
import com.cyviren.carspirit.common.ViewIds;

public class RemoveChannelDialog extends Dialog {

	public RemoveChannelDialog(Context context) {
		super(context, StyleIds.RemoveChannelDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.dialog_remove_channel);
		// Anchors the window to the bottom edge at full width, only as tall as its content.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		bindRemoveButton();
	}

	public void setRemoveClickListener(View.OnClickListener removeClickListener) {
		this.removeClickListener = removeClickListener;
	}

	private void bindRemoveButton() {
		View removeButton = findViewById(ViewIds.button_remove);
		removeButton.setOnClickListener(new RemoveButtonClickListener(this));
	}

	/**
	 * Read at click time, so it may be set before or after show; null means the remove button only
	 * closes the dialog.
	 */
	View.OnClickListener removeClickListener = null;
}
