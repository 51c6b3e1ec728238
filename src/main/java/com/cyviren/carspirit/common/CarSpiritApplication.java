package com.cyviren.carspirit.common;

import com.cyviren.carspirit.common.user.UserAccount;
import com.cyviren.vdrivo.VDrivoApplication;

/**
 * Application that builds its single user account object once, in onCreate.
 */
public class CarSpiritApplication extends VDrivoApplication {
    
    private UserAccount controller = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created after super.onCreate so the base application is ready; subclasses change the
        // type by overriding createController.
        controller = createController();
    }
    
    /**
     * Gets the user account object.
     * 
     * @return {@link UserAccount}
     */
    public UserAccount getController() {
        // Returns null until onCreate has run.
        return controller;
    }
    
    /**
     * Creates the user account object.
     * 
     * @return {@link UserAccount}
     */
    protected UserAccount createController() {
    	return new UserAccount(this);
    }
    
}
