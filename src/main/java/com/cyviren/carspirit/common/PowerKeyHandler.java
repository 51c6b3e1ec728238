/*
 * Maps extra key codes to actions. Other keys go to the active action's key listener only when the
 * screen is off, the action is on top, the power-save activity is shown, or navigation is playing.
 * setContext must be called with the VDrivoService as context before keys arrive, because it fills
 * every collaborator the handlers read. Two ActionSwitchListeners decide what follows an action
 * switch: one speaks the selected text and then switches, the other switches and forwards key 1015
 * to action 150001.
 */
package com.cyviren.carspirit.common;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.cyviren.carspirit.common.ui.PowerSaveActivity;
import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.action.ActionManager;
import com.cyviren.vdrivo.action.ActionSwitchListener;
import com.cyviren.vdrivo.action.KeyManager2;
import com.cyviren.vdrivo.action.headset.PrivateHeadsetAction;
import com.cyviren.vdrivo.audio.SoundEffectPlayer;
import com.cyviren.vdrivo.navigation.NavigationManager;
import com.cyviren.vdrivo.sms.SmsManager;
import com.cyviren.vdrivo.utility.PhoneCallController;

public class PowerKeyHandler extends KeyManager2 {
    

    private PhoneCallController controller = null;
    private SmsManager smsService = null;
    /**
     * Cast from the service's UI controller. Both listeners also read it through this
     * package-private field.
     */
    UserActionController actionManager = null;
    ActionManager channelManager = null;
    private NavigationManager navigator = null;
    /**
     * May be null; TtsCommandListener checks it before speaking.
     */
    TTS tts = null;
    private SoundEffectPlayer deviceController = null;
    private PowerManager powerManager = null;

    /**
     * Used for keys 1007 and 1008. It speaks the chosen action's text, then switches 100 ms later
     * on the main looper.
     */
    private ActionSwitchListener screenOnListener =
            new TtsCommandListener(this);
    /**
     * Used for key 1015. It switches at once, then sends key 1015 to action 150001's key listener.
     */
    private ActionSwitchListener powerSaveListener =
            new VoiceDialListener(this);
    
    public PowerKeyHandler(Context context) {
        super(context);
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);
        powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
        // The context must be a VDrivoService; any other context throws ClassCastException at this
        // cast.
        VDrivoService service = (VDrivoService)context;
        if(service != null) {
            controller = service.getSettings();
            smsService = service.getSmsManager();
            actionManager = (UserActionController)service.getUiController();
            channelManager = service.getCommandProcessor();
            navigator = service.getNavigator();
            tts = service.getTts();
            deviceController = service.getVoiceCommandHandler();
        }
    }
    
    @Override
    public boolean onKeyPressed2(int keyCode) {

        return super.onKeyPressed2(keyCode);
    }
    
    @Override
    protected boolean handleExtraKey(int keyCode) {

        boolean handled = true;
        // controller is null until setContext has run with a service, so keys must not arrive
        // before that.
        int callState = controller.getCallState();
        // During a call only these keys are handled; any other key is consumed.
        if (callState == TelephonyManager.CALL_STATE_IDLE
                || keyCode == 1012
                || keyCode == 1010
                || keyCode == 1014
                || keyCode == 1016) {
            
            // Example: during a call, key 1007 fails the gate, so handled stays true and the key
            // is consumed with no action. Key 1010 passes the gate but has no case, so it reaches
            // default and returns false.
            switch (keyCode) {

            case 1007:
                actionManager.switchToAction(150001, screenOnListener);
                break;

            // Action 100010 must exist and be a PrivateHeadsetAction, or this line fails.
            case 1012:
                ((PrivateHeadsetAction)channelManager.getAction(100010)).notifyHeadsetEvent();
                break;

            case 1015:
                actionManager.switchToAction(150001, powerSaveListener);
                break;

            // Key 1016 acts as a toggle. Inside power-save it leaves power-save; outside, it opens
            // power-save, but only if the screen is on.
            case 1016:
                if (isPowerSaveActive()) {
                    onPowerSaveKey();
                } else {
                    showPowerSaveActivity();
                }
                
                break;
    
            case 1008:
                actionManager.switchToNextAction(screenOnListener);
                break;
                
            default:
                handled = false;
            }
        } 
        
        return handled;

    }
    
    @Override
    protected boolean handleDefaultKey(int keycode) {

        boolean handled = false;
        // Example: with the screen on, the action not on top, no power-save activity and no
        // navigation playing, the key is left unhandled and false is returned.
        if (actionManager.getActiveAction() != null &&
                (!powerManager.isScreenOn() 
                        || actionManager.getActiveAction().isActionOnTop() 
                        || PowerSaveActivity.isActive()
                        || isNavigationPlaying()))
        {
            handled = actionManager.getActiveAction().getKeyPressedListener().onKeyPressed(keycode);
        }
        
        return handled;
    }

    /**
     * Leaves power-save. It goes back to the navigator when navigation is playing; otherwise it
     * shows the main screen if the service exists.
     */
    private void onPowerSaveKey() {
        
        deviceController.play(5);
        if (hasNavigationRoute()) {
            resumeNavigation();
        }
        else {
            VDrivoService service = VDrivoService.getInstance();
            if (service != null) {
                service.showMainScreen();
            }
        }
        
    }
    
    /**
     * Does nothing while the screen is off. Otherwise it plays sound 5, starts PowerSaveActivity
     * in a new task without history, and shows the power-save status.
     */
    private void showPowerSaveActivity() {
        boolean screenIsOn = powerManager.isScreenOn();
        if (screenIsOn) {
            deviceController.play(5);
            Intent intent = new Intent(context, PowerSaveActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(intent);
            VDrivoService.showStatusResources(StringResources.event_misc, StringResources.event_powersave_mode);
        }
    }
    
    private void resumeNavigation() {
        
        deviceController.play(5);
        navigator.launchNavigator();
    }
    
    private boolean isPowerSaveActive() {
        
        return PowerSaveActivity.isActive();
    }
    
    /**
     * A route counts as present only while navigation is playing.
     */
    private boolean hasNavigationRoute() {
        
        return isNavigationPlaying();
    }
    
    /**
     * True only when there is an active action, its id is 150002, and the navigator reports that
     * it is navigating.
     */
    private boolean isNavigationPlaying() {
        
        boolean playing = false;
        ActionBase action = actionManager.getActiveAction();
        if (action != null 
                && action.getId() == 150002
                && navigator.isNavigating()) {
            
            playing = true;
        }
        
        return playing;
    }
    
}
