/*
 * Turns a headset's connect and disconnect events into switching the app's helpers on or off. On
 * connect it enables call tracking, the driving monitor, navigation and key forwarding, plays a
 * short silence, starts the main activity and may speak a prompt, then waits for the device name
 * that serves as its UUID. DeviceIdTimeoutTask reads and changes retryCount and uuidReceived from
 * its own Timer thread until the name callback cancels it. On disconnect the helpers are switched
 * off and a service stop is scheduled two minutes later.
 */
package com.cyviren.carspirit.common.device;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.cyviren.carspirit.common.NavigationController;
import com.cyviren.carspirit.common.SoundIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.action.channel.ChannelAction;
import com.cyviren.carspirit.common.ui.PowerSaveActivity;
import com.cyviren.carspirit.common.utility.UtilityHelper;
import com.cyviren.tts.TTS;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.StatusDisplay;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.bluetooth.AbstractHeadsetController;
import com.cyviren.vdrivo.bluetooth.BluetoothVtcpRemoteDevice;
import com.cyviren.vdrivo.bluetooth.DeviceNameCallback;
import com.cyviren.vdrivo.notification.DrivingMonitor;
import com.cyviren.vdrivo.action.KeyManager2;
import com.cyviren.vdrivo.action.notification.NotificationReaderAction;
import com.cyviren.vdrivo.navigation.NavigationManager;
import com.cyviren.vdrivo.remote.AbstractRemoteDevice;
import com.cyviren.vdrivo.remote.RemoteStateListener;
import com.cyviren.vdrivo.utility.PhoneCallController;
import com.cyviren.vdrivo.utility.ScreenWakeLock;

import java.util.Timer;

public class DeviceConnectStateChangeHandler implements RemoteStateListener {

	Context context = null;

	private PhoneCallController stateTracker = null;
	private DrivingMonitor lockController = null;
	
	TTS tts = null;
	protected AbstractHeadsetController device = null;
	KeyManager2 keyHandler = null;
	private NavigationController appState = null;
	private DeviceStateListener stateListener = null;
	DeviceRegistrar registrar = null;
	private ScreenWakeLock sessionTimer = null;
	private UtilityHelper utility = null;
	
	private Timer retryTimer = null;
	
	/**
	 * Number of timeouts already retried; DeviceIdTimeoutTask gives up once it reaches 4.
	 */
	int retryCount = 0;
	/**
	 * Set by the name callback and cleared on every connect, disconnect and reset, so a name from
	 * an earlier session does not count.
	 */
	boolean uuidReceived = false;
	
	/**
	 * Plays the silent clip on connect; disconnect and reset release it.
	 */
	MediaPlayer player = null;
	
	/**
	 * Main-looper handler that carries the delayed exitRunnable; reset nulls it, after which
	 * disconnects no longer schedule a stop.
	 */
	private Handler handler = null;
	
	/**
	 * Narrows device to AbstractHeadsetController and appState to NavigationController by cast, so
	 * other runtime types fail here with ClassCastException.
	 */
	public DeviceConnectStateChangeHandler(Context context, DeviceRegistrar registrar, 
			PhoneCallController stateTracker, DrivingMonitor lockController, 
			TTS tts, AbstractRemoteDevice device, KeyManager2 handler, NavigationManager appState, ScreenWakeLock sessionTimer, UtilityHelper utility) {
		this.context = context;
		this.registrar = registrar;
		this.stateTracker = stateTracker;
		this.lockController = lockController;
		this.tts = tts;
		this.device = (AbstractHeadsetController) device;
		this.keyHandler = handler;
		this.appState = (NavigationController) appState;
		this.sessionTimer = sessionTimer;
		this.utility = utility;
		
		this.handler = new Handler(this.context.getMainLooper());
	}
	
	/**
	 * Drops any pending exit, frees the player, disables the utility and clears the UUID retry
	 * state.
	 */
	public void reset() {
		if (this.handler != null) {
			this.handler.removeCallbacks(this.exitRunnable);
			this.handler = null;
		}
		
		if (this.player != null) {
			this.player.stop();
			this.player.release();
			this.player = null;
		}
		
		if (this.utility != null) {
			this.utility.disable();
		}
		
		this.uuidReceived = false;
		this.retryCount = 0;
		
		this.cancelRetryTimer();
	}

	@Override
	public void onConnected() {
		VLog.debug("DeviceConnectStateChangeHandler", "device connected");
		
		// A reconnect within the two-minute window cancels the stop posted by onDisconnected.
		if (this.handler != null) {
			handler.removeCallbacks(this.exitRunnable);
		}
		
		this.uuidReceived = false;
		if (this.sessionTimer != null) {
			this.sessionTimer.acquireWakeLock();
		}

		if (this.device != null) {
			this.device.setNameCallback(this.uuidListener);
		}
		
		if (this.stateTracker != null) {
			stateTracker.register();
		}

		// The utility and, through startRetryTimer, the UUID timeout apply only to
		// BluetoothVtcpRemoteDevice.
		if (this.utility != null && this.device instanceof BluetoothVtcpRemoteDevice) {
			this.utility.enable();
		}
		
		if (this.lockController != null) {
			this.lockController.setEnabled(true);
		}

		if (this.appState != null) {
			this.appState.setEnabled(true);
		}

		if (this.stateListener != null) {
			this.stateListener.onConnected();
		}

		if (this.device != null) {
			this.startRetryTimer();
			
			this.device.setKeyListener(new KeyPressListener(this));
		}

		VDrivoService service = VDrivoService.getInstance();
		if (service != null) {
			ChannelAction action = (ChannelAction) service
					.getCommandProcessor().getAction(160000);

			if (this.player == null) {
				this.player = MediaPlayer.create(this.context,
						SoundIds.silence_1sec);
			}
			
			if (this.player != null) {
				this.player.start();
			}

			boolean play = false;
			// The main activity is told to play only when no call is active; if no channel is
			// current either, the prompt is spoken after 500 ms, first stopping the silence if the
			// player still exists. That delay runs on its own Handler, so reset does not remove
			// it.
			if (stateTracker.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
				if (action.getCurrentChannel() == null) {
					final Handler mainHandler = new Handler(this.context.getMainLooper());
					mainHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (player != null) {
								player.stop();
							}
							
							tts.startTTS(StringResources.tts_device_connected, null);
						}
					}, 500);
				}
				
				play = true;
			}
			
			action.startMainActivity(play);
			
			NotificationReaderAction naction = (NotificationReaderAction) service.getCommandProcessor().getAction(1000018);
			if (naction != null) {
				naction.setServiceActive(true);
			}
			
			StatusDisplay display = service.getStatusDisplay();
			if (display != null) {
				display.enable();
			}
		}
	}

	@Override
	public void onDisconnected() {
		VLog.debug("DeviceConnectStateChangeHandler", "device disconnected");
		
		// Clearing the name callback first keeps a late name from storing a UUID after the session
		// ended.
		if (this.device != null) {
			this.device.setNameCallback((DeviceNameCallback)null);
		}
		
		this.uuidReceived = false;
		this.retryCount = 0;
		this.cancelRetryTimer();
		
		VDrivoService service = VDrivoService.getInstance();
		if (service != null) {
			NotificationReaderAction naction = (NotificationReaderAction) service.getCommandProcessor().getAction(1000018);
			if (naction != null) {
				naction.setServiceActive(false);
			}
		}
		
		if (this.utility != null) {
			this.utility.disable();
		}

		if (this.stateTracker != null) {
			stateTracker.unregister();
		}
		
		if (this.lockController != null) {
			this.lockController.setEnabled(false);
		}
		
		if (this.appState != null) {
			this.appState.setEnabled(false);
		}

		if (this.device != null) {
			this.device.setKeyListener(null);
		}
		
		if (this.stateListener != null) {
			this.stateListener.onDisconnected();
		}

		// When PowerSaveActivity is active, stopService brings up the main screen.
		if (this.shouldExitApp()) {
			this.stopService();
		}

		if (this.sessionTimer != null) {
			this.sessionTimer.releaseWakeLock();
		}
		
		if (this.player != null) {
			this.player.release();
			this.player = null;
		}
		
		if (this.handler != null) {
			// stop the service unless a device reconnects in time
			this.handler.postDelayed(this.exitRunnable, 120000);
		}
	}

	private boolean shouldExitApp() {

		if (PowerSaveActivity.isActive() == true) {
			return true;
		}

		return false;
	}

	/**
	 * Asks the running service, if any, to show its main screen.
	 */
	private void stopService() {
		VDrivoService service = VDrivoService.getInstance();
		if (service != null) {
			service.showMainScreen();
		}
	}
	
	/**
	 * Logs a warning for one fixed value but otherwise treats every name alike: clears the retry
	 * state, cancels the timeout and hands the value to the registrar to store and verify.
	 */
	private DeviceNameCallback uuidListener = new DeviceNameCallback() {
		@Override
		public void onName(String name) {
			if ("fffefdfcfbfaf9f8f7f6f5f4".equalsIgnoreCase(name) == true) {
				VLog.warn("DeviceConnectStateChangeHandler", "Received fake UUID!!!!");
			}
			
			retryCount = 0;
			uuidReceived = true;
			cancelRetryTimer();
			
			if (registrar != null) {
				registrar.storeUuid(name);
			}
		}
	};
	//to verify if the device UUID is correct or not
	final synchronized void startRetryTimer() {
		// Cancels any earlier timer so one DeviceIdTimeoutTask is pending at a time, firing 2000
		// ms later on a daemon thread. Synchronized with cancelRetryTimer because both the main
		// thread and the timer thread call them.
		if (this.device instanceof BluetoothVtcpRemoteDevice) {
			if (this.retryTimer != null) {
				cancelRetryTimer();
			}
			
			this.retryTimer = new Timer(true);
			this.retryTimer.schedule(new DeviceIdTimeoutTask(this), 2000);
		}
	}
	
	/**
	 * Does nothing when no timer is pending; cancelling discards the task if it has not run yet.
	 */
	final synchronized void cancelRetryTimer() {
		if (this.retryTimer != null) {
			this.retryTimer.cancel();
			this.retryTimer = null;
		}
	}
	
	
	/**
	 * Posted by onDisconnected; stops the service if an instance still exists when the delay
	 * expires.
	 */
	private Runnable exitRunnable = new Runnable() {
		@Override
		public void run() {
			
			VLog.debug("DeviceConnectStateChangeHandler", "exit app");

			VDrivoService service = VDrivoService.getInstance();

			if (service != null) {
				service.stopSelf();
			}
		}
	};
}
