/*
 * Keeps the app's switchable actions and cycles between them. The constructor registers the
 * default actions and the ordered list of switchable ids, keeping only those the ActionManager
 * supplies. attach initializes each action. Switching takes two steps: switchToNextAction or
 * switchToAction records a pending action, then switchAction runs it and exits the previous one.
 * Per-id flags in switchStates decide which ids cycling visits; they are saved and loaded as JSON,
 * and setSwitchEnabled refuses to leave every id disabled.
 */
package com.cyviren.carspirit.common;

import android.content.Context;
import android.widget.Toast;

import com.cyviren.carspirit.common.ui.PowerSaveActivity;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.action.ActionManager;
import com.cyviren.vdrivo.action.ActionSwitchListener;
import com.cyviren.vdrivo.action.ControllerActionListener;
import com.cyviren.vdrivo.action.ServiceStartedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserActionController extends com.cyviren.vdrivo.action.UserActionController {

	/**
	 * Actions initialized on attach and destroyed by onSwitched; its size is what canSwitch
	 * compares against.
	 */
	private List<ActionBase> actions = null;
	
	/**
	 * Cycle order for switching, which is independent of the order of actions.
	 */
	private List<Integer> actionIds = null;
	
	private Map<Integer, Boolean> switchStates = null;

	public UserActionController(Context context, ActionManager actionManager) {
		super(context, actionManager);
		
		actions = new ArrayList<ActionBase>();
		actionIds = new ArrayList<Integer>();
		switchStates = new HashMap<Integer, Boolean>();
		
		addDefaultActions();
		addDefaultActionIds();
	}

	@Override
	public void attach(ServiceStartedListener l) {
		super.attach(l);
		
		initSwitchStates();

		for (int i = 0; i < actions.size(); i++) {
			actions.get(i).init(initListener);
		}

		// With no actions to initialize, the started listener is notified here directly.
		if (actions.isEmpty() && mainListener != null) {
			mainListener.onServiceStarted();
		}
	}
	
	@Override
	public void onSwitched() {
		super.onSwitched();
		
		for (int i = 0; i < actions.size(); i++) {
			actions.get(i).destroy();
		}

		actions.clear();
	}
	
	@Override
	public void switchAction() {
		VLog.debug("UserActionController", "doSwitch from: "
				+ (previousAction != null ? previousAction.getName() : "")
				+ " to: "
				+ (pendingAction != null ? pendingAction.getName() : ""));

		if (pendingAction != null) {
			// The pending action is marked shown only while PowerSaveActivity is not active.
			pendingAction.setIsShow(!PowerSaveActivity.isActive());
		}
		
		// Switching to the action already running discards the request without running or exiting
		// anything.
		if (pendingAction != null && pendingAction.equals(currentAction)) {
			pendingAction = null;
			previousAction = null;
			return;
		}

		if (pendingAction != null) {
			pendingAction.run();
			currentAction = pendingAction;
			pendingAction = null;
		}

		// The new action runs before the previous one exits.
		if (previousAction != null) {
			previousAction.exit();
			previousAction = null;
		}
	}

	public void addAction(ActionBase action) {
		boolean isExist = false;

		// Duplicates are detected with equals. A duplicate gets no second run listener. An id that
		// this app has no action for gives null, which is not added.
		if (action == null) {
			return;
		}
		
		for (int i = 0; i < actions.size(); i++) {
			if (actions.get(i).equals(action)) {
				isExist = true;
				break;
			}
		}

		if (!isExist) {
			actions.add(action);
			action.setOnActionRunListener(new ControllerActionListener(this,
					action));
		}
	}

	public List<ActionBase> bindListeners() {
		return actions;
	}

	public void switchToNextAction(ActionSwitchListener l) {
		ActionBase nextAction = findNextAction();
		
		// Nothing happens when no enabled id is found or the next action is already pending;
		// otherwise the current action becomes previous, the listener gets the new action's TTS
		// text, and switchAction later performs the switch.
		if (nextAction != null && !nextAction.equals(pendingAction)) {
			previousAction = currentAction;
			pendingAction = nextAction;
			
			if (l != null) {
				l.onActionSelected(pendingAction.getTTS());
			}
		}
	}

	public void switchToAction(int id, ActionSwitchListener l) {
		ActionBase action = actionManager.getAction(id);
		
		if (action != null && !action.equals(pendingAction)) {
			previousAction = currentAction;
			pendingAction = action;
			
			if (l != null) {
				l.onActionSelected(pendingAction.getTTS());
			}
		}
	}
	
	/**
	 * Ids outside actionIds always report false.
	 */
	public boolean isSwitchEnabled(int actionId) {
		boolean enabled = false;
		
		if (actionIds.contains(actionId)) {
			enabled = switchStates.get(actionId);
		}
		
		return enabled;
	} 
	
	public void setSwitchEnabled(int actionId, boolean enable) {
		switchStates.put(actionId, enable);
		
		// check if all switch action disabled
		boolean isAllDisabled = true;
		
		for (int i = 0; i < actionIds.size(); i++) {
			boolean enabled = switchStates.get(actionIds.get(i));
			
			if (enabled) {
				isAllDisabled = false;
				break;
			}			
		}
		
		// If this change left every id disabled, the same id is turned back on and nothing is
		// saved; e.g. with only 150001 enabled, disabling it restores it and shows the toast.
		if (isAllDisabled) {
			// force enable the action
			switchStates.put(actionId, true);
			
			// inform the user that at least one switch action must be enabled
			Toast.makeText(mContext,
					mContext.getString(StringResources.toast_at_least_one_enable_switch_action),
					Toast.LENGTH_SHORT).show();
			
		} else {
			// persist the changes
			save();
		}
	}

	private ActionBase findNextAction() {
		ActionBase action = null;
		int nextId = 0;
		
		if (currentAction != null) {
			int index = 0;
			
			// If currentAction's id is not in actionIds, index ends at the list size and the
			// search restarts from 0.
			for (; index < actionIds.size(); index++) {
				if (actionIds.get(index) == currentAction.getId()) {
					break;
				}
			}
			
			// retrieve the action id at the nearest offset
			if (index + 1 < actionIds.size()) {
				// Example with ids [100006, 150001, 150002, 150003]: current 150001 sits at index
				// 1, so the search starts at 2; if 150002 is disabled, 150003 is chosen. From the
				// last index the search starts at 0.
				nextId = findNextEnabledIndex(index + 1);
			} else {
				nextId = findNextEnabledIndex(0);
			}
		} else {
			// search from the beginning of action Ids
			nextId = findNextEnabledIndex(0);
		}
		
		// An id of 0 means no enabled id was found.
		if (nextId != 0) {
			action = actionManager.getAction(nextId);
		}
		
		return action;
	}
	
	/**
	 * Scans from offset to the end, then wraps to the indexes before offset, returning the first
	 * id whose stored flag is true, or 0; the wrap includes the current action's own index, so
	 * when it is the only enabled id it is returned.
	 */
	private int findNextEnabledIndex(int offset) {
		int nextId = 0;

		for (int i = offset; i < actionIds.size(); i++) {
			int id = actionIds.get(i);
			
			if (switchStates.containsKey(id) && switchStates.get(id)) {
				nextId = id;
				break;
			}
		}
		
		// search from the beginning of the index
		if (nextId == 0 && offset != 0) {
			for (int i = 0; i < offset; i++) {
				int id = actionIds.get(i);
				
				if (switchStates.containsKey(id) && switchStates.get(id)) {
					nextId = id;
					break;
				}
			}
		}
		
		return nextId;
	}
	
	private void addDefaultActions() {
		addAction(actionManager.getAction(150001));
		addAction(actionManager.getAction(150002));
		addAction(actionManager.getAction(100006));
		addAction(actionManager.getAction(150003));
	}
		
	private void addDefaultActionIds() {
		actionIds.add(Integer.valueOf(100006));
		actionIds.add(Integer.valueOf(150001));
		actionIds.add(Integer.valueOf(150002));
		actionIds.add(Integer.valueOf(150003));
		
		// Only ids of actions this app has: the others could be neither shown nor switched to.
		for (int i = actionIds.size() - 1; i >= 0; i--) {
			if (actionManager.getAction(actionIds.get(i)) == null) {
				// i is an int, so remove deletes by position; walking backward keeps the unvisited
				// indexes stable.
				actionIds.remove(i);
			}
		}
	}
	
	/**
	 * Ids without a stored flag default to enabled; flags already present, such as those
	 * readObject puts, are kept.
	 */
	private void initSwitchStates() {
		Iterator<Integer> iterator = actionIds.iterator();
		
		while (iterator.hasNext()) {
			int actionId = iterator.next();
			
			if (!switchStates.containsKey(actionId)) {
				switchStates.put(actionId, true);
			}
		}
	}
	
	@Override
	protected boolean canSwitch() {
		// runCount comes from the base class; switching is allowed once it reaches the number of
		// registered actions.
		return runCount >= actions.size();
	}

	@Override
	protected String getObjectId() {
		return "user_action_controller";
	}

	@Override
	protected void readObject(JSONObject object) throws JSONException {
		// Flags for ids missing from the JSON are dropped here; a missing enable_switch_action key
		// throws JSONException.
		switchStates.clear();
		
		JSONArray switchActions = object.getJSONArray("enable_switch_action");
		int size = switchActions.length();
		
		for (int i = 0; i < size; i++) {
			JSONObject switchAction = switchActions.getJSONObject(i);
			
			int actionId = switchAction.getInt("action_id");
			boolean enable = switchAction.getBoolean("enable");
			
			// filter those action id that still available then update states
			if (actionIds.contains(actionId)) {
				switchStates.put(actionId, enable);
			}			
		}
	}

	@Override
	protected void writeObject(JSONObject object) throws JSONException {
		JSONArray switchActions = new JSONArray();
		
		Iterator<Map.Entry<Integer, Boolean>> iterator = switchStates.entrySet().iterator();
		
		while (iterator.hasNext()) {
			JSONObject switchAction = new JSONObject();
			
			Map.Entry<Integer, Boolean> item = iterator.next();
			
			switchAction.put("action_id", item.getKey());
			switchAction.put("enable", item.getValue());
			
			switchActions.put(switchAction);
		}
		
		// Produces e.g. {"enable_switch_action":[{"action_id":150001,"enable":true}]}; HashMap
		// iteration leaves the entry order unspecified.
		object.put("enable_switch_action", switchActions);
	}
}
