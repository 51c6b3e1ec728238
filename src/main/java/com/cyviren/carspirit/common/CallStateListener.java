/*
 * Relays phone call state changes, telling the music player first. Then, but only when the service
 * exists and its key-handling remote device is linked, ringing or off-hook stops every recognizer
 * and the dialer updates its own call state. Without a linked device, handleCallState is not
 * reached.
 */
package com.cyviren.carspirit.common;

import android.telephony.TelephonyManager;

import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.remote.AbstractRemoteDevice;
import com.cyviren.voicerecognition.RecognizerController;

import java.util.List;

class CallStateListener implements com.cyviren.vdrivo.utility.CallStateListener {

    final DialerController dialer;
    /**
     * This is a raw list. Each non-null element is cast to RecognizerController when stopped, so
     * an element of any other type throws ClassCastException.
     */
    private final List recognizers;
     
    CallStateListener(DialerController dialer, List recognizers) {
       this.dialer = dialer;
       this.recognizers = recognizers;
    }
    
    @Override
    public void onCallStateChanged(int state) {
        // The player is notified even when there is no service or no linked remote device.
        if (dialer.player != null) {
            dialer.player.onCallStateChanged(state);
        }
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            AbstractRemoteDevice remoteDevice = service.getKeyHandler();
            if (remoteDevice == null || !remoteDevice.isLinked()) {
                return;
            }
            // Only ringing and off-hook stop recognition. Idle, or any other state, goes straight
            // on to handleCallState.
            switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                VLog.warn("CarSpiritDialerController", "in CALLING state, stop voice recognization");
                if (recognizers != null) {
                    for (int i = 0; i < recognizers.size(); i++) {
                        if (recognizers.get(i) != null){
                            ((RecognizerController)recognizers.get(i)).Stop();
                        }
                    }
                }
                break;
            }
            
            dialer.handleCallState(state);
        }
    }

}
