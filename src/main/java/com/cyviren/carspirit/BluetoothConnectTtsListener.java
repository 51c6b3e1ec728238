/*
 * Announces a newly connected A2DP device by speech, but only while the call state is idle;
 * nothing is spoken during a call or when no call controller was given.
 */
package com.cyviren.carspirit;

import android.bluetooth.BluetoothDevice;
import android.telephony.TelephonyManager;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.bluetooth.A2dpDeviceListener;
import com.cyviren.vdrivo.bluetooth.AbstractHeadsetController;
import com.cyviren.vdrivo.utility.PhoneCallController;

class BluetoothConnectTtsListener implements A2dpDeviceListener{
	
	final CarSpiritComponentFactory factory;
	private final PhoneCallController utility;
	private final TTS tts;

	BluetoothConnectTtsListener(CarSpiritComponentFactory mainFactory, PhoneCallController mPhoneCallController, TTS mTtsManager) {
		factory = mainFactory;
		utility = mPhoneCallController;
		tts = mTtsManager;
	}

	@Override
	public void onDeviceConnected(BluetoothDevice device) {
		
		if (utility != null && utility.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
			// The spoken string starts as one resource and switches to the other when isVtcpDevice
			// accepts the device.
			int id = R.string.bluetooth_connect_vbpl;
			if(AbstractHeadsetController.isVtcpDevice(device)){
				id = R.string.bluetooth_connect_vtcp;
			}
			tts.startTTS(id, null);
		}

	}
}
