/*
 * Wraps one Bluetooth profile, headset or A2DP, through the platform profile proxy. The
 * constructor registers a broadcast receiver for that profile's connection-state changes.
 * setCallback asks the adapter for a proxy, which arrives later through ProfileServiceListener and
 * is stored in proxy. Until then isConnected reports false, and connect and disconnect only record
 * the device. Once a proxy exists, connect and disconnect read the device's current state and
 * either report it to the callback at once or invoke the proxy's connect or disconnect method by
 * reflection. release undoes the constructor's registration and closes the proxy.
 */
package com.cyviren.vdrivo.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.cyviren.utils.VLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Bluetooth profile wrapper on android 3.0 o later
 *
 */
@TargetApi(11)
public class ModernProfileWrapper extends ProfileWrapper {

	/** The profile proxy, null until the profile service is connected. */
	BluetoothProfile proxy = null;
	
	/**
	 * remote BluetoothDevice should be connected.
	 */
	private BluetoothDevice connectedDevice = null;
	
	/**
	 * remote BluetoothDevice should be disconnected.
	 */
	private BluetoothDevice disconnectedDevice = null;
	
	/**
	 * BluetoothListener serviceListener.
	 */
	private BluetoothProfile.ServiceListener serviceListener = new ProfileServiceListener(this);
	
	/**
	 * BroadcastReceiver a2dpReceiver;
	 */
	private BroadcastReceiver a2dpReceiver = new A2dpConnectionReceiver(this);
	
	/**
	 * BroadcastReceiver headsetReceiver;
	 */
	private BroadcastReceiver headsetReceiver = new HeadsetConnectionReceiver(this);

	/**
	 * Create a Bluetooth profile wrapper by specified profile type.
	 * @param context the context
	 * @param profile the profile
	 */
	public ModernProfileWrapper(Context context, int profile) {
		super(context, profile);
		IntentFilter i = new IntentFilter();
		// Any profile other than A2DP gets the headset receiver. release must unregister the same
		// receiver, using the same test.
		if (profile == BluetoothProfile.A2DP) {
			i.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
			context.registerReceiver(a2dpReceiver, i);
		} else {
			i.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
			context.registerReceiver(headsetReceiver, i);
		}
	}

	@Override
	public void setCallback(ProfileCallback c) {
		super.setCallback(c);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The proxy is requested only while the adapter is on and none is held yet.
		// BluetoothProfileManager calls setCallback again when the adapter turns on, which covers
		// the case where it was off here.
		if (adapter.getState() == BluetoothAdapter.STATE_ON) {
			if (proxy == null) {
				BluetoothAdapter.getDefaultAdapter().getProfileProxy(context,
						serviceListener, profile);
			}
		}
	}

	@Override
	public void release() {
		VLog.debug("BluetoothProfileWrapper", "Close bluetooth profile:" + profile);
		super.release();
		if (profile == BluetoothProfile.A2DP) {
			context.unregisterReceiver(a2dpReceiver);
		} else {
			context.unregisterReceiver(headsetReceiver);
		}
		if (proxy != null) {
			BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
		}
	}

	@Override
	public boolean isConnected(BluetoothDevice device) {
		if (proxy != null && device != null) {
			// Any state other than connected, including connecting, counts as not connected.
			return BluetoothProfile.STATE_CONNECTED == proxy
					.getConnectionState(device);
		}
		return false;
	}

	@Override
	public void connect(BluetoothDevice device) {
		connectedDevice = device;
		if (proxy != null) {
			if (connectedDevice != null) {
				int state = proxy.getConnectionState(connectedDevice);
				VLog.debug("BluetoothProfileWrapper", "Bluetooth profile: " + profile + " state :"
						+ state + " try connect device :"
						+ connectedDevice.getName());
				// A connecting device is left alone. A connected one is reported straight away,
				// without a new request.
				switch (state) {
				case BluetoothProfile.STATE_CONNECTED:
					if (callback != null) {
						callback.onDeviceConnected(connectedDevice);
					}
					break;
				case BluetoothProfile.STATE_DISCONNECTED:
				case BluetoothProfile.STATE_DISCONNECTING:
					VLog.debug("BluetoothProfileWrapper", "connect "
							+ connectedDevice.getName() + " profile: "
							+ profile);
					// The result of the reflective call is ignored, and onProfileDisconnected
					// follows at once, before any outcome of the request is known.
					invokeProfileMethod(connectedDevice, "connect");
					if (callback != null) {
						callback.onProfileDisconnected();
					}
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void disconnect(BluetoothDevice device) {
		disconnectedDevice = device;
		if (proxy != null) {
			if (disconnectedDevice != null) {
				int state = proxy.getConnectionState(disconnectedDevice);
				VLog.debug("BluetoothProfileWrapper","Bluetooth profile: +"
						+ profile + " state: " + state + " try disconnect device :"
						+ disconnectedDevice.getName());
				// Only a connected device gets a disconnect request. An already disconnected one
				// is reported to the callback directly, and connecting or disconnecting states are
				// left alone.
				switch (state) {
				case BluetoothProfile.STATE_CONNECTED:
					VLog.debug("BluetoothProfileWrapper", "disconnect "
							+ disconnectedDevice.getName());
					invokeProfileMethod(disconnectedDevice, "disconnect");
					break;
				case BluetoothProfile.STATE_DISCONNECTED:
					if (callback != null) {
						callback.onDeviceDisconnected(disconnectedDevice);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * This needs a non-null proxy, which both callers check first. getMethod finds only public
	 * methods, declared or inherited, that take one BluetoothDevice. The invoked method's boolean
	 * result is returned, or false when the lookup or the call fails.
	 */
	private boolean invokeProfileMethod(BluetoothDevice device,
			String methodName) {
		Class<?> c = proxy.getClass();
		Method method = null;
		try {
			method = c.getMethod(methodName, new Class[] { BluetoothDevice.class });
		} catch (NoSuchMethodException e) {
			VLog.error("BluetoothProfileWrapper", "reflect, get "
					+ proxy.getClass().getName() + " " + methodName
					+ " method failed: " + e.getMessage());
		}
		if (method != null) {
			try {
				method.setAccessible(true);
				return (Boolean) method.invoke(proxy, device);
			} catch (IllegalArgumentException e) {
				VLog.error("BluetoothProfileWrapper", "reflect, invoke method failed: "
						+ e.getMessage());
			} catch (IllegalAccessException e) {
				VLog.error("BluetoothProfileWrapper", "reflect, invoke method failed: "
						+ e.getMessage());
			} catch (InvocationTargetException e) {
				VLog.error("BluetoothProfileWrapper", "reflect, invoke method failed: "
						+ e.getMessage());
			};
		}
		return false;
	}
}
