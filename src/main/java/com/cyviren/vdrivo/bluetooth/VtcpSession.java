package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.cyviren.utils.ByteBufferPool;
import com.cyviren.utils.CommonUtil;
import com.cyviren.utils.VLog;

/**
 * VTCP connection.
 */
public class VtcpSession {
    
    /** bluetooth Adapter. */
    private BluetoothAdapter adapter = null;
    
    /** socket for VTCP connect. */
    OutgoingSocket socket = null;
    
    /** data listener. */
    DataListener dataListener = null;
    
    /** VTCP session state listener. */
    SessionListener sessionListener = null;
    
    /** thread for bluetooth socket. */
    Thread thread = null;
    
    /** state of socket. */
    int state = 0;
    
    /** The buffer pool. */
    ByteBufferPool bufferPool = null;

    /** Single worker that runs write tasks in the order they were queued. */
    private final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();

    /**
     * Instantiates a new vtcp session.
     *
     * @param pool the pool
     */
    public VtcpSession(ByteBufferPool pool) {
        bufferPool = pool;
    }

    /**
     * Connect.
     * Connect to the VTCP device.
     *
     * @param device  bluetooth device
     * @param listener the listener
     */
    public synchronized void connect(BluetoothDevice device, SessionListener listener) {
        if (device == null) {
            VLog.debug("Vtcp", "BluetoothVtcpSession:Connect, device is null");
            return;
        }
        VLog.debug("Vtcp", "initiateConnect, state:" + this.state);
        // State 1 is connected and 2 is connecting. A connect in either state is ignored, so only
        // one connect thread runs at a time.
        if ((state == 1) || (state == 2)) {
            return;
        }
        // The session is marked connecting while the lock is still held. A concurrent connect call
        // then returns early.
        state = 2;
        socket = new OutgoingSocket(device);
        startThread(listener);
    }
    
    /**
     * Checks if it is connected
     *
     * @return true, if is connected
     */
    public synchronized boolean isConnected() {
        return state == 1;
    }
    
    /**
     * Sets the data listener.
     *
     * @param l the new data listener
     */
    public void setDataListener(DataListener l) {
        dataListener = l;
    }

    /**
     * Starts the thread.
     *
     * @param l initialize VTCP session by this session listener
     */
    private synchronized void startThread(SessionListener l) {
        if (socket != null) {
            sessionListener = l;
            thread = new Thread(new ConnectRunnable(this));
            thread.start();
        }
    }
    
    /**
     * Disconnect.
     * Disconnect 
     */
    public synchronized void disconnect() {
        VLog.debug("Vtcp", "VTCP Disconnect");
        if (socket != null) {
            socket.close();
            if (thread != null) {
                // The socket is closed first, so a read blocked in the connect thread fails. The
                // reader then sees state 0 and exits without reporting a loss.
                thread.interrupt();
            }
            socket = null;
        }
        // Always ends in state 0, even when no socket was open.
        state = 0;
    }
    
    /**
     * Write.
     *
     * @param data message in bytes
     */
    public synchronized void write(byte[] data) {
        // Each write is queued on one worker thread, so separate writes reach the socket in the
        // order they were made.
        writeExecutor.execute(new WriteTask(this, data));
        // Blocks the caller while the session lock is still held, which delays the next
        // synchronized call.
        CommonUtil.wait(10);
    }
}
