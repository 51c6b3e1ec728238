/*
 * Abstract holder of two action lists, actions and otherActions, both null until a subclass fills
 * them; the getters return the lists themselves, and UserActionController walks both to bind run
 * listeners.
 */
package com.cyviren.vdrivo.action;

import android.content.Context;

import com.cyviren.utils.JSONStorageObject;

import java.util.List;

public abstract class ActionManager extends JSONStorageObject {

    public ActionManager(Context context) {
        super(context);
    }

    public List<ActionBase> getActions() {
        return actions;
    }

    public List<ActionBase> getOtherActions() {
        return otherActions;
    }

    public abstract ActionBase getAction(int position);

    public abstract void refresh();

    public abstract void release();

    protected List<ActionBase> actions = null;

    /**
     * The list of 'other' actions.
     */
    protected List<ActionBase> otherActions = null;
}
