/*
 * Stage that cleans 16-bit PCM with AudioProcessing on a worker thread. process queues incoming
 * buffers, VoiceEnhancerThread cuts them into 10 ms frames with a FrameSplitter, and processFrame
 * applies optional noise suppression and gain control and runs voice detection on each frame. Each
 * result goes to the listener and, when keepOutput is set, to outputQueue. A zero-capacity buffer
 * in inputQueue means end of stream. The worker reads the package-visible fields directly, and
 * stop and the thread's setup and teardown lock on this object.
 */
package com.cyviren.audio;

import com.cyviren.utils.ByteBufferPool;
import com.cyviren.utils.IndexedByteBuffer;
import com.cyviren.utils.IndexedShortBuffer;
import com.cyviren.utils.ShortBufferPool;
import com.cyviren.utils.VLog;
import com.cyviren.webrtc.AudioProcessing;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public class VoiceEnhancer extends AudioStage {
    /**
     * Filled by process and stop, emptied by the worker thread.
     */
    LinkedBlockingQueue<IndexedByteBuffer> inputQueue = new  LinkedBlockingQueue<IndexedByteBuffer>();
    /**
     * Holds processed frames, followed by a zero-capacity end marker, only when keepOutput is set.
     */
    LinkedBlockingQueue<IndexedByteBuffer> outputQueue = new LinkedBlockingQueue<IndexedByteBuffer>();
    
    Thread worker = null;
    boolean flushing = false;
    /**
     * True until start. The worker loops while it is false.
     */
    boolean stopped = true;
    private AudioSource config = null;
    
    boolean keepOutput = false;
    /**
     * Unvoiced frames since the last voiced frame, counted only once speech has started.
     */
    int silenceCount = 0;
    int speechState = 0;	// 0, nonspeech; 1, start; 2, continue;
    private boolean gainControlEnabled = false;
    private boolean noiseSuppressionEnabled = false;
    FrameSplitter splitter = null;
    ByteBufferPool bufferPool = null;
    private ShortBufferPool shortPool = null;
    
    private int sampleRate;
    int frameSize;
    
    private AudioProcessing processor;
    
    public VoiceEnhancer(int sampleRate, AudioSource cfg, ByteBufferPool bPool, ShortBufferPool sPool, boolean keepOut)
    {
        this.sampleRate = sampleRate;
        // Example: 16000 Hz gives 16000*2/100 = 320 bytes, which is 160 samples.
        this.frameSize = (int)Math.ceil(sampleRate * 2 / 100);	//byte size of 10ms, 16bits per sample
        this.config = cfg;
        this.keepOutput = keepOut;
        if(bPool == null)
        {
        	// Without supplied pools, new ones are built from frameSize. The short pool uses
        	// frameSize/2 because each sample is two bytes.
        	this.bufferPool = new ByteBufferPool(100, frameSize);
        }
        else
        {
        	this.bufferPool = bPool;
        }
        if(sPool == null)
        {
        	this.shortPool = new ShortBufferPool(100, frameSize/2);
        }
        else
        {
        	this.shortPool = sPool;
        }
        
        processor = new AudioProcessing();
        
        // GainControl
        this.gainControlEnabled = config.isGainControlEnabled();
        // NoiseSuppression
        this.noiseSuppressionEnabled = config.isNoiseSuppressionEnabled();
        
        // Enable the high pass filter
        processor.enableHighPassFilter();
        //AutomaticGainControl
        if(gainControlEnabled)
        {
        	// Gain control and noise suppression are set up only when the config enables them,
        	// matching the flags processFrame checks.
        	processor.initGainControl(sampleRate, config.getAgcMode(), config.getAgcTargetLevel(), config.getAgcCompressionGain());
        }
        // NoiseSuppression
        if(noiseSuppressionEnabled)
        {
        	processor.initNoiseSuppression(sampleRate, config.getNoiseSuppressionLevel());
        }
    }
    
    @Override
	public void process(IndexedByteBuffer data, int size)
    {
    	// A size of zero or less ends the stream: a zero-capacity marker replaces data, so the
    	// worker flushes and exits.
    	if(size > 0)
    	{
    		if(size < frameSize)
    		{
    			VLog.debug("VoiceEnhancer", "Receive small voice packet:" + size);
    		}
    		// Short packets are still queued whole; the splitter joins them into full frames.
    		inputQueue.add(data);
    	}
    	else
    	{
    		VLog.debug("VoiceEnhancer", "putAudio end of recorder");
    		data = new IndexedByteBuffer(0, -1);
    		inputQueue.add(data);
    	}
    }
    
    void processFrame(IndexedByteBuffer data)
    {
    	IndexedShortBuffer sdata;
		IndexedByteBuffer b = (IndexedByteBuffer)bufferPool.getBuffer();
		// The frame's byte count is its position, so this is a sample count.
		int length = data.getBuffer().position()/2;
		if(noiseSuppressionEnabled)
		{
			sdata = (IndexedShortBuffer)shortPool.getBuffer();
			IndexedShortBuffer sin = convertToShorts(data);
			// Suppression reads the converted input and writes into a separate pool buffer, and
			// the input copy is then released.
			processor.suppressNoise(sin.getBuffer().array(), sdata.getBuffer().array());
			shortPool.releaseBuffer(sin);
		}
		else
		{
			sdata = convertToShorts(data);
		}
		if(gainControlEnabled)
		{
			IndexedShortBuffer sbuf = (IndexedShortBuffer)shortPool.getBuffer();
			// Gain control reads sdata and writes sbuf. The result is copied into b through a
			// little-endian short view.
			processor.processGainControl(sdata.getBuffer().array(), (short)length, sbuf.getBuffer().array());
			// Assumes little endian here
			
			b.getBuffer().order(ByteOrder.LITTLE_ENDIAN).
				asShortBuffer().put(sbuf.getBuffer());
			shortPool.releaseBuffer(sbuf);
		}
		else
		{
			b.getBuffer().order(ByteOrder.LITTLE_ENDIAN).
				asShortBuffer().put(sdata.getBuffer());
		}
		// 1 means voice was detected in this frame
		int e = processor.detectVoice((short)sampleRate, sdata.getBuffer().array(), 
				(short)length);
		shortPool.releaseBuffer(sdata);
		// Writes through asShortBuffer do not move b's own position, so position and limit are set
		// to the input frame's byte count here.
		b.getBuffer().position(data.getBuffer().position());
		b.getBuffer().limit(data.getBuffer().position());
		// Voice detection ran on sdata, which is noise-suppressed but not gain-controlled. A
		// voiced frame sets state 1 and clears silenceCount. The first unvoiced frame after it
		// moves to state 2, and every unvoiced frame in state 2 adds one. Example: voiced,
		// unvoiced, unvoiced ends in state 2 with silenceCount 2.
		if(1 == e)
		{
			speechState = 1;
			silenceCount = 0;
		}
		else
		{
			if(speechState == 1)
			{
				speechState = 2;
			}
			if(speechState == 2)
			{
				silenceCount++;
			}
		}
		// The input frame goes back to the pool. From here only b carries the processed data.
		bufferPool.releaseBuffer(data);
		if(keepOutput)
		{
			outputQueue.add(b);
		}
		
		if(listener != null)
		{
			listener.onAudio(b, b.getBuffer().position());
		}
    }
    
    /**
     * Reads position()/2 little-endian shorts by absolute index, leaving the byte buffer's
     * position unchanged. The result comes from shortPool, flipped for reading, and the caller
     * releases it.
     */
    private IndexedShortBuffer convertToShorts(IndexedByteBuffer b)
    {
    	IndexedShortBuffer sbuf = (IndexedShortBuffer)shortPool.getBuffer();
    	ByteBuffer toBBuffer = b.getBuffer();
    	// Assumes little endian here
    	ShortBuffer tmpSBuffer = sbuf.getBuffer();
    	ByteOrder order = ByteOrder.LITTLE_ENDIAN;
    	// order() changes the input buffer itself, so it stays little-endian after the call.
    	toBBuffer = toBBuffer.order(order);
    	short curshort = 0;
    	for(int i = 0; i < toBBuffer.position()/2;i++)
    	{
    		curshort = toBBuffer.getShort(i*2);
    		tmpSBuffer.put(curshort);
    	}
    	tmpSBuffer.flip();
    	return sbuf;
    }

	@Override
	public void start() {
		stopped = false;
		// Each start creates a new worker, which resets the speech state and builds the splitter
		// before reading.
		worker = new Thread(new VoiceEnhancerThread(this));
		worker.start();
	}

	@Override
	public void stop() {
		VLog.debug("VoiceEnhancer", "Stop");
		synchronized(this)
		{
	        silenceCount = 0;
			speechState = 0;
			stopped = true;
			if(worker != null)
			{
				// Setting stopped alone would not wake a worker blocked in take, so a
				// zero-capacity marker is queued to end its loop.
				IndexedByteBuffer data = new IndexedByteBuffer(0, -1);
				inputQueue.add(data);
			}
			if(keepOutput)
			{
				outputQueue.clear();
			}
		}
	}
	
}
