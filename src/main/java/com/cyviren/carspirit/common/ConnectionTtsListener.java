/*
 * Speaks a notice when a Bluetooth audio device connects, choosing the message by device kind;
 * CarSpiritAppBuilder registers it on the Bluetooth manager it creates.
 */
package com.cyviren.carspirit.common;

import android.bluetooth.BluetoothDevice;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.bluetooth.A2dpDeviceListener;
import com.cyviren.vdrivo.bluetooth.AbstractHeadsetController;
import com.cyviren.vdrivo.utility.PhoneCallController;

class ConnectionTtsListener implements A2dpDeviceListener {

	// == Field Declaration Region Start =====================================
	final CarSpiritAppBuilder builder;
	
	/**
	 * When null, no announcement is ever made.
	 */
	private final PhoneCallController recognitionService;
	
	private final TTS tts;
	// == Field Declaration Region End =======================================
	
	// == Constructors Declaration Start =====================================
	ConnectionTtsListener(
			CarSpiritAppBuilder builder, 
			PhoneCallController recognitionService, 
			TTS tts) {
		
		this.builder = builder;
		this.recognitionService = recognitionService;
		this.tts = tts;
	}
	// == Constructor Declaration End ========================================	

	@Override
	public void onDeviceConnected(BluetoothDevice device) {
		// only play the bluetooth link message when the call state is 0
		if (recognitionService != null &&
				recognitionService.getCallState() == 0) {
			
			int ttsStrResId = 0;
			// Devices for which AbstractHeadsetController.isVtcpDevice is true get the CarSpirit
			// message; every other device gets the headset message.
			if (AbstractHeadsetController.isVtcpDevice(device)) {
				ttsStrResId = StringResources.tts_connected_to_carspirit;
			} else {
				ttsStrResId = StringResources.tts_connected_to_headset;
			}
			
			// Speaks the chosen string resource, passing null as the second argument to startTTS.
			tts.startTTS(ttsStrResId, null);
		}
	}
}
