/*
 * Like CallConfirmListener but created by NumberChoiceCommand: when the spoken prompt ends, it
 * dials the stored number through the service's settings.
 */
package com.cyviren.vdrivo.datasearch.contact;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.VDrivoService;

class NumberCallListener implements TTS.OnSpeakOverListener {
	final NumberChoiceCommand owner;
	private final VDrivoService service;
	private final String number;
	
	NumberCallListener(NumberChoiceCommand owner, VDrivoService service, String number) {
		this.owner = owner;
		this.service= service;
		this.number = number;
	}
	
	@Override
	public void onSpeakOver() {
		service.getSettings().call(number, null);
	}
}
