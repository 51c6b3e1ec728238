/*
 * Holds one outgoing RFCOMM link to a single Bluetooth device for the serial port profile UUID.
 * connect creates the socket through socketFactory, blocks until it connects, then opens both
 * streams, returning false at the first step that fails. read and write then use the streams, and
 * close tears everything down. Separate locks guard the socket and each stream, so a reader and a
 * writer on different threads don't block each other. setState uses the object's own monitor
 * instead.
 */
package com.cyviren.vdrivo.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.cyviren.utils.VLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Outgoing socket is used to connect to a remote bluetooth device.
 */
@TargetApi(10)
public class OutgoingSocket {
    public static int VERSION_CODE = 804;
    
    /** The Constant SPP_UUID. */
    private static final UUID SPP_UUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");
    
    /** Makes the link's socket: the device's insecure RFCOMM socket; a stand-in device may set its own. */
    public static SocketFactory socketFactory = new SocketFactory() {
        @Override
        public BluetoothSocket create(BluetoothDevice device, UUID uuid) throws IOException {
            return device.createInsecureRfcommSocketToServiceRecord(uuid);
        }
    };

    /**
     * Lets the socket-making step be replaced. It may throw IOException, which createSocket logs
     * and turns into a false result.
     */
    public interface SocketFactory {
        BluetoothSocket create(BluetoothDevice device, UUID uuid) throws IOException;
    }

    /** The bluetooth device. */
    private BluetoothDevice device = null;
    
    /** The socket. */
    private BluetoothSocket socket = null;
    
    /** The input stream. */
    private InputStream inputStream = null;
    
    /** The output stream. */
    private OutputStream outputStream = null;
    
    /** The socket lock. */
    private Object socketLock = new Object();
    
    /** The input lock. */
    private Object inputLock = new Object();
    
    /** The output lock. */
    private Object outputLock = new Object();
    
    /** The state. */
    private SocketState state = SocketState.IDLE;

    /**
     * Instantiates a new outgoing socket.
     *
     * @param dev the dev
     */
    public OutgoingSocket(BluetoothDevice dev) {
        device = dev;
    }

    /**
     * Connect.
     *
     * @return true, if successful
     */
    public boolean connect() {
        VLog.debug("Vtcp", "BluetoothOutgoingSocket:Connect");
        // Each step needs the one before it, and the first failure ends connect with false.
        // close() is what releases a partly opened socket.
        if (!createSocket()) {
            return false;
            
        }
        if (!connectSocket()) {
            return false;
            
        }
        // connectSocket sets CONNECTED only after socket.connect() returns, so this check fails
        // only if another thread, for example through close(), changed the state in between.
        if (state != SocketState.CONNECTED) {
            return false;
        }
        if (!openInputStream()) {
            return false;
        }
        if (!openOutputStream()) {
            return false;
        }
        return true;
    }

    /**
     * Connect socket.
     *
     * @return true, if successful
     */
    private boolean connectSocket() {
        synchronized (socketLock) {
            if (socket != null) {
                try {
                    // This blocks while holding socketLock until the link is up or fails, so
                    // close() waits on the same lock during that time.
                    socket.connect();
                    setState(SocketState.CONNECTED);
                } catch (IOException e) {
                    VLog.error("Vtcp", "BluetoothOutgoingSocket:connect fail " + e);
                    return false;
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Open input stream.
     *
     * @return true, if successful
     */
    private boolean openInputStream() {
        synchronized (socketLock) {
            if (socket != null) {
                // Both open methods take socketLock first and then the stream lock. close() takes
                // the locks one at a time and never nests them.
                synchronized (inputLock) {
                    try {
                        inputStream = socket.getInputStream();
                    } catch (IOException e) {
                        VLog.error("Vtcp", "BluetoothOutcomingSocket:getInputStream fail " + e);
                        return false;
                    }
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Open output stream.
     *
     * @return true, if successful
     */
    private boolean openOutputStream() {
        synchronized (socketLock) {
            if (socket != null) {
                synchronized (outputLock) {
                    try {
                        outputStream = socket.getOutputStream();
                    } catch (IOException e) {
                        VLog.error("Vtcp", "BluetoothOutcomingSocket:getOutputStream fail " + e);
                        return false;
                    }
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates the socket.
     *
     * @return true, if successful
     */
    private boolean createSocket() {
        synchronized (socketLock) {
            try {
                // On success the state is left as it was; only a failure resets it to IDLE.
                socket = socketFactory.create(device, SPP_UUID);
            } catch (IOException e) {
                VLog.error("Vtcp", "bluetooth socket failed to create: " + e.getMessage());
                setState(SocketState.IDLE);
                return false;
            }
        }
        return true;
    }

    /**
     * Close.
     * Close the BluetoothSocket
     */
    public void close() {
        VLog.debug("Vtcp", "BluetoothOutcomingSocket:Disconnect");
        // The socket is closed before the stream locks are taken. This lets a read blocked inside
        // read(), which holds inputLock, return and free that lock.
        synchronized (socketLock) {
            try {
                if (socket != null) {
                    socket.close();
                    socket = null;
                }
            } catch (IOException e) {
                VLog.error("Vtcp", Log.getStackTraceString(e));
            }
        }
        synchronized (outputLock) {
            try {
                if (outputStream != null) {
                    outputStream.close();
                    outputStream = null;
                }
            } catch (IOException e) {
                VLog.error("Vtcp", Log.getStackTraceString(e));
            }
        }
        synchronized (inputLock) {
            try {
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
            } catch (IOException e) {
                VLog.error("Vtcp", Log.getStackTraceString(e));
            }
        }
        // Every close ends in IDLE even if a step threw, since each IOException is only logged.
        setState(SocketState.IDLE);
    }

    /**
     * Sets the state.
     *
     * @param s the new state
     */
    public synchronized void setState(SocketState s) {
        state = s;
    }

    /**
     * Read.
     *
     * @param buffer byte buffer
     * @return read byte of data from BluetoothSocket
     */
    public int read(ByteBuffer buffer) {
        synchronized (inputLock) {
            if (inputStream != null) {
                try {
                    // Reads into the buffer's backing array from index 0, up to its full capacity.
                    // On success, position and limit are both set to the count: for 12 bytes both
                    // become 12 and remaining() is 0, so callers use the returned count. A -1 for
                    // end of stream leaves the buffer untouched.
                    int count = inputStream.read(buffer.array());
                    if (count > 0) {
                        buffer.position(count);
                        buffer.limit(count);
                    }
                    return count;
                } catch (IOException e) {
                    VLog.warn("Vtcp","Read exception:" + e);
                }
                // A read that throws yields -1, the same value as end of stream. ConnectRunnable
                // treats any negative result as a lost link.
                return -1;
            } else {
                // When there is no input stream, either not yet opened or already closed, 0 tells
                // the caller that nothing was read rather than that the link failed.
                return 0;
            }
        }
    }

    /**
     * Write.
     *
     * @param data the data
     */
    public void write(byte[] data) {
        // A null stream is skipped and a failed write is only logged, so the caller never learns
        // whether the data was sent.
        synchronized (outputLock) {
            try {
                if (outputStream != null) {
                    outputStream.write(data);
                }
            } catch (IOException e) {
                VLog.debug("Vtcp", "bluetooth socket write error" + e);
            }
        }
    }
}
