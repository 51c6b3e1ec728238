/*
 * Shows a help dialog whose layout is inflated when the dialog is created. It can show an image
 * picked beforehand, and it passes clicks on its root layout to a HelpDialogClickListener.
 */
package com.cyviren.carspirit.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StyleIds;
import com.cyviren.carspirit.common.ViewIds;

public class ActionHelpDialog extends Dialog {
	
	private int helpImageResId = 0;
	private ImageView helpImage = null;

	public ActionHelpDialog(Context context) {
		super(context, StyleIds.ActionHelpDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutIds.dialog_action_help);
		setupViews();
		
	}
	
	public void setHelpImageResId(int id) {
		helpImageResId = id;
	}
	
	private void setupViews() {
		// The image is applied only here, during onCreate, so setHelpImageResId must be called
		// before the dialog is first shown; 0 leaves the layout's own image in place.
		if (helpImageResId != 0) {
			((ImageView)findViewById(ViewIds.imageview_help)).setImageResource(helpImageResId);
		}
		
		View parentView = findViewById(ViewIds.linearlayout_dialog);
		parentView.setOnClickListener(new HelpDialogClickListener(this));
	}
}
