package com.cyviren.carspirit.common.action.shortcut;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a shortcut row's three views. It is stored as the row's tag.
 */
class ShortcutViewHolder {
    ImageView icon;
    TextView nameView;
    TextView shortcutNameView;
	
	final ShortcutSelectDialog dialog;
	
	ShortcutViewHolder(ShortcutSelectDialog dlg) {
		this.dialog = dlg;
	}
}
