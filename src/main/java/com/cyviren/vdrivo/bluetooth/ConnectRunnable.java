/*
 * Runs on the session's own thread. It opens the socket, marks the session connected (state 1),
 * then reads pooled buffers in a loop and hands filled ones to the data listener. The loop ends
 * when a read fails or the socket is cleared, and failure on either path is reported through
 * onConnectResult. The session's thread field is cleared at the end.
 */
package com.cyviren.vdrivo.bluetooth;

import com.cyviren.utils.IndexedByteBuffer;

import java.nio.ByteBuffer;

/**
 * Connects the session socket, then reads from it until the connection fails.
 */
class ConnectRunnable implements Runnable {
    
    /** The session. */
    final VtcpSession session;

    /**
     * Instantiates a new connect runnable.
     *
     * @param session the session
     */
    ConnectRunnable(VtcpSession session) {
        this.session = session;
    }
    
    @Override
    public void run() {
        if (!session.socket.connect()) {
            session.disconnect();
            if (session.sessionListener != null) {
                session.sessionListener.onConnectResult(true);
            }
        } else if (session.socket != null) {
            session.state = 1;
            if (session.sessionListener != null) {
                session.sessionListener.onConnected();
            }
            while (session.socket != null) {
                IndexedByteBuffer ib = (IndexedByteBuffer)session.bufferPool.getBuffer();
                int v = session.socket.read((ByteBuffer) ib.getBuffer());
                if (v > 0) {
                    if (session.dataListener != null) {
                        // Unlike the other branches, the buffer is not released here; it is passed
                        // on together with the byte count.
                        session.dataListener.onDataReceived(ib, v);
                    }
                } else if (v == 0) {
                    // Zero comes back when the socket has no open input stream, so the unused
                    // buffer is returned and the loop tries again.
                    session.bufferPool.releaseBuffer(ib);
                } else if (v < 0) {
                    session.bufferPool.releaseBuffer(ib);
                    // If disconnect() already ran elsewhere, state is 0, so a deliberate
                    // disconnect is not reported as a lost connection.
                    if (session.state == 1 && v < 0) {
                        session.disconnect();
                        if (session.sessionListener != null) {
                            session.sessionListener.onConnectResult(false);
                        }
                    }
                    break;
                }
            }
        }
        // Every exit path reaches this line, so thread is null once this runnable ends.
        session.thread = null;
    }
}
