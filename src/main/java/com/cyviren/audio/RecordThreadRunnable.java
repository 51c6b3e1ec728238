/*
 * Thread body started by startRecord: it runs the blocking read loop only if the recorder reports
 * ready, otherwise it exits at once.
 */
package com.cyviren.audio;

import com.cyviren.utils.VLog;

class RecordThreadRunnable implements Runnable{
	
	final VoiceRecord mainRecord;
	
	RecordThreadRunnable(VoiceRecord originator){
		mainRecord = originator;
	}

	@Override
	public void run() {
		if(mainRecord.isReady()){
			mainRecord.recordLoop();
			VLog.debug("VoiceRecord", "exit voice record thread");
		}
	}
	
}
