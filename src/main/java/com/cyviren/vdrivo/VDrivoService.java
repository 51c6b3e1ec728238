/*
 * Android service that holds the app's components and drives their start and stop sequence. Each
 * component is handed in through a setter and read back through a getter. onCreate attaches the
 * service to the application's services object, then either stops itself when a readiness check
 * fails, or publishes itself as the static instance, enters the foreground if a notification was
 * supplied and starts the components that are present. onDestroy stops and clears them in cleanUp.
 * The static helpers reach the running instance through getInstance and forward status text to the
 * StatusDisplay, doing nothing when either is missing.
 */
package com.cyviren.vdrivo;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cyviren.tts.TTS;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.action.ActionManager;
import com.cyviren.vdrivo.action.KeyManager2;
import com.cyviren.vdrivo.action.UserActionController;
import com.cyviren.vdrivo.audio.AudioFocusControllerFactory;
import com.cyviren.vdrivo.audio.SoundEffectPlayer;
import com.cyviren.vdrivo.notification.DrivingMonitor;
import com.cyviren.vdrivo.location.LocationServiceBase;
import com.cyviren.vdrivo.navigation.NavigationManager;
import com.cyviren.vdrivo.remote.AbstractRemoteDevice;
import com.cyviren.vdrivo.remote.RemoteStateListener;
import com.cyviren.vdrivo.sms.SmsManager;
import com.cyviren.vdrivo.utility.AppDownloadQueue;
import com.cyviren.vdrivo.utility.PhoneCallController;
import com.cyviren.vdrivo.utility.ScreenStateManager;
import com.cyviren.vdrivo.utility.ScreenWakeLock;
import com.cyviren.vdrivo.utility.UpdateChecker;

public class VDrivoService extends Service
{
    /**
     * Set only once the readiness check passes, and cleared first in cleanUp; while it is null,
     * getInstance returns null and each static status helper does nothing.
     */
    private static VDrivoService instance = null;

    private ActionManager commandProcessor = null;

    private UserActionController uiController = null;

    private NavigationManager navigator = null;

    AbstractRemoteDevice keyHandler = null;

    private TTS tts = null;

    private PhoneCallController settings = null;

    private LocationServiceBase bluetoothManager = null;

    private SmsManager smsManager = null;

    private UpdateChecker locationHelper = null;

    private SoundEffectPlayer voiceCommandHandler = null;

    private AppDownloadQueue networkMonitor = null;

    private RemoteStateListener appConfig = null;

    private AudioFocusControllerFactory pairingManager = null;

    KeyManager2 audioCoordinator = null;

    private Class<?> mainActivityClass = null;

    private ScreenStateManager eventBus = null;

    private ScreenWakeLock audioRouter = null;

    /**
     * When present and reporting not ready, initService stops the service instead of publishing
     * it; when null, the check is skipped and setup goes on.
     */
    private ServiceStateCheck serviceChecker = null;

    boolean started = false;
    
    /**
     * Read only by startForegroundIfNeeded during initService, so it must be set by the time
     * attach returns there; setting it later does not move a running service to the foreground.
     */
    private Notification foregroundNotification = null;
    
    private AppLifecycle voiceStateListener = null;
    
    private StatusDisplay statusDisplay = null;
    
    private DrivingMonitor drivingMonitor = null;
    
    @Override
    public void onCreate()
    {
        initService();
    }

    @Override
    public void onDestroy()
    {
        cleanUp();
    }

    private void initService()
    {
        VLog.debug("VDrivoService", "VDrivoService init");

        registerAppListener();

        // Registered before the readiness check, so this also happens on the stopSelf path;
        // cleanUp unregisters it when the system destroys the service.
        eventBus = new ScreenStateManager(this);
        eventBus.registerScreenReceiver();

        VDrivoApplication app = (VDrivoApplication) this.getApplication();
        // The component fields are read right after this call, so anything that sets them through
        // the setters must do so before it returns; a component set later is not started here.
        app.getServices().attach(this);

        // On failure, instance stays null and nothing is started, so the static helpers stay
        // inert. stopSelf only requests the stop, and cleanUp runs later from onDestroy.
        if (serviceChecker != null && !serviceChecker.isReady())
        {
            // fail to init, destroy service
            this.stopSelf();
        }
        else
        {
            // init ready, set instance
            instance = this;
            
            // if needbe, start foreground
            startForegroundIfNeeded();
            
            // Each component is optional: a null field is skipped, so any subset can be
            // configured.
            if (settings != null)
            {
                settings.startListening();
            }
            
            if (drivingMonitor != null)
            {
                drivingMonitor.start();
            }

            if (smsManager != null)
            {
                smsManager.startListening();
            }
            
            if (voiceStateListener != null)
            {
                voiceStateListener.onStart();
            }

            if (commandProcessor != null)
            {
                commandProcessor.refresh();
            }
            
            if (uiController != null)
            {
                // A new MainThreadCallback wrapping this service is created on each
                // initialization.
                uiController.attach(new MainThreadCallback(this));
            }
        }
    }

    /**
     * Runs from onDestroy. It clears instance first, so the static helpers stop reaching this
     * service during teardown, then stops or releases each component that is present. Most fields
     * are nulled after release, so a repeated call skips them; voiceStateListener and
     * statusDisplay are called but kept.
     */
    final void cleanUp()
    {
        VLog.debug("VDrivoService", "VDrivoService destroy");

        instance = null;
        
        if (drivingMonitor != null)
        {
            drivingMonitor.stop();
            drivingMonitor = null;
        }

        if (networkMonitor != null)
        {
            networkMonitor.stop();
            networkMonitor = null;
        }

        if (locationHelper != null)
        {
            locationHelper.clearCallback();
            locationHelper = null;
        }

        if (navigator != null)
        {
            navigator.stop();
            navigator = null;
        }

        if (commandProcessor != null)
        {
            commandProcessor.release();
            commandProcessor = null;
        }

        if (uiController != null)
        {
            uiController.onSwitched();
            uiController = null;
        }

        if (keyHandler != null)
        {
            keyHandler.destroy();
            keyHandler = null;
        }

        if (tts != null)
        {
            tts.release();
            tts = null;
        }

        if (bluetoothManager != null)
        {
            bluetoothManager.stop();
            bluetoothManager = null;
        }

        if (settings != null)
        {
            settings.stopListening();
            settings = null;
        }

        if (smsManager != null)
        {
            smsManager.stopListening();
            smsManager = null;
        }

        if (eventBus != null)
        {
            eventBus.unregisterScreenReceiver();
            eventBus = null;
        }

        if (voiceCommandHandler != null)
        {
            voiceCommandHandler.release();
            voiceCommandHandler = null;
        }

        if (audioCoordinator != null)
        {
            audioCoordinator.onStart();
            audioCoordinator = null;
        }
        
        if (voiceStateListener != null)
        {
        	voiceStateListener.onStop();
        }
        
        if (statusDisplay != null)
        {
        	statusDisplay.replayLastStatus();
        }
    }

    public static VDrivoService getInstance()
    {
        return instance;
    }

    /**
     * Starts a new thread for each call and returns at once; whatever ReadyWaiter does with the
     * callback runs on that thread, not on the caller's thread.
     */
    public void runInBackground(final ReadyCallback callback)
    {
        new Thread(new ReadyWaiter(this, callback)).start();
    }

    /**
     * Uses one fixed nonzero id, as startForeground requires, so a repeated call replaces the same
     * notification instead of adding another.
     */
    private void startForegroundIfNeeded()
    {
        if (foregroundNotification != null)
        {
        	startForeground(1819, foregroundNotification);
        }
    }

    /**
     * Registered on every onCreate with a listener wrapping this instance, before any component is
     * created or started.
     */
    private void registerAppListener()
    {
        VDrivoApplication.setCrashListener(new ServiceCrashListener(this));
    }

    public void setCommandProcessor(ActionManager commandProcessor)
    {
        this.commandProcessor = commandProcessor;
    }

    public ActionManager getCommandProcessor()
    {
        return commandProcessor;
    }

    public void setUiController(UserActionController uiController)
    {
        this.uiController = uiController;
    }

    public UserActionController getUiController()
    {
        return uiController;
    }

    public void setKeyHandler(AbstractRemoteDevice keyHandler)
    {
        this.keyHandler = keyHandler;
    }

    public AbstractRemoteDevice getKeyHandler()
    {
        return this.keyHandler;
    }

    public void setTts(TTS tts)
    {
        this.tts = tts;
    }

    public TTS getTts()
    {
        return tts;
    }

    public void setNavigator(NavigationManager navigator)
    {
        this.navigator = navigator;
    }

    public NavigationManager getNavigator()
    {
        return navigator;
    }

    public void setSettings(PhoneCallController settings)
    {
        this.settings = settings;
    }

    public PhoneCallController getSettings()
    {
        return this.settings;
    }

    public void setLocationHelper(UpdateChecker helper)
    {
        this.locationHelper = helper;
    }

    public UpdateChecker getLocationHelper()
    {
        return locationHelper;
    }

    public void setAppConfig(RemoteStateListener config)
    {
        this.appConfig = config;
    }

    /**
     * Falls back to MainActivity when no class was set. FLAG_ACTIVITY_NEW_TASK is needed to start
     * an activity from a service context, and FLAG_ACTIVITY_CLEAR_TOP brings an existing instance
     * forward by finishing the activities above it.
     */
    public void launchMainActivity()
    {
        Intent intent = new Intent(this, mainActivityClass != null ? mainActivityClass : MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
    }

    /**
     * When a UI controller with an active action exists, that action opens the main activity
     * itself; with no controller or no active action, the activity is launched directly.
     */
    public void showMainScreen()
    {
        if (this.uiController == null || this.uiController.getActiveAction() == null)
        {
            launchMainActivity();
        }
        else
        {
            this.uiController.getActiveAction().openMainActivity(true);
        }
    }

    public void setMainActivityClass(Class<?> mainActivityClass)
    {
        this.mainActivityClass = mainActivityClass;
    }

    public Class<?> getMainActivityClass()
    {
        return this.mainActivityClass;
    }

    public void setBluetoothManager(LocationServiceBase bluetoothManager)
    {
        this.bluetoothManager = bluetoothManager;
    }

    public LocationServiceBase getBluetoothManager()
    {
        return this.bluetoothManager;
    }

    public void setSmsManager(SmsManager smsManager)
    {
        this.smsManager = smsManager;
    }

    public SmsManager getSmsManager()
    {
        return this.smsManager;
    }

    public void setAudioCoordinator(KeyManager2 audioCoordinator)
    {
        this.audioCoordinator = audioCoordinator;
    }

    public void setVoiceCommandHandler(SoundEffectPlayer voiceCommandHandler)
    {
        this.voiceCommandHandler = voiceCommandHandler;
    }

    public SoundEffectPlayer getVoiceCommandHandler()
    {
        return this.voiceCommandHandler;
    }

    public AppDownloadQueue getNetworkMonitor()
    {
        return this.networkMonitor;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Every client gets the same binder object.
        return binder;
    }
    
    /**
     * Created when the service object is constructed, before onCreate, even though it is declared
     * after onBind.
     */
    private final IBinder binder = new ServiceBinder(this);
    
    public void setForegroundNotification(Notification foregroundNotification)
    {
        this.foregroundNotification = foregroundNotification;
    }

    public void setVoiceStateListener(AppLifecycle voiceStateListener)
    {
        this.voiceStateListener = voiceStateListener;
    }
    
    public AppLifecycle getVoiceStateListener()
    {
    	return voiceStateListener;
    }

    public void setAudioRouter(ScreenWakeLock audioRouter)
    {
        this.audioRouter = audioRouter;
    }
    
    public ScreenWakeLock getAudioRouter()
    {
    	return audioRouter;
    }

    public void setPairingManager(AudioFocusControllerFactory pairingManager)
    {
        this.pairingManager = pairingManager;
    }
    
    public void setStatusDisplay(StatusDisplay statusDisplay)
    {
    	this.statusDisplay = statusDisplay;
    }
    
    public StatusDisplay getStatusDisplay()
    {
    	return statusDisplay;
    }

    public void setDrivingMonitor(DrivingMonitor drivingMonitor)
    {
        this.drivingMonitor = drivingMonitor;
    }

	/**
	 * Resolves both string ids through the running instance, then forwards them through
	 * showStatusPair, which looks up the instance again. getString throws if an id is unknown, and
	 * nothing happens when no instance exists.
	 */
	public static void showStatusResources(int statusId, int voiceStatusId)
	{
		VDrivoService service = getInstance();
		if (service != null)
		{
			showStatusPair(service.getString(statusId), service.getString(voiceStatusId));
		}
	}
	
	/**
	 * Reaches the display only when an instance and a StatusDisplay both exist and the display has
	 * been enabled; otherwise the pair is dropped silently.
	 */
	public static void showStatusPair(String statusMsg, String voiceStatusMsg)
	{
		VDrivoService service = getInstance();
		
		if (service != null)
		{
			if (service.getStatusDisplay() != null)
			{
				service.getStatusDisplay().showPair(statusMsg, voiceStatusMsg);
			}
		}
	}

	public static void showStatusResource(int statusId)
	{
		VDrivoService service = getInstance();
		
		if (service != null)
		{
			showStatusMessage(service.getString(statusId));
		}
	}
	
	/**
	 * Goes through setStatus, so the previous single status is cleared before this one shows,
	 * unlike showStatusPair, which leaves the remembered status alone.
	 */
	public static void showStatusMessage(String statusMsg)
	{
		VDrivoService service = getInstance();
		
		if (service != null)
		{
			if (service.getStatusDisplay() != null)
			{
				service.getStatusDisplay().setStatus(statusMsg);
			}
		}
	}

}
