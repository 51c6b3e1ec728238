/*
 * Picks the voice record that a recognizer should listen to. loadSession takes the Bluetooth
 * record for the service's key-handler device when that device is active, and the microphone
 * record otherwise. getSession returns that choice and is null until loadSession has run.
 */
package com.cyviren.vdrivo.datasearch;

import android.content.Context;

import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.remote.AbstractRemoteDevice;
import com.cyviren.vdrivo.bluetooth.BluetoothVtcpRemoteDevice;
import com.cyviren.audio.MicrophoneVoiceRecord;
import com.cyviren.audio.VoiceRecord;

/**
 * Provides the voice record used by a VoiceSearch object.
 */
public class SearchDataSource {
	protected VoiceRecord session = null;
	protected Context context = null;
	
	public SearchDataSource(Context context){
		this.context = context;
		
		MicrophoneVoiceRecord.clearInstance();
		com.cyviren.vdrivo.bluetooth.VoiceRecord.clearInstance();
	}
	
	public VoiceRecord getSession(){
		return session;
	}
	
	public void loadSession(){
		//find the active remote device
		AbstractRemoteDevice device = null;
		boolean bluetoothActive = false;
		
		VDrivoService root = VDrivoService.getInstance();
		if(root != null){
			device = root.getKeyHandler();
			bluetoothActive = device.isActive();
		}
		
		// With no running service, bluetoothActive stays false and the microphone record is used.
		if(bluetoothActive){
			session = com.cyviren.vdrivo.bluetooth.VoiceRecord.getInstance((BluetoothVtcpRemoteDevice)device);
		}
		else{
			session = MicrophoneVoiceRecord.getInstance();
		}
		
		session.setAudioSource(null);
	}
}
