/*
 * Talks to a remote Bluetooth device over a VtcpSession using a framed byte protocol. Received
 * chunks arrive through VtcpDataListener and are parsed by onDataReceived. Each frame becomes a
 * key press, a listener notification posted to the main thread, a UUID or version string, or an
 * A2DP action on the connection manager. Outgoing commands are written as nine-byte frames: the
 * fixed header, a type byte at offset 4 and four more bytes. onInit must run before any call that
 * uses the connection manager, because the manager is created there. While voiceActive is set,
 * received data restarts a ten second HeartbeatRequestTask timer, startReconnectTimer arms a two
 * second HeartbeatTimeoutTask, and scheduleReconnect adds a separate two second reconnect timer.
 */
package com.cyviren.vdrivo.bluetooth;

import android.content.Context;
import android.os.Handler;

import com.cyviren.utils.ByteBufferPool;
import com.cyviren.utils.IndexedByteBuffer;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.remote.RemoteStateListener;

import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;

public class BluetoothVtcpRemoteDevice extends AbstractHeadsetController {
	protected VtcpSession transport = null;
	BluetoothVtcpConnectionManager vtcpConnection = null;
	ItemListener rssiListener = null;
	private ByteBufferPool bufferPool = null;
	private String version = "";
	private String uuid = "";
	/**
	 * Chunks whose first bytes are not a valid frame header are queued here instead of going back
	 * to the pool; startVoiceRecognition drains them.
	 */
	private LinkedBlockingQueue<IndexedByteBuffer> pendingBuffers = new LinkedBlockingQueue<IndexedByteBuffer>();
	
	private A2dpDeviceListener deviceListener = null;
	
	/**
	 * These two timers are guarded by the instance lock through the synchronized timer methods. A
	 * cancelled java.util.Timer cannot schedule again, so each restart builds a new one.
	 */
	private Timer timeoutTimer = null;
	private Timer retryTimer = null;
	/**
	 * Set by scheduleReconnect and cancelled by cancelReconnectTimer and destroy without taking
	 * the instance lock.
	 */
	Timer reconnectTimer = null;
	
	boolean voiceActive = false;
	/**
	 * Reset to zero whenever the heartbeat timers are restarted or stopped, and in
	 * scheduleReconnect.
	 */
	int missedCount = 0;

	private final Callback2 transportListener = new VtcpTransportAdapter(this); 

	/**
	 * VTCP over bluetooth connection listener
	 */
	private final RemoteStateListener eventListener = new VtcpEventListener(this); 

	public BluetoothVtcpRemoteDevice(Context context) {
		super(context);
		mode = 1;
		
		// The session is built with this same pool, and onDataReceived and startVoiceRecognition
		// release buffers back into it.
		bufferPool = new ByteBufferPool(200, 1280);
		transport = new VtcpSession(bufferPool);
		transport.setDataListener(new VtcpDataListener(this));
	}
	
	@Override
	public boolean isConnected(){
		// vtcpConnection is only assigned in onInit, so this requires onInit to have run.
		return vtcpConnection.connectAny();
	} 
	
	@Override
	public void connect(){
		// Before onInit the manager is null and this does nothing. Otherwise it asks the manager
		// to disconnect the headset; scheduleReconnect calls this before arming its retry.
		if(vtcpConnection != null){
			vtcpConnection.disconnectHeadset();
		}
	} 
	
	@Override
	public void destroy() {		
		VLog.debug("BluetoothVtcpRemoteDevice", "destroy");
		// The heartbeat timers are cancelled under the same lock as the synchronized timer
		// methods, so a concurrent restart cannot install a new timer in between.
		synchronized (this) {
			cancelTimer(timeoutTimer);
			cancelTimer(retryTimer);
		}
		cancelTimer(reconnectTimer);
		if (vtcpConnection != null )
		{
			vtcpConnection.stop();			
		}
	}
	
	/**
	 * Stored so that onInit can pass it to a manager created later; if the manager already exists,
	 * it is passed on at once.
	 */
	public void setDeviceListener(A2dpDeviceListener l) {
		deviceListener = l;
		if (vtcpConnection != null) {
			vtcpConnection.setConnectionCallback(deviceListener);
		}
	}
	
	@Override
	public void onInit() {
		vtcpConnection = new BluetoothVtcpConnectionManager(context, transport);
		// The manager reports link state to VtcpEventListener, which updates this device's
		// timestamp and timers.
		vtcpConnection.setVtcpListener(eventListener);
		if (deviceListener != null) {
			vtcpConnection.setConnectionCallback(deviceListener);
		}
	}
	
	@Override
	public boolean isActive() {
		return isLinkReady();
	}
	
	public BluetoothVtcpConnectionManager getVtcpConnection(){
		return vtcpConnection;
	} 
	
	public void resetVtcp()
	{
		vtcpConnection.switchHeadsetDevice();
	}
	
	/**
	 * A frame is the four fixed header bytes, a type byte at offset 4, a payload length at offset
	 * 5 and the payload from offset 6. One chunk may hold several frames back to back.
	 */
	public void onDataReceived(IndexedByteBuffer indexBuffer, int len) {
		ByteBuffer readBuffer = (ByteBuffer) indexBuffer.getBuffer();
		// A chunk needs at least six bytes and the fixed header. Anything else is queued in
		// pendingBuffers and not released.
		if(len >= 6 && len <= readBuffer.capacity()
				&& ((byte)0xfe)==readBuffer.get(0) && ((byte)0xef)==readBuffer.get(1) 
				&& ((byte)0x00)==readBuffer.get(2) && ((byte)0x7f)==readBuffer.get(3))
		{
			// payloadLen below is capped at the bytes actually present. With len 20 and a declared
			// length of 10 it is 10, leaving 4 trailing bytes for the next frame. With a declared
			// length of 30 it is capped at 14 and leaves none.
			StringBuilder sb = new StringBuilder();
			// payload length of this message
			int payloadLen = Math.min(readBuffer.get(5) & 0xff, len - 6);
			
			switch(readBuffer.get(4)) {
			case 1: {
				int keyCode  = readBuffer.get(6);
				  
				VLog.debug("Vtcp", "key received: "+String.format("0x%2s", Integer.toHexString(keyCode)));
				
				// Key codes 0x01 to 0x08 map to 1001 to 1008, and 0x41 to 0x48 map to 1009 to
				// 1016. Any other code stays 0, which handleKeyPress ignores.
				int key = 0;
				switch (keyCode) {
				case 0x01:
					key = 1001;
					break;
				case 0x02:
					key = 1002;
					break;
				case 0x03:
					key = 1003;
					break;
				case 0x04:
					key = 1004;
					break;
				case 0x05:
					key = 1005;
					break;
				case 0x06:
					key = 1006;
					break;
				case 0x07:
					key = 1007;
					break;
				case 0x08:
					key = 1008;
					break;
				case 0x41:
					key = 1009;
					break;
				case 0x42:
					key = 1010;
					break;
				case 0x43:
					key = 1011;
					break;
				case 0x44:
					key = 1012;
					break;
				case 0x45:
					key = 1013;
					break;
				case 0x46:
					key = 1014;
					break;
				case 0x47:
					key = 1015;
					break;
				case 0x48:
					key = 1016;
					break;
				}
				handleKeyPress(key);
				break;
			}
			case 2: {
				
				VLog.debug("BluetoothVtcpRemoteDevice", "Receive bluetooth RSSI " + readBuffer.get(6));
				byte rssi = readBuffer.get(6);
				// The RSSI byte is posted to the main looper so the item listener runs on the main
				// thread. Cases 2 and 3 differ only in the task they post.
				if (rssiListener != null) {
					Handler handler = new Handler(context.getMainLooper());
					handler.post(new NotifyAddedTask(this, rssi));			
				}
				
				break;
			} case 3: {
				byte rssi = readBuffer.get(6);
				if (rssiListener != null) {
					Handler handler = new Handler(context.getMainLooper());
					handler.post(new NotifyRemovedFromListTask(this, rssi));			
				}				
				break;
			} case 4: {				
				// Bytes 6 and 7 form a big-endian unsigned 16-bit value: 0x01 and 0x2C give 300. A
				// high byte of 0xFF shifts to a negative int, and the 0xffff mask turns the result
				// into 0xFF2C.
				int q = readBuffer.get(6) << 8;
				int p = readBuffer.get(7) & 0xff;				
				q = (q|p) & 0xffff;
				
				// RemoteIntNotifier delivers the value through listener.onConnected on the main
				// thread.
				if (listener != null) {
					Handler handler = new Handler(context.getMainLooper());
					handler.post(new RemoteIntNotifier(this, q));
				}
				break;
			} case 5: {
				int q = readBuffer.get(6) << 8;
				int p = readBuffer.get(7) & 0xff;				
				q = (q|p) & 0xffff;
				
				if (listener != null) {
					Handler handler = new Handler(context.getMainLooper());
					handler.post(new NotifyRemovedTask(this, q));
				}		
				break;
			} case 6: {
				// Each payload byte becomes two lowercase hex digits, so a 16-byte payload yields
				// a 32-character uuid.
				for(int i=0; i<payloadLen; i++)
				{
					sb.append(String.format("%02x", readBuffer.get(i+6) & 0xff));
				}
				
				uuid = sb.toString();
				
				VLog.debug("BluetoothVtcpRemoteDevice", "Receive UUID:" + uuid);
				
				// nameCallback receives the uuid, while getDeviceName returns the version string
				// instead.
				if (nameCallback != null) {
					nameCallback.onName(uuid);
				}
				
				break;
			}
			case 7: 
			{
				// Each payload byte, masked to 0..255, becomes one character of the version string
				// that isVersionAtLeast compares.
				for(int i=0; i<payloadLen; i++)
				{
					sb.append(String.format("%c", readBuffer.get(i+6) & 0xff));
				}
				
				version=sb.toString();
				
				VLog.debug("BluetoothVtcpRemoteDevice", "vtcp version: "+version);
				
				// A version at or above the given one is answered with a type 0x0a frame. An older
				// version leads to connectA2dp on the manager instead.
				if (isVersionAtLeast("1.1.06.0920")) {
					byte[] data = {
							(byte)0xfe,
							(byte)0xef,
							(byte)0x00,
							(byte)0x7f,
							(byte)0x0a,
							(byte)0x00,
							(byte)0x00,
							(byte)0x00,
							(byte)0x00,
					};
					transport.write(data);					
				} else {
					vtcpConnection.connectA2dp();				
				}
				// Restarts the heartbeat timer after the version exchange when voice mode is on.
				if (voiceActive) {
					resetHeartbeat();
				}
				break;
			}
			case 8:
			{
				byte flag=readBuffer.get(6);
				// A zero flag marks VTCP as not connected and asks for A2DP; any other value marks
				// it as connected.
				if(flag==0x00)
				{
					vtcpConnection.setVtcpConnected(false);
					vtcpConnection.connectA2dp();
					VLog.debug("BluetoothVtcpRemoteDevice", "A2DP is not connected, try to connect it");
				}
				else
				{
					vtcpConnection.setVtcpConnected(true);
					VLog.debug("BluetoothVtcpRemoteDevice", "A2DP is connected");
				}
				break;
			}
			case 9:
			{
				VLog.debug("BluetoothVtcpRemoteDevice", "HEARTBEAT received");
				break;
			}
			}
			
			// Bytes after this frame's payload are copied into a fresh pool buffer and parsed
			// recursively. This way every frame joined in one chunk is handled before this buffer
			// is released.
			int remain = len - 6 - payloadLen;
			if (remain > 0) {
				// concat next message
				IndexedByteBuffer newBuffer = (IndexedByteBuffer) bufferPool.getBuffer();
				ByteBuffer buf = (ByteBuffer) newBuffer.getBuffer();
				buf.put(readBuffer.array(), len - remain, remain);
				onDataReceived(newBuffer, remain);
			}
			
			// The buffer goes back to the pool only after every frame in it has been parsed.
			bufferPool.releaseBuffer(indexBuffer);
		}
		else {
			pendingBuffers.add(indexBuffer);
		}
	}
	
	@Override
	public String getDeviceName() {
		// Returns the version string from a type 7 frame. Until one arrives, it is the field's
		// initial value.
		return version;
	}
	
	public LinkedBlockingQueue<IndexedByteBuffer> getPendingBuffers() {
		return pendingBuffers;
	}
	
	public void startVoiceRecognition(){
		VLog.debug("BluetoothVtcpRemoteDevice", "Start bluetooth voice recognition");
		// notify remote audio device for recognition start
		IndexedByteBuffer m = null;
		// Releases every chunk queued by onDataReceived back to the pool.
		do {
			m = pendingBuffers.poll();
			if (m != null) {
				bufferPool.releaseBuffer(m);		
			}
		} while (m != null);
		
		// disable heartbeat
		stopHeartbeatTimer();
				
		// The heartbeat is paused first, then a type 0x01 frame is sent. stopVoiceRecognition
		// restarts the heartbeat and sends type 0x02.
		byte[] data1={(byte)0xfe,(byte)0xef,(byte)0x00,(byte)0x7f,(byte)0x01,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00};
		transport.write(data1);
	}


	public void stopVoiceRecognition(){
		VLog.debug("BluetoothVtcpRemoteDevice", "Stop bluetooth voice recognition");
		// notify remote audio device for recognition stop
		
		// enable heartbeat
		resetHeartbeat();
		
		byte[] data2={(byte)0xfe,(byte)0xef,(byte)0x00,(byte)0x7f,(byte)0x02,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00};
		transport.write(data2);
	}

	@Override
	public void onConnect() {
		byte[] data1={(byte)0xfe,(byte)0xef,(byte)0x00,(byte)0x7f,(byte)0x03,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00};
		transport.write(data1);
	}

	@Override
	public void onStateChanged(int newState) {
		// newState is written big-endian into four bytes, and only its low two bytes go into
		// offsets 5 and 6. So 0x0102 is sent as 0x01, 0x02, and any higher bits are dropped.
		ByteBuffer buffer2 = ByteBuffer.allocate(4);
		buffer2.putInt(newState);
		byte[] data2={(byte)0xfe,(byte)0xef,(byte)0x00,(byte)0x7f,(byte)0x04,buffer2.get(2), buffer2.get(3),(byte)0x00,(byte)0x00
};
		transport.write(data2);		
	}

	@Override
	public void onDisconnect() {
		byte[] data1={(byte)0xfe,(byte)0xef,(byte)0x00,(byte)0x7f,(byte)0x0c,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00};
		transport.write(data1);
	}

	@Override
	public void onReset() {
		byte[] data1={(byte)0xfe,(byte)0xef,(byte)0x00,(byte)0x7f,(byte)0x06,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00};
		transport.write(data1);
	}

	/**
	 * Reports only whether the session transport is connected; isActive and isLinked both return
	 * this.
	 */
	public boolean isLinkReady() {
		if (transport != null) {
			return transport.isConnected();			
		}

		return false;
	}
	
	public ByteBufferPool getBufferPool() {
		return bufferPool;
	}
	
	@Override
	public boolean isLinked() {
		return isLinkReady();
	}
	
	/**
	 * Send a VTCP command with opcode 0x0b to the remote device.
	 */
	static void sendHeartbeat(BluetoothVtcpRemoteDevice device) {
		byte[] data={(byte)0xfe,(byte)0xef,(byte)0x00,(byte)0x7f,(byte)0x0b,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00};
		device.transport.write(data);
	}

	/**
	 * Reset the missed heartbeat count and restart the heartbeat timer.
	 */
	final void resetHeartbeat() {
		// Does nothing unless voiceActive is set, so received data restarts the timer only in
		// voice mode.
		if (voiceActive) {
			missedCount = 0;
			restartHeartbeatTimer();
		}
	}
   
	/**
	 * Reset the heartbeat timer
	 */
	final synchronized void restartHeartbeatTimer(){		   
		// Both timers are cancelled so that at most one of each is pending. HeartbeatRequestTask
		// then fires once, after 10000 ms, on a daemon thread.
		cancelTimer(timeoutTimer);
		cancelTimer(retryTimer);

		timeoutTimer = new Timer(true);
		timeoutTimer.schedule(new HeartbeatRequestTask(this), 10000);		   
	}
	
	/**
	 * Start reconnect timer
	 */
	final synchronized void startReconnectTimer() {
		// Replaces only the retry timer and leaves the request timer as it is.
		// HeartbeatTimeoutTask runs once, 2000 ms later.
		cancelTimer(retryTimer);
	
		retryTimer = new Timer(true);
		retryTimer.schedule(new HeartbeatTimeoutTask(this), 2 * 1000);
	}
	
	/**
	 * Stop heartbeat timer.
	 */
	final synchronized void stopHeartbeatTimer(){		   
		// Like resetHeartbeat, this acts only while voiceActive is set; otherwise any armed timers
		// are left alone.
		if (voiceActive) {
			missedCount = 0;
			cancelTimer(retryTimer);
			cancelTimer(timeoutTimer);
		}
	}
	
	/**
	 * Cancel a timer.
	 */
	private static void cancelTimer(Timer timer) {
		if (timer != null) {
			timer.cancel();
		}			
	}
	
	/**
	 * Reconnect the device and try to reconnect VTCP after two seconds.
	 */
	static void scheduleReconnect(BluetoothVtcpRemoteDevice device) {
		// missedCount restarts from zero, connect() asks the manager to disconnect the headset,
		// and ReconnectTask checks the link 2000 ms later.
		device.missedCount = 0;
		device.connect();
		device.reconnectTimer = new Timer(true);
		device.reconnectTimer.schedule(new ReconnectTask(device), 2000);
	}
	
	static void cancelReconnectTimer(BluetoothVtcpRemoteDevice device) {
		cancelTimer(device.reconnectTimer);
	}
	
	/**
	 * @param min Minimum version, format is "1.1.06.0920"
	 * @return true if VTCP version field is not smaller than input.
	 */
	private boolean isVersionAtLeast(String min) {
		// Compares strings character by character after cutting version to the length of min.
		// "1.1.07.0101" passes "1.1.06.0920" at the '7'. A shorter version such as "1.1" sorts
		// below min and fails.
		int len = Math.min(version.length(), min.length());
		return version.substring(0, len).compareTo(min) >= 0;
	}
}
