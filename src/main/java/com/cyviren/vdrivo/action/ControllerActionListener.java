/*
 * Run listener bound to one action; each run makes that action the controller's currentAction,
 * which getActiveAction returns while nothing is pending.
 */
package com.cyviren.vdrivo.action;

public class ControllerActionListener implements ActionRunListener {

    final UserActionController controller;

    private ActionBase action;
    
    public ControllerActionListener(UserActionController controller, ActionBase action) {
        this.controller = controller;
        this.action = null;
        this.action = action;
    }

    @Override
    public void onActionRun() {
    	controller.currentAction = action;
    }
}
