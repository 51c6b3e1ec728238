package com.cyviren.vdrivo.action;

import android.content.Context;

import com.cyviren.utils.JSONStorageObject;
import com.cyviren.utils.VLog;

public abstract class UserActionController extends JSONStorageObject {


    public UserActionController(Context context,
            ActionManager actionManager) {
        super(context);

        this.actionManager = actionManager;
    }


    /**
     * Saved state is loaded before the listeners are bound. Both action lists must be non-null by
     * now.
     */
    public void attach(ServiceStartedListener listener) {
        mainListener = listener;
        
        // load state data
        load();

        bindListeners();
    }
    
    protected abstract boolean canSwitch();
    
    public void onSwitched() {
        //default do nothing
    }
    
    /**
     * Returns null while a switch is pending, even though currentAction still holds the old
     * action.
     */
    public ActionBase getActiveAction() {
        return (pendingAction == null ? currentAction : null);
    }
    
    /**
     * Switch from the previous action to the pending one. If the pending
     * action is already the current one, its main activity is opened again.
     */
    public void switchAction() {
        // The pending action is run before the previous one exits. The action being left gets exit
        // only after the new one has started.
        VLog.debug("AbstractUserActionController", "doSwitch from: " + previousAction + " to: " + pendingAction);

        // Choosing the action that is already current only reopens its activity. It is not run
        // again and the previous action is not exited.
        if (pendingAction != null && pendingAction.equals(currentAction)) {
            // return to main activity
            currentAction.openMainActivity();

            pendingAction = null;
            previousAction = null;

            return;
        }

        if (pendingAction != null) {
            // run the next action
            pendingAction.run();

            // update the current action
            currentAction = pendingAction;

            // clear the pending action
            pendingAction = null;
        }

        // If there is a previous action, exit it
        if (previousAction != null) {
            previousAction.exit();

            // Indicate that there is no previous action
            previousAction = null;
        }
    }
    
    private void bindListeners() {
        // Binding replaces any run listener an action already had. Each action can have only one.
        for (ActionBase action : actionManager.getActions()) {     
            action.setOnActionRunListener(new ControllerActionListener(this, action));
        }
        
        for (ActionBase action : actionManager.getOtherActions()) {     
            action.setOnActionRunListener(new ControllerActionListener(this, action));
        }
    }

    protected ActionManager actionManager = null;
    
    /**
     * The action that was run last; it is set by the run listener
     * bound to each action.
     */
    protected ActionBase currentAction = null;

    /**
     * The previously executed action; it is exited on the next switch.
     */
    protected ActionBase previousAction = null;

    /**
     * The action selected by the user, run on the next switch.
     */
    protected ActionBase pendingAction = null;
    
    /* 
     * Number of completed action initializations
     */
    protected int runCount = 0;
    
    protected ServiceStartedListener mainListener = null;
    
    protected ActionInit initListener = new ControllerInitListener(this);

}
