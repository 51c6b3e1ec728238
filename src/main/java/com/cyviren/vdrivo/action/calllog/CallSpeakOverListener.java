/*
 * Places the call only after the announcement ends: the TTS calls onSpeakOver, which asks the
 * service settings to dial the number given at construction.
 */
package com.cyviren.vdrivo.action.calllog;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.VDrivoService;

class CallSpeakOverListener implements TTS.OnSpeakOverListener {

	final CallLogItem item;
	
	private final VDrivoService service;
	private final String number;

	CallSpeakOverListener(CallLogItem item, VDrivoService service, String number) {
		this.item = item;
		this.service = service;
		this.number = number;
	}

	@Override
	public void onSpeakOver() {
		service.getSettings().call(number, null);
	}

}
