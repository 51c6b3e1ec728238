/*
 * Holds two inherited ActionManager lists of ActionBase objects, the providers set from outside
 * and the other actions. getAction searches the other actions before the providers, and release
 * destroys every entry in both lists before emptying them.
 */
package com.cyviren.carspirit.common;

import android.content.Context;

import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.action.ActionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActionProviderRegistry extends ActionManager {
    private Context context = null;

    public ActionProviderRegistry(Context context) {
        super(context);
        this.context = context;
        // Starts the other list empty, so getAction and release work before anything is added.
        otherActions = new ArrayList<ActionBase>();
    }

    @Override
	public void refresh() {
		load();
	}
    
    @Override
    public void release() {
        // Other actions are destroyed and cleared before the providers; both lists stay usable,
        // just empty.
        for (int i = 0; i < otherActions.size(); i++) {
            otherActions.get(i).destroy();
        }
        otherActions.clear();
        
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).destroy();
        }
        actions.clear();
    }

    public void setProviders(List<ActionBase> providers) {
        // Keeps the caller's list object itself, so a later release destroys and clears that same
        // list.
        actions = providers;
    }

    @Override
    public List<ActionBase> getActions() {
        return actions;
    }
    
    @Override
    public List<ActionBase> getOtherActions() {
        return otherActions;
    }

    @Override
    public ActionBase getAction(int cmdId) {
        ActionBase sp = null;
		// On a duplicate id the entry in the other list wins; with no match in either list the
		// result is null.
		for (int i = 0; i < otherActions.size(); i++) {
			if (otherActions.get(i).getId() == cmdId) {
				sp = otherActions.get(i);
				break;
			}
		}
		if (sp != null) {
			return sp;
		}
        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i).getId() == cmdId) {
                sp = actions.get(i);
                break;
            }
        }
        return sp;
    }

    @Override
    protected String getObjectId() {
        return "action_provider";
    }

    @Override
    protected void writeObject(JSONObject jo) {
        // Do nothing.
    }

    @Override
    protected void readObject(JSONObject jo) {
        // Do nothing.
    }
}
