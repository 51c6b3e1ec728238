/*
 * Drives the app's start and stop work for the service. onStart seeds preference defaults,
 * registers the preference listener, syncs the Bluetooth auto-start receiver with the stored
 * setting, loads the file cache, initializes the song downloader and schedules the daily
 * channel-update alarm. onStop resets the device handler, releases the wake lock and player,
 * finishes any attached activity, saves the cache and destroys the downloader. Collaborators
 * arrive through setters that CarSpiritAppBuilder.createAppController calls, and each is
 * null-checked, so a missing one is skipped. Preference changes come back through
 * PreferenceChangeListener into applyKeepScreenOn and setAutoStartEnabled.
 */
package com.cyviren.carspirit.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.cyviren.carspirit.common.action.channel.online.SongDownloader;
import com.cyviren.carspirit.common.device.BluetoothBroadcastReceiver;
import com.cyviren.carspirit.common.device.DeviceConnectStateChangeHandler;
import com.cyviren.carspirit.common.player.MusicPlayer;
import com.cyviren.carspirit.common.user.UserAccount;
import com.cyviren.carspirit.common.utility.CachedFileManager;
import com.cyviren.carspirit.common.utility.UpdateChannelAlarmReceiver;
import com.cyviren.vdrivo.AppLifecycle;
import com.cyviren.vdrivo.utility.ScreenWakeLock;

public class AppController extends AppLifecycle {

    /**
     * Context used for preferences, the package manager and the alarm; the builder passes the
     * service here.
     */
    private Context context = null;
    
    // to be saved from CarSpiritApplication
    private UserAccount userSession = null;
    
    private DeviceConnectStateChangeHandler deviceManager = null;

    private ScreenWakeLock utilityRouter = null;

    private MusicPlayer playerManager = null;
    
    private CachedFileManager utilityManager = null;
    
    private SongDownloader songDownloader = null;
    
    private Activity activity = null;
    
    /**
     * Held in a field because SharedPreferences keeps only weak references to registered
     * listeners, so an unreferenced listener could be collected and stop receiving changes.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = 
    		new PreferenceChangeListener(this);
    
	public AppController(Context context) {
		this.context = context;
	}

	/**
	 * Invoked when the application starts.
     * Applies the user's preferences to their settings.
     */
    @Override
    public void onStart() {
        // Set the default values if this is the first time setting is read.
        PreferenceManager.setDefaultValues(context, SettingIds.setting, false);

        // registers the listener to listen onSharedPreferenceChanged event
        final SharedPreferences sp =
                PreferenceManager.getDefaultSharedPreferences(context);
        sp.registerOnSharedPreferenceChangeListener(preferenceListener);
        
        // initializes the app auto start function
        Boolean enableAutoStart = sp.getBoolean("app_auto_start", false);
        // The key defaults to false, so the Bluetooth receiver stays disabled until the user turns
        // auto start on.
        setAutoStartEnabled(enableAutoStart);
        
        // initial data loading
        if (utilityManager != null) {
        	utilityManager.loadCache();
        }

        if (songDownloader != null) {
            songDownloader.init();
        }

        // schedule the channel update alarm
        UpdateChannelAlarmReceiver.scheduleDailyAlarm(context);
    }

    /**
     * Invoked when the application stops. Releases the held resources.
     */
    @Override
    public void onStop() {
    	if (deviceManager != null) {
    		deviceManager.reset();
    	}
    	
        if (utilityRouter != null) {
        	utilityRouter.releaseWakeLock();
        }

        if (playerManager != null) {
        	playerManager.release();
        }
        
        // close the attached activity
        if (activity != null) {
			activity.finish();
			// Cleared after finish so that a later onStop does not finish the same activity a
			// second time.
			activity = null;
		}
        
        if (utilityManager != null) {
        	utilityManager.saveCache();
        }

        if (songDownloader != null) {
            songDownloader.destroy();
        }
    }

    /**
     * Acquires the wake lock when v is true and releases it when false; with no ScreenWakeLock set
     * it does nothing. PreferenceChangeListener calls it when keep_screen_on changes.
     */
    void applyKeepScreenOn(boolean v) {
    	if (utilityRouter != null) {
    		if (v) {
    			utilityRouter.acquireWakeLock();
    		} else {
    			utilityRouter.releaseWakeLock();
    		}
    	}
    }
    
    /**
     * Turns BluetoothBroadcastReceiver on or off at the package level, so with auto start off the
     * system does not deliver that receiver's broadcasts at all.
     */
    void setAutoStartEnabled(Boolean v) {
    	int receiverEnableState;

        // enable or disable the bluetooth broadcast receiver
        if (v) {
            receiverEnableState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        } else {
            receiverEnableState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        }

        try {
            ComponentName componentName = new ComponentName(context, BluetoothBroadcastReceiver.class);
            // DONT_KILL_APP keeps the running process alive through the component change; any
            // failure is swallowed, which leaves the receiver in its previous state.
            context.getPackageManager().setComponentEnabledSetting(
                    componentName,
                    receiverEnableState,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
              // Ignore
        }
    }
    
	public void setUserSession(UserAccount userController) {
		this.userSession = userController;
	}

	public UserAccount getUserSession() {
		return userSession;
	}

    public void setUtilityRouter(ScreenWakeLock controller) {
    	this.utilityRouter = controller;
    }
    
    public void setDeviceManager(DeviceConnectStateChangeHandler manager) {
        this.deviceManager = manager;
    }

    public void setPlayerManager(MusicPlayer playerManager) {
        this.playerManager = playerManager;
    }
    
    public void setActivity(Activity activity) {
		this.activity = activity;
	}
    
    public void setUtilityManager(CachedFileManager manager) {
		this.utilityManager = manager;
	}
    
    public CachedFileManager getUtilityManager() {
		return utilityManager;
	}

    public void setSongDownloader(SongDownloader downloader) {
        this.songDownloader = downloader;
    }
}
