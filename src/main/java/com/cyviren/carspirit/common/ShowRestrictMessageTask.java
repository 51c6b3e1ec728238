/*
 * Runnable that DialerController posts to the main looper when a call is refused because the
 * dialer is not registered. It shows restrict_no_vtcp_message as a long toast.
 */
package com.cyviren.carspirit.common;

import android.widget.Toast;

class ShowRestrictMessageTask implements Runnable {

    final DialerController dialer;
    
    ShowRestrictMessageTask(DialerController d) {
        dialer = d;
    }
    
    @Override
    public void run() {
        Toast.makeText(dialer.context, StringResources.restrict_no_vtcp_message, Toast.LENGTH_LONG).show();
    }

}
