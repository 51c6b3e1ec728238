package com.cyviren.carspirit.common.action.shortcut;

import android.content.Context;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.action.ActionInit;
import com.cyviren.vdrivo.action.ActionManager;
import com.cyviren.vdrivo.notification.DrivingMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds three shortcut slots. It forwards run, exit, keys and TTS to whichever slot is currently
 * selected.
 */
public class ShortcutGroupAction extends ActionBase {
	private ActionManager actionProvider = null;
	
	ActionBase[] actions = null;
	ActionBase currentAction = null;
	
	int initializedCount = 0;	
	private List<ActionBase> availableActions = null;
	private Map<Integer, Integer> nameResIds = null;
	
	private DrivingMonitor stateListener = null; 
	
	private ActionInit initListener = new InitCompleteListener(this);
	
	public ShortcutGroupAction(Context context, ActionManager actionProvider, DrivingMonitor listener) {
		super(context, null);
		
		mId = 150000;
		
		this.actionProvider = actionProvider;
		this.stateListener = listener;
		
		// Fixed at three slots. readObject, writeObject and the init count all follow
		// actions.length.
		this.actions = new ActionBase[3];
		this.availableActions = new ArrayList<ActionBase>();
		
		initNameResIds();
	}
	
	@Override
	protected void internal_init(ActionInit listener) {
		super.internal_init(listener);
		
		initAvailableActions();
		
		// Slots must be filled before the loop below counts and initializes them.
		load();	
		
		// Reset here because empty slots add to it directly and filled slots add through
		// InitCompleteListener. If every slot is empty, no callback arrives to signal completion.
		initializedCount = 0;
		
		for(int i = 0; i < this.actions.length; i++) {			
			if (this.actions[i] != null)
				this.actions[i].init(initListener);
			else
				initializedCount++;
		}
	}
	
	@Override
	public void run() {
		if (currentAction != null) {
			// The take-picture action (id 150001) runs without telling the driving monitor about
			// entry or exit.
			if (!isTakePictureAction(currentAction))
				stateListener.enterAction();
			
			currentAction.run();
		}
	}
	
	@Override
	public void run(org.json.JSONObject obj) {
		if (currentAction != null) {
			if (!isTakePictureAction(currentAction))
				stateListener.enterAction();
			
			currentAction.run(obj);
		}
	}
	
	@Override
	public void exit() {
		if (currentAction != null) {
			if (!isTakePictureAction(currentAction))
				stateListener.exitAction();
			
			currentAction.exit();
		}
	}
	
	@Override
	public int getTTS() {
		// Returns 0 when no slot is selected.
		return currentAction != null ? currentAction.getTTS() : 0;
	}
	
	@Override
	public void load() {
		// These are the defaults for the three slots, set before super.load() runs.
		this.actions[0] = this.actionProvider.getAction(100003);
		this.actions[1] = this.actionProvider.getAction(100002);
		this.actions[2] = this.actionProvider.getAction(100000);
		
		super.load();
	}
	
	private boolean isTakePictureAction(ActionBase action) {
		return action.getId() == 150001;
	}
	
	public ActionBase[] getActions() {
		return this.actions;
	}
	
	public void selectAction(int slotIndex) {
		// Switching to another slot exits the previous action, while reselecting the same one
		// keeps it running. slotIndex must be 0 to 2.
		if (currentAction != null && currentAction != this.actions[slotIndex])
			currentAction.exit();
			
		currentAction = this.actions[slotIndex];
	}
	
	@Override
	protected void setupOnKeyPressedListener() {
		mOnKeyPressedListener = new KeyPressedDelegate(this);
	}
	
	/**
	 * Only these actions may go into a slot, and setAction ignores any others. This order is the
	 * order the selection dialog lists them in.
	 */
	private void initAvailableActions() {
		this.availableActions.clear();
		this.availableActions.add(this.actionProvider.getAction(100000));
		this.availableActions.add(this.actionProvider.getAction(100002));
		this.availableActions.add(this.actionProvider.getAction(100003));
		this.availableActions.add(this.actionProvider.getAction(100009));
		this.availableActions.add(this.actionProvider.getAction(150001));
		this.availableActions.add(this.actionProvider.getAction(150002));
	}
	
	public List<ActionBase> getAvailableActions() {
		return availableActions;
	}
	
	public void setAction(int index, ActionBase act) {
		if (index >= 0 && index < actions.length) {
			// An out-of-range index or an action not on the list is ignored, but save() still
			// runs.
			if (availableActions.contains(act)) {
				this.actions[index] = act;
			}
		}
		
		save();
	}
	
	public int getNameResId(int actionId) {
		// 0 means no icon is known for the id.
		return nameResIds.containsKey(actionId) ? nameResIds.get(actionId) : 0;
	}
	
	private void initNameResIds() {
		this.nameResIds = new HashMap<Integer, Integer>();
		this.nameResIds.put(100000, DrawableResources.shortcut_voice_dial);
		this.nameResIds.put(100002, DrawableResources.shortcut_call_log);
		this.nameResIds.put(100003, DrawableResources.shortcut_voice_dial);
		this.nameResIds.put(100009, DrawableResources.shortcut_quick_navigation);
		this.nameResIds.put(150001, DrawableResources.shortcut_take_picture);
		this.nameResIds.put(150002, DrawableResources.shortcut_all);
	}
	
	@Override
	protected void readObject(JSONObject obj) {
		for(int i = 0; i < this.actions.length; i++) {
			int defId = 0;
			// A missing key gives id 0. When getAction returns null, the slot keeps its current
			// action.
			int id = obj.optInt("shortcut_" + i, defId);
			
			ActionBase act = actionProvider.getAction(id);
			if (act != null)
				this.actions[i] = act;
		}
	}

	@Override
	protected void writeObject(JSONObject obj) throws JSONException {
		for(int i = 0; i < this.actions.length; i++) {
			// Keys are shortcut_0 to shortcut_2. Every slot must be non-null when saving.
			obj.put("shortcut_" + i, this.actions[i].getId());
		}
	}
}
