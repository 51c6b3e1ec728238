/*
 * Worker loop for VoiceEnhancer. It first resets the owner's speech state and output queue and
 * creates the FrameSplitter. It then takes buffers from inputQueue, splits each into frames for
 * processFrame, and returns the input to the pool. A zero-capacity buffer flushes the last partial
 * frame, adds an end marker when keepOutput is set, and ends the loop. Afterwards it releases the
 * input still queued and clears the splitter and worker reference under the owner's lock.
 */
package com.cyviren.audio;

import android.util.Log;

import com.cyviren.utils.IndexedByteBuffer;
import com.cyviren.utils.VLog;

class VoiceEnhancerThread implements Runnable {
	final VoiceEnhancer owner;
	
	VoiceEnhancerThread(VoiceEnhancer enhancer)
	{
		owner = enhancer;
	}

	@Override
	public void run() {
		IndexedByteBuffer data = null;
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		
		synchronized(owner)
		{
			owner.silenceCount = 0;
			owner.speechState = 0;
			owner.flushing = false;
			owner.outputQueue.clear();
			if(owner.splitter == null)
			{
				owner.splitter = new FrameSplitter(owner.bufferPool, owner.frameSize);
				// The carry paths in FrameSplitter write into this frame, so it is allocated
				// before any input.
				owner.splitter.allocateFrame();
			}
		}
		
		while(!owner.stopped)
		{
			IndexedByteBuffer b = null;
			try
			{
				data = (IndexedByteBuffer)owner.inputQueue.take();		// this will block until new elements are available;
			}
			catch(InterruptedException e)
			{
				VLog.error("VoiceEnhancer", Log.getStackTraceString(e));
			}
			
			if(data == null || data.getBuffer().capacity() == 0)
			{
				// End of data
				b = owner.splitter.flushFrame();
				if(b != null)
				{
					VLog.debug("VoiceEnhancer", "Process the last frame");
					owner.processFrame(b);
				}
				VLog.debug("VoiceEnhancer", "End of voice data");
				if(owner.keepOutput)
				{
					data = new IndexedByteBuffer(0, -1);
					owner.outputQueue.add(data);
				}
				break;
			}
			
			owner.splitter.setInput(data);
	    	do
	    	{
	    		b = owner.splitter.nextFrame();
	    		if(b == null)
	    		{
	    			break;
	    		}
	    		owner.processFrame(b);
	    	}while(true);
	    	// Input can go back to the pool once the loop ends, because the splitter copies bytes
	    	// into its own buffers.
	    	owner.bufferPool.releaseBuffer(data);
		}
		
		synchronized(owner)
		{
			IndexedByteBuffer element = null;
			do
			{
				element = owner.inputQueue.poll();
				if(element != null)
				{
					// End markers have zero capacity and are skipped, not released.
					if(element.getBuffer().capacity() != 0)
					{
						owner.bufferPool.releaseBuffer(element);
					}
				}
			}while(element != null);
		
			owner.splitter.releaseFrame();
			owner.splitter = null;
			owner.worker = null;
			
		}
		VLog.debug("VoiceEnhancer", "exit voice enhancer thread");
	}
}
