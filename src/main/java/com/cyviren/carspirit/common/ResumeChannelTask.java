/*
 * Runnable that DialerController posts five seconds after a call ends. It re-enables the channel
 * action with id 160000, undoing the setEnabled(false) made at call end, provided both the service
 * and that action exist.
 */
package com.cyviren.carspirit.common;

import com.cyviren.carspirit.common.action.channel.ChannelAction;
import com.cyviren.vdrivo.VDrivoService;

class ResumeChannelTask implements Runnable {

    final DialerController dialer;
    
    ResumeChannelTask(DialerController dialer) { 
        this.dialer = dialer;
    }
    
    @Override
    public void run() {
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            ChannelAction channelAction = (ChannelAction) service.getCommandProcessor().getAction(160000);
            if (channelAction != null) {
                channelAction.setEnabled(true);
            }
        }
    }

}
