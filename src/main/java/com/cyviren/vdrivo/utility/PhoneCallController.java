package com.cyviren.vdrivo.utility;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioSystem;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.cyviren.tts.TTS;
import com.cyviren.utils.PhoneContact;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.SoundResources;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.VDrivoService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Dialer controller manages the common dialing status and control.
 */
public class PhoneCallController extends PhoneStateListener
{
    protected static final Set<String> FORCE_ROUTE_MODELS = new HashSet<String>(Arrays.asList("MI 2S"));

    public Context context = null;
    protected boolean registered = false;
    protected String callerNumber = null;
    protected String pendingTtsText = null;
    protected int savedRingVolume = -1;
    protected int savedSystemVolume = -1;
    protected boolean savedSpeakerphone = false;
    protected int savedRingerMode = AudioManager.RINGER_MODE_NORMAL;
    protected boolean speakerphoneChanged = false;
    protected AudioManager audioManager = null;
    protected boolean answered = false;
    protected int callState = TelephonyManager.CALL_STATE_IDLE;
    protected CallResultCallback callback = null;
    protected String dialedNumber = null;
    protected TTS tts = null;
    protected boolean callActive = false;
    private MediaPlayer mediaPlayer = null;
    protected boolean forceRouteActive = false;
    protected ArrayList<CallStateListener> listeners = null;

    public PhoneCallController(Context aContext, TTS aTts)
    {
        super();
        context = aContext;
        tts = aTts;
        audioManager = (AudioManager) aContext.getSystemService(Context.AUDIO_SERVICE);
        listeners = new ArrayList<CallStateListener>();
    }

    public void startListening()
    {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void stopListening()
    {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(this, PhoneStateListener.LISTEN_NONE);
        unregister();
    }

    public void register()
    {
        VLog.debug("DialerController", "Register");
        if (registered)
            VLog.debug("DialerController", "Already registered");
        else
        {
            saveVolumes();
            mediaPlayer = MediaPlayer.create(context, SoundResources.silence_1sec);
            if (mediaPlayer != null)
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            registered = true;
        }
    }

    public void unregister()
    {
        VLog.debug("DialerController", "unregister, restore ringtone and volume");
        if (registered)
        {
            restoreAudioForMi2S();
            restoreSpeakerphone();
            restoreVolumes();
            if (mediaPlayer != null)
            {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            registered = false;
        }
    }

    public void call(String number, CallResultCallback callResultCallback)
    {
        dialedNumber = number;
        callback = callResultCallback;
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        context.startActivity(intent);
    }

    public void callWithSim(String number, int simId, CallResultCallback callResultCallback)
    {
        final String[] simParams = {"subscription", "Subscription", "com.android.phone.extra.slot",
                "phone", "com.android.phone.DialingMode", "simId", "simnum",
                "phone_type", "simSlot"};

        VLog.debug("DialerController", "OUTGOING :" + number);
        dialedNumber = number;
        callback = callResultCallback;

        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + number));
        for (int i = 0; i < simParams.length; i++)
            callIntent.putExtra(simParams[i], simId);
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        context.startActivity(callIntent);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber)
    {
        VLog.debug("DialerController", "Phone call state=" + state + " incoming number: " + incomingNumber);

        callState = state;
        for (CallStateListener listener : listeners)
        {
            listener.onCallStateChanged(state);
        }

        if (registered)
        {
            switch (state)
            {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (registered && mediaPlayer != null)
                        mediaPlayer.start();
                    VLog.debug("DialerController", "IDLE, restore ringtone");
                    restoreAudioForMi2S();
                    restoreSpeakerphone();
                    VLog.debug("DialerController", "music volume: " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                    notifyCallEnded();
                    callActive = false;
                    answered = false;
                    tts.stopTTS();
                    callerNumber = null;
                    dialedNumber = null;
                    pendingTtsText = null;
                    callback = null;
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    callActive = true;
                    if (answered)
                    {
                        VLog.debug("DialerController", "Incoming call in calling state, do not speak incoming contact");
                    }
                    else
                    {
                        callerNumber = incomingNumber;
                        String spoken;
                        if (callerNumber == null || callerNumber.isEmpty())
                        {
                            callerNumber = context.getString(StringResourceIds.unknown_incoming_call);
                            spoken = callerNumber;
                        }
                        else
                            spoken = PhoneContact.getContactTtsText(context, callerNumber);
                        pendingTtsText = tts.getTtsResource().getTtsText(StringResourceIds.tts_incoming_call, spoken);
                        savedRingerMode = audioManager.getRingerMode();
                        speakerphoneChanged = true;
                        VLog.debug("DialerController", "INCOMING call, silent ringtone and change volume to max");
                        audioManager.setSpeakerphoneOn(true);
                        setVolumesToMax();
                        new Handler().postDelayed(new CallRestoreRunnable(this), 500);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    VLog.debug("DialerController", "ANSWERED, restore ringtone");
                    if (registered && mediaPlayer != null && mediaPlayer.isPlaying())
                        mediaPlayer.stop();
                    restoreSpeakerphone();
                    forceBluetoothRoute();
                    callActive = true;
                    answered = true;
                    tts.stopTTS();
                    pendingTtsText = null;
                    break;
            }
        }
    }

    protected void notifyCallEnded()
    {
        if (callback != null)
            callback.onCallResult(dialedNumber, answered);
        if (callActive && registered)
        {
            VDrivoService service = VDrivoService.getInstance();
            if (service != null)
                service.showMainScreen();
        }
    }

    /* AudioSystem functions are marked hidden and may be changed in future */
    protected synchronized void restoreAudioForMi2S()
    {
        if (forceRouteActive)
        {
            forceRouteActive = false;
            VLog.debug("DialerController", "restore audio setting for MI 2S");
            AudioSystem.setForceUse(AudioSystem.FOR_COMMUNICATION, AudioSystem.FORCE_NONE);
            setDeviceConnectionState(AudioSystem.DEVICE_OUT_EARPIECE, AudioSystem.DEVICE_STATE_AVAILABLE);
            if (audioManager.isBluetoothA2dpOn())
                AudioSystem.setForceUse(AudioSystem.FOR_MEDIA, AudioSystem.FORCE_BT_A2DP);
        }
    }

    /* The (int, int, String) form is only in the older platforms; it is looked up at run time */
    private static void setDeviceConnectionState(int device, int state)
    {
        try
        {
            AudioSystem.class.getMethod("setDeviceConnectionState", int.class, int.class, String.class).invoke(null, device, state, "");
        }
        catch (Exception e)
        {
            VLog.warn("DialerController", "setDeviceConnectionState failed: " + e);
        }
    }

    protected synchronized void forceBluetoothRoute()
    {
        if (FORCE_ROUTE_MODELS.contains(Build.MODEL) && registered)
        {
            forceRouteActive = true;
            VLog.debug("DialerController", "answer incoming call, force route to bluetooth for MI 2S");
            audioManager.setBluetoothScoOn(false);
            setDeviceConnectionState(AudioSystem.DEVICE_OUT_EARPIECE, AudioSystem.DEVICE_STATE_UNAVAILABLE);
            AudioSystem.setForceUse(AudioSystem.FOR_COMMUNICATION, AudioSystem.FORCE_BT_SCO);
            audioManager.setBluetoothScoOn(true);
        }
    }

    protected void saveVolumes()
    {
        savedRingVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        savedSystemVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        savedSpeakerphone = audioManager.isSpeakerphoneOn();
        setVolumesToMax();
    }

    protected void restoreVolumes()
    {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedRingVolume, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedSystemVolume, 0);
    }

    protected void setVolumesToMax()
    {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
        VLog.debug("DialerController", "setStreamVolume2Max: " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    protected void restoreSpeakerphone()
    {
        if (registered && speakerphoneChanged)
        {
            audioManager.setSpeakerphoneOn(savedSpeakerphone);
            audioManager.setRingerMode(savedRingerMode);
            speakerphoneChanged = false;
        }
    }

    protected void speakPendingTts()
    {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null)
        {
            if (tm.getCallState() == TelephonyManager.CALL_STATE_RINGING)
                tts.startTTS(pendingTtsText, 2, new SpeakOverListener(this));
        }
    }

    public int getCallState()
    {
        return callState;
    }

    public void addListener(CallStateListener listener)
    {
        listeners.add(listener);
    }
}
