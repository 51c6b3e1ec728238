package com.cyviren.carspirit.common;

import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.cyviren.carspirit.common.action.channel.ChannelAction;
import com.cyviren.carspirit.common.player.MusicPlayer;
import com.cyviren.tts.TTS;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.notification.DrivingMonitor;
import com.cyviren.vdrivo.remote.AbstractRemoteDevice;
import com.cyviren.vdrivo.bluetooth.BluetoothVtcpRemoteDevice;
import com.cyviren.vdrivo.utility.CallResultCallback;
import com.cyviren.vdrivo.utility.PhoneCallController;
import com.cyviren.voicerecognition.RecognizerController;

import java.util.List;

/**
 * The general phone call controller inherits from {@link PhoneCallController}
 * class.
 * 
 */
public class DialerController extends PhoneCallController {

    /**
     * User data storage.
     */
    private DialerSettingsStorage settingsStorage = null;

    /**
     * The switch to control if speak contact name.
     */
    protected boolean speakContactNameEnabled = true;
    
    /**
     * Package-private so DialerSettingsStorage can read and write them directly; activeSimSlot is
     * only used when dualSimEnabled is true.
     */
    boolean dualSimEnabled = false;
    int activeSimSlot = 0;

    /**
     * A flag to show if there is a call.
     */
    private boolean inCall = false;
    
    /**
     * Package-private so CallStateListener can forward call states to it; may be null.
     */
    MusicPlayer player = null;
    
    private DrivingMonitor callHandler = null;
    
    public DialerController(final Context context,
            final TTS ttsController,
            List<RecognizerController> recognizers,
            MusicPlayer player,
            DrivingMonitor callHandler) {
        super(context, ttsController);
        // The storage loads saved values in its constructor, so these replace the field defaults
        // above before the constructor returns.
        settingsStorage = new DialerSettingsStorage(this, this.context);
        this.player = player;
        this.callHandler = callHandler;
        
        // The listener forwards call states to handleCallState, but only while a remote device is
        // linked.
        addListener(new CallStateListener(this, recognizers));
    }
    
    /**
     * Keeps inCall in step with the phone state. callHandler must be non-null because it is called
     * without a check.
     */
    void handleCallState(int state) {
        switch (state) {
        case TelephonyManager.CALL_STATE_IDLE:
            VLog.debug("CarSpiritDialerController", "is end call: " + inCall);
            callHandler.onCallEnded();
            // Only an IDLE that follows ringing or off-hook resumes the channel; a repeated IDLE
            // only notifies callHandler.
            if (inCall) {
            	
                VDrivoService service = VDrivoService.getInstance();
                if(service != null) {
	                ChannelAction channelAction = (ChannelAction) service.getCommandProcessor().getAction(160000);
	                if(channelAction != null) {
        				VLog.debug("CarSpiritDialerController", "back to current channel: " + channelAction.getCurrentChannel());
        				// The action stays disabled while the channel resumes, and
        				// ResumeChannelTask enables it again 5000 ms later.
        				channelAction.setEnabled(false);
        				channelAction.resumeCurrentChannel();
                        resumeChannelLater();
	                }
                }
            }
            inCall = false;
            break;
        case TelephonyManager.CALL_STATE_OFFHOOK:
        case TelephonyManager.CALL_STATE_RINGING:
            inCall = true;
            callHandler.onCallStarted();
            break;
        }
    }

    @Override
    protected void setVolumesToMax() {
       // Volumes are raised only when the key handler is a BluetoothVtcpRemoteDevice; with no
       // service or any other device nothing changes.
       VDrivoService service = VDrivoService.getInstance();
       if(service != null) {
           AbstractRemoteDevice remoteDevice = service.getKeyHandler();
           if(remoteDevice instanceof BluetoothVtcpRemoteDevice) {
               super.setVolumesToMax();
           }
       }
    }
    
    @Override
    public void call(String phonenumber, CallResultCallback callback) {
        // When not registered, no call is placed and the callback is never invoked. The toast is
        // posted to the main looper because call may run on any thread.
        if(registered) {
            if (dualSimEnabled) {
                super.callWithSim(phonenumber, activeSimSlot, callback); 
            } else {
                super.call(phonenumber, callback); 
            }
        }
        else {
            Handler h = new Handler(context.getMainLooper());
            h.post(new ShowRestrictMessageTask(this));
        }
    }

    /**
     * Left empty so the base class's call-ended handling does not run here.
     */
    @Override
    protected void notifyCallEnded() {
    }

    @Override
    protected void speakPendingTts() {
        // Pending text is spoken only while speaking contact names is enabled.
        if (speakContactNameEnabled) {
            super.speakPendingTts();
        }
    }

    /**
     * Gets if it is allowed to speak the incoming call contact name.
     * 
     * @return true if enable to speak.
     */
    public boolean isSpeakContactNameEnabled() {
        return speakContactNameEnabled;
    }

    /**
     * Sets if it is allowed to speak the incoming call contact name.
     * 
     * @param speakContactNameEnabled true if is enable to speak, else false.
     */
    public void setSpeakContactNameEnabled(final boolean speakContactNameEnabled) {
        // Each setter saves all three dialer settings at once.
        this.speakContactNameEnabled = speakContactNameEnabled;
        this.settingsStorage.save();
    }

    /**
     * Gets if dual sim is enabled.
     * 
     * @return true if dual sim card is enabled.
     */
    public boolean isDualSimEnabled() {
        return dualSimEnabled;
    }

    /**
     * Sets if dual sim is enabled.
     * 
     * @param dualSimEnabled true if dual sim card is enabled.
     */
    public void setDualSimEnabled(final boolean dualSimEnabled) {
        this.dualSimEnabled = dualSimEnabled;
        this.settingsStorage.save();
    }
    
    /**
     * Gets the active SIM slot.
     *
     * @return the active sim slot.
     */
    public int getActiveSimSlot() {
        return activeSimSlot;
    }
    
    /**
     * Sets the active SIM slot.
     *
     * @param activeSimSlot the active sim slot.
     */
    public void setActiveSimSlot(final int activeSimSlot) {
        this.activeSimSlot = activeSimSlot;
        this.settingsStorage.save();
    }
    
    private void resumeChannelLater() {
        // 5000 ms after the call ends, the channel action is enabled again.
        new Handler(context.getMainLooper()).postDelayed(new ResumeChannelTask(this), 5000);
    }
}
