/*
 * Runnable that shows the restrict_no_vtcp_message string as a long toast, using the navigation
 * controller's context.
 */
package com.cyviren.carspirit.common;

import android.widget.Toast;

class NavigationRestrictToast implements Runnable {
    
    final NavigationController owner;
    
    NavigationRestrictToast(NavigationController n) {
        owner = n;
    }

    @Override
    public void run() {
        Toast.makeText(owner.context, StringResources.restrict_no_vtcp_message, Toast.LENGTH_LONG).show();
    }
    
    
}
