/*
 * Shows a message dialog pinned to the top of the window. Callers set the text and an optional
 * click handler before it is shown, and the handler is attached to the whole dialog layout.
 */
package com.cyviren.carspirit.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StyleIds;
import com.cyviren.carspirit.common.ViewIds;

/**
 * alert message
 * 
 * @brief android dialog
 */
public class AlertMessageDialog extends Dialog {

	private String message = "";
	private View.OnClickListener clickListener = null;

	public AlertMessageDialog(Context context) {
		super(context, StyleIds.AlertMessageDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Gravity must be set on the window before content is laid out so the dialog sits at the
		// top edge rather than centred.
		getWindow().setGravity(Gravity.TOP);

		setContentView(LayoutIds.dialog_alert_message);
		setupViews();
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Both the message and the listener are read once here, so calling the setters after the
	 * dialog has been created does not change what is on screen.
	 */
	private void setupViews() {
		TextView messageView = (TextView) findViewById(ViewIds.textview_dialog_title);
		messageView.setText(message);

		// With no listener set, taps on the layout run nothing from this class.
		if (clickListener != null) {
			View parentView = findViewById(ViewIds.linearlayout_dialog);
			parentView.setOnClickListener(clickListener);
		}
	}
}
