package com.cyviren.vdrivo.bluetooth;

/**
 * Writes one byte array on its own thread. Nothing is sent once the session's socket has been
 * cleared.
 */
class WriteTask implements Runnable {
    
    /** The session. */
    final VtcpSession session;
    
    /** The data. */
    private final byte[] data;

    /**
     * Instantiates a new write task.
     *
     * @param session the session
     * @param data the data
     */
    WriteTask(VtcpSession session, byte[] data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public void run() {
        if (session.socket != null) {
            session.socket.write(data);
        }
    }
}
