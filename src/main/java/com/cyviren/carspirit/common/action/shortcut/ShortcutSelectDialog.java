package com.cyviren.carspirit.common.action.shortcut;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.carspirit.common.ConfigResources;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.StyleIds;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.ChannelAction;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.ActionBase;

import java.util.List;

/**
 * Lets the user choose which available action fills one shortcut slot. Set slotIndex and the
 * listener before the dialog is first shown.
 */
public class ShortcutSelectDialog extends Dialog {

    int slotIndex = 0;
    List<ActionBase> actions = null;
    
    ShortcutGroupAction shortcutAction = null;
    OnShortcutSelectedListener listener = null;
    
	public ShortcutSelectDialog(Context context) {
		super(context, StyleIds.SongListDialog);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutIds.dialog_shortcut_list);
		getWindow().setGravity(Gravity.LEFT);	
		getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		
		VDrivoService vdrivoService = VDrivoService.getInstance();
		
		// Without the service, actions stays null and the list shows empty.
		if (vdrivoService != null) {
			// The action returned for 160000 must be a ChannelAction, or this cast throws.
			shortcutAction = ((ChannelAction)vdrivoService.getCommandProcessor().getAction(160000)).getShortcutAction();
			this.actions = shortcutAction.getAvailableActions();
		}
		
		initViews();
	}

	public void setSlotIndex(int slotIndex) {
		this.slotIndex = slotIndex;
	}
	
	public void setListener(OnShortcutSelectedListener listener) {
		this.listener = listener;
	}
	
	/**
	 * slotIndex is read here in onCreate, so changing it after the first show leaves the old
	 * title.
	 */
	private void initViews() {
		((TextView)findViewById(ViewIds.dialog_title)).setText(String.format(getContext().getString(StringResources.set_shortcut_action), getShortcutName(slotIndex)));
		
		((ListView)findViewById(ViewIds.listview_song)).setAdapter(new ShortcutListAdapter(this));
		
		findViewById(ViewIds.imagebutton_close).setOnClickListener(new DialogCloseListener(this));
	}
	
	private String getShortcutName(int index) {
		String[] names = getContext().getResources().getStringArray(ConfigResources.shortcut_name);
		// An out-of-range index gives an empty name in the title.
		return index >= 0 && index < names.length ? names[index] : "";
	}
	
	/**
	 * Returns the slot holding the action, or -1 if no slot holds it. Every slot must be non-null.
	 */
	final int indexOfAction(int actionId) {
		for(int i = 0; i < shortcutAction.getActions().length; i++) {
			if (shortcutAction.getActions()[i].getId() == actionId)
				return i;
		}
		
		return -1;
	}
}
