/*
 * Builds and wires the object graph that a VDrivoService runs on. attach calls initCore, fills the
 * shared protected fields, then creates recognizers, speech, dialogs, Bluetooth, navigation,
 * actions, the device-state handler and the lifecycle controller in dependency order, and finally
 * hands the objects to the service through its setters. Most pieces come from protected factories:
 * some are abstract and must be supplied by a concrete subclass, the rest have defaults a subclass
 * may override. Later factories read fields set earlier in attach, such as player,
 * dialogController and utilityManager, so reordering attach can hand a factory a field that is
 * still null.
 */
package com.cyviren.carspirit.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.cyviren.carspirit.common.action.channel.local.LocalSongProvider;
import com.cyviren.carspirit.common.action.channel.online.SongDownloader;
import com.cyviren.carspirit.common.device.DeviceConnectStateChangeHandler;
import com.cyviren.carspirit.common.device.DeviceRegistrar;
import com.cyviren.carspirit.common.dialog.WaitingDialogAction;
import com.cyviren.carspirit.common.player.MusicPlayer;
import com.cyviren.carspirit.common.user.UserAccount;
import com.cyviren.carspirit.common.utility.CachedFileManager;
import com.cyviren.carspirit.common.utility.FileBrowserManager;
import com.cyviren.carspirit.common.utility.UtilityHelper;
import com.cyviren.tts.TTS;
import com.cyviren.tts.TtsResource;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.AppLifecycle;
import com.cyviren.vdrivo.MainActivity;
import com.cyviren.vdrivo.ServiceAwareComponent;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.ActionManager;
import com.cyviren.vdrivo.action.KeyManager2;
import com.cyviren.vdrivo.audio.AudioFocusControllerFactory;
import com.cyviren.vdrivo.audio.SoundEffectPlayer;
import com.cyviren.vdrivo.datasearch.SearchDataSource;
import com.cyviren.vdrivo.dialog.DialogHandler;
import com.cyviren.vdrivo.location.LocationHistory;
import com.cyviren.vdrivo.location.LocationServiceBase;
import com.cyviren.vdrivo.navigation.NavigationManager;
import com.cyviren.vdrivo.notification.DrivingMonitor;
import com.cyviren.vdrivo.remote.AbstractRemoteDevice;
import com.cyviren.vdrivo.remote.RemoteStateListener;
import com.cyviren.vdrivo.bluetooth.A2dpDeviceListener;
import com.cyviren.vdrivo.bluetooth.AbstractHeadsetController;
import com.cyviren.vdrivo.bluetooth.BluetoothVtcpRemoteDevice;
import com.cyviren.vdrivo.sms.SmsManager;
import com.cyviren.vdrivo.utility.AppDownloadQueue;
import com.cyviren.vdrivo.utility.PhoneCallController;
import com.cyviren.vdrivo.utility.ScreenWakeLock;
import com.cyviren.vdrivo.utility.UpdateChecker;
import com.cyviren.voicerecognition.RecognizerController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * This class contains common instantiating logic for all vdrivo app These
 * protected method defines what instances the core service needs and the
 * default creation logic.
 * 
 * Each vdrivo app needs to provides its own subclass to
 * override these methods and implement what it needs. (It may not need all of
 * them.)
 */
public abstract class CarSpiritAppBuilder extends ServiceAwareComponent {

	// =========================================================================
	//
	// Core components
	//
	// =========================================================================

	// Override this function at first step to init core context.
	protected abstract void initCore();

	// =========================================================================
	//
	// Instance attached to core
	//
	// =========================================================================
	protected abstract TtsResource createTtsResource();

	/**
	 * Receives the resource that createTtsResource returned earlier in the same attach call.
	 */
	protected abstract TTS createTts(TtsResource ttsResource);

	protected AbstractRemoteDevice actionHandler = null;

	protected MusicPlayer player = null;
	
	protected LocalSongProvider channelManager = null;
	
	protected CachedFileManager utilityManager = null;

	protected SongDownloader songDownloader = null;

	protected abstract NavigationManager createNavigation(TTS tts,
			LocationHistory historyManager, SoundEffectPlayer pcmPlayer,
			AppDownloadQueue downloadQueue);

	protected abstract RecognizerController createPrimaryRecognizer();

	protected abstract RecognizerController createSecondaryRecognizer();
	
	/**
	 * Set during attach from createRecognitionService; a local variable of the same name shadows
	 * it there until the assignment.
	 */
	protected PhoneCallController recognitionService = null;

	/**
	 * Assigned in attach before createRecognitionService runs, because the default
	 * createRecognitionService passes this field to DialerController.
	 */
	protected DrivingMonitor dialogController = null;
	
	/**
	 * Stores the service first because the factories construct their objects with it; initCore
	 * runs next so a subclass can set up core state before any other factory is called.
	 */
	public void attach(VDrivoService service) {
		this.service = service;

		/*
		 * Core components
		 */
		// to be provided by the concrete subclass
		initCore();
		
		// player is created before createUtilityProvider, createRecognitionService and
		// createAppController, which all read the field.
		player = createPlayer();
		
		channelManager = createChannelManager();
		
		utilityManager = createUtilityManager();
		
		songDownloader = createSongDownloader();

        RecognizerController keyService1 = createPrimaryRecognizer();
        RecognizerController keyService2 = createSecondaryRecognizer();
        
        LocationHistory historyManager = new LocationHistory(service);

        SoundEffectPlayer pcmPlayer = new SoundEffectPlayer();
        // The sound-effect player is initialized here, before it is passed to the Bluetooth,
        // navigation and action factories.
        pcmPlayer.init(service);
        
		SearchDataSource dataSource = new SearchDataSource(service);
		
		TtsResource ttsResource = createTtsResource();
        TTS tts = createTts(ttsResource);
        
        AudioFocusControllerFactory utilityProvider = createUtilityProvider();
        
        // The dialog handler and the dialog controller created after it share this TTS and
        // audio-focus factory instance.
        DialogHandler handler = createDialogHandler(tts, utilityProvider);
        
        SmsManager smsManager = createSmsManager(tts);

        KeyManager2 dataProvider = createDataProvider();
        
		DrivingMonitor dialogController = createDialogController(tts, utilityProvider, handler, dataProvider);
		this.dialogController = dialogController;
		
		// Primary first, then secondary; this list is what createRecognitionService receives.
		List<RecognizerController> keyServices = new ArrayList<RecognizerController>();
		keyServices.add(keyService1);
		keyServices.add(keyService2);
		
        // The result also feeds createBluetoothManager, createCarSpiritDevice and setSettings.
        PhoneCallController recognitionService = createRecognitionService(tts, keyServices);
        this.recognitionService = recognitionService;

    	AppDownloadQueue downloadQueue = createDownloadStorage();
    	
        UpdateChecker updateChecker = new UpdateChecker(service);

        // The default implementation attaches a ConnectionTtsListener that speaks on device
        // connect using this recognitionService and tts.
        AbstractRemoteDevice bluetoothManager = createBluetoothManager(pcmPlayer, recognitionService, tts);
        
		NavigationManager navigationManager = createNavigation(tts,
				historyManager, pcmPlayer, downloadQueue);
		
		LocationServiceBase localAction = createActionRouter();
        
        ActionManager actionManager = createActionManager(tts, keyService1, keyService2,
        		dataSource, pcmPlayer, navigationManager, historyManager, smsManager, localAction, utilityProvider, bluetoothManager);
		
        com.cyviren.vdrivo.action.UserActionController userActionController = createUserActionController(actionManager);
        
        UtilityHelper utilityHelper = createUtilityHelper();
       
        ScreenWakeLock screenWakeManager = createRouter(bluetoothManager);
        
		// The cast requires createBluetoothManager to return an AbstractHeadsetController; any
		// other AbstractRemoteDevice throws ClassCastException here.
		RemoteStateListener deviceManager = createCarSpiritDevice(
				createDevice((AbstractHeadsetController) bluetoothManager), recognitionService,
				dialogController, tts, bluetoothManager, dataProvider, navigationManager, screenWakeManager, utilityHelper);
		
		// The device handler needs bluetoothManager to be built, and bluetoothManager needs the
		// handler as its listener, so the link is closed with a setter once both exist.
		bluetoothManager.setStateListener(deviceManager);
        
        Notification notification = createNotification();
        
        // The cast requires createCarSpiritDevice to return a DeviceConnectStateChangeHandler,
        // which its default does.
        AppLifecycle appController = createAppController(screenWakeManager,
        		(DeviceConnectStateChangeHandler) deviceManager);

		// Each setter receives exactly the argument shown, whatever its name suggests; these calls
		// run last, once every object has been built.
		this.service.setCommandProcessor(actionManager);
		this.service.setKeyHandler(bluetoothManager);
		this.service.setTts(tts);
		this.service.setNavigator(navigationManager);
		this.service.setSettings(recognitionService);
		this.service.setBluetoothManager(localAction);
		this.service.setSmsManager(smsManager);
		this.service.setLocationHelper(updateChecker);
		this.service.setAudioCoordinator(dataProvider);
		this.service.setMainActivityClass(getDefaultActivityClass());
		this.service.setUiController(userActionController);
		this.service.setVoiceCommandHandler(pcmPlayer);
		this.service.setForegroundNotification(notification);
		this.service.setAppConfig(deviceManager);
		this.service.setVoiceStateListener(appController);
		this.service.setAudioRouter(screenWakeManager);
		this.service.setPairingManager(utilityProvider);
		this.service.setDrivingMonitor(dialogController);		
	}

	/**
	 * Creates the app lifecycle controller and wires its dependencies.
	 * 
	 * @param screenWakeManager
	 * @param deviceManager
	 */
	protected AppLifecycle createAppController(
			ScreenWakeLock screenWakeManager,
			DeviceConnectStateChangeHandler deviceManager) {
		
		// The controller uses the service as its Context for preferences, the package manager and
		// alarms.
		AppController controller = new AppController(service);
		
		// keep the user session
		CarSpiritApplication application = (CarSpiritApplication) service.getApplication();
		// service.getApplication() is cast to CarSpiritApplication, so the app must use that
		// Application class or this throws ClassCastException; its user account becomes the
		// session.
		UserAccount userController = application.getController();
		controller.setUserSession(userController);
		
		// device state coordinator
		controller.setUtilityRouter(screenWakeManager);
		controller.setDeviceManager(deviceManager);		
		// player, utilityManager and songDownloader are the fields filled at the start of attach,
		// so this factory must run after them.
		controller.setPlayerManager(player);
		controller.setUtilityManager(utilityManager);
		controller.setSongDownloader(songDownloader);

		return controller;
	}
	
	protected CachedFileManager createUtilityManager() {
		return new CachedFileManager(service);
	}

	protected MusicPlayer createPlayer() {
		return new MusicPlayer(service);
	}
	
	protected UtilityHelper createUtilityHelper() {
		return new UtilityHelper(service);
	}

	/**
	 * Returns a ScreenKeepOnController bound to the Bluetooth manager; AppController later
	 * acquires and releases its wake lock.
	 */
	protected ScreenWakeLock createRouter(AbstractRemoteDevice bluetoothManager) {
		return new ScreenKeepOnController(service, bluetoothManager);
	}

	protected AppDownloadQueue createDownloadStorage() {
		// Joins two string resources with a slash, e.g. app_dir "x" and download_dir "y" give
		// "x/y"; no leading separator is added.
		String path = service.getString(StringResources.app_dir)
				+ "/" + service.getString(StringResources.download_dir);

		return new AppDownloadQueue(service, path);
	}

	protected Notification createNotification() {
		Intent notificationIntent = new Intent(service, MainActivity.class);
		// Request code 0; the notification opens MainActivity. Android 12+ needs FLAG_IMMUTABLE.
		PendingIntent contentIntent = PendingIntent.getActivity(service, 0,
				notificationIntent, PendingIntent.FLAG_IMMUTABLE);

		// getNotification builds the notification from the compat builder; below API 26 it is
		// returned as built here.
		Notification notification = new NotificationCompat.Builder(service)
				.setContentTitle(service.getString(StringResources.app_name))
				.setContentText(service.getString(StringResources.title_foreground_service_content_text))
				.setSmallIcon(DrawableResources.ic_launcher)
				.setContentIntent(contentIntent).getNotification();
		if (Build.VERSION.SDK_INT >= 26) {
			// Android 8+ refuses a foreground notification without a channel.
			NotificationChannel channel = new NotificationChannel("service",
					service.getString(StringResources.app_name), NotificationManager.IMPORTANCE_LOW);
			((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
			// recoverBuilder rebuilds the already-built notification with the channel id; creating
			// a channel whose id already exists does not add a second one, so calling this again
			// reuses the existing channel.
			notification = Notification.Builder.recoverBuilder(service, notification).setChannelId("service").build();
		}

		return notification;
	}
	
	protected abstract LocationServiceBase createActionRouter();

	protected ActionManager createActionManager(TTS tts,
			RecognizerController primaryRecognizer, RecognizerController secondaryRecognizer,
			SearchDataSource dataSource, SoundEffectPlayer pcmPlayer,
			NavigationManager navigationManager,
			LocationHistory historyManager, SmsManager smsManager,
			LocationServiceBase localAction, AudioFocusControllerFactory utilityProvider,
			AbstractRemoteDevice deviceController) {

		return null;
	}

	protected AbstractRemoteDevice createBluetoothManager(
			SoundEffectPlayer pcmPlayer, PhoneCallController recognitionService,
			TTS tts) {
		
		BluetoothVtcpRemoteDevice bluetoothManager = new BluetoothVtcpRemoteDevice(service);

		// The listener keeps this builder, the recognition service and TTS, and speaks when a
		// device connects.
		A2dpDeviceListener listener = new ConnectionTtsListener(this, recognitionService, tts);
		bluetoothManager.setDeviceListener(listener);

		return bluetoothManager;
	}

	protected DeviceRegistrar createDevice(AbstractHeadsetController manager) {
		return null;
	}

	protected RemoteStateListener createCarSpiritDevice(DeviceRegistrar device,
			PhoneCallController recognitionService,
			DrivingMonitor dialogController, TTS tts,
			AbstractRemoteDevice bluetoothManager, KeyManager2 dataProvider,
			NavigationManager navigationManager,
			ScreenWakeLock screenWakeManager, UtilityHelper utilityHelper) {
		
		// Returned as a RemoteStateListener, but attach casts it back to
		// DeviceConnectStateChangeHandler for createAppController.
		return new DeviceConnectStateChangeHandler(service, device, recognitionService,
				dialogController, tts, bluetoothManager, dataProvider, navigationManager, screenWakeManager, utilityHelper);
	}

	protected KeyManager2 createDataProvider() {
		// The default key handler is PowerKeyHandler; attach also passes it to
		// setAudioCoordinator.
		return new PowerKeyHandler(service);
	}
	
	protected LocalSongProvider createChannelManager() {
		return new LocalSongProvider(service);
	}
	
	protected SongDownloader createSongDownloader() {
		// Obtained through SongDownloader.getInstance instead of a constructor.
		return SongDownloader.getInstance(service);
	}
	
	protected AudioFocusControllerFactory createUtilityProvider() {
		// Reads the player field, so it depends on createPlayer having run earlier in attach.
		return new FileBrowserManager(service, player);
	}
	
	protected SmsManager createSmsManager(TTS tts) {
		return new SmsManager(service, tts);
	}
	
	protected DialogHandler createDialogHandler(TTS tts, AudioFocusControllerFactory utilityProvider) {
		return new WaitingDialogAction(service, tts, utilityProvider);
	}

	protected DrivingMonitor createDialogController(TTS tts, AudioFocusControllerFactory utilityProvider, DialogHandler handler, KeyManager2 dataProvider) {
		return new DrivingMonitor(service, tts, utilityProvider, handler, dataProvider);
	}
	
	protected PhoneCallController createRecognitionService(TTS tts, List<RecognizerController> keyServices) {
		// Reads the player and dialogController fields as they stand when called; attach sets both
		// before calling this.
		return new DialerController(service, tts, keyServices, player, dialogController);
	}

	/**
	 * Creates a new recognition controller with the given keyword set
	 * @return the controller, or null when it cannot be created
	 */
	protected RecognizerController createRecognizerController(Context context, HashSet<String> keySet, String[] keyArray) {
		// Stays null when construction fails with one of the three reflection exceptions caught
		// below; each is logged under the tag CarSpiritAppBuilder, and any other exception
		// propagates to the caller.
		RecognizerController recognizer = null;
		try {
			recognizer = new RecognizerController(context, keySet, keyArray);
		} catch (ClassNotFoundException e) {
			VLog.error("CarSpiritAppBuilder", Log.getStackTraceString(e));
		} catch (InstantiationException e) {
			VLog.error("CarSpiritAppBuilder", Log.getStackTraceString(e));
		} catch (IllegalAccessException e) {
			VLog.error("CarSpiritAppBuilder", Log.getStackTraceString(e));
		}
		return recognizer;
	}

	/**
	 * The entry activity class of the app. Subclasses may override this.
	 * 
	 * @return The entry activity class of the app.
	 */
	protected Class<?> getDefaultActivityClass() {
		return null;
	}

	protected com.cyviren.vdrivo.action.UserActionController createUserActionController(
			ActionManager actionManager) {
		// Returns this package's UserActionController, which adds app-specific switchable actions
		// on top of the base class.
		return new UserActionController(service, actionManager);
	}
	
}
