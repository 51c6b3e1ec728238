/*
 * Counts completed action initializations on the controller and, whenever canSwitch allows, tells
 * the main listener that the service started.
 */
package com.cyviren.vdrivo.action;

class ControllerInitListener implements ActionInit {

	final UserActionController controller;

	ControllerInitListener(UserActionController controller) {
		this.controller = controller;
	}

	@Override
	public void onInitComplete() {
		controller.runCount++;

		if (controller.canSwitch() && controller.mainListener != null)
			controller.mainListener.onServiceStarted();
	}

}
