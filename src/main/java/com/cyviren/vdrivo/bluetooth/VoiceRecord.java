/*
 * Binds the QueueVoiceRecord base to a BluetoothVtcpRemoteDevice, using the device's
 * pending-buffer queue and buffer pool. It starts the device's voice recognition when the source
 * starts and stops it on stop or cancel.
 */
package com.cyviren.vdrivo.bluetooth;

import com.cyviren.utils.CommonUtil;
import com.cyviren.utils.VLog;
import com.cyviren.audio.QueueVoiceRecord;

public class VoiceRecord extends QueueVoiceRecord {
    
    /** The instance. */
    private static VoiceRecord instance = null;
    
    /** The remote. */
    private BluetoothVtcpRemoteDevice remote = null;
    
    /**
     * Instantiates a new voice record.
     *
     * @param remote the remote
     */
    private VoiceRecord(BluetoothVtcpRemoteDevice remote) {
        this.remote = remote;
        setQueue(this.remote.getPendingBuffers());
        setBufferPool(this.remote.getBufferPool());
    }
    
    /**
     * Gets the single instance of VoiceRecord.
     *
     * @param d the d
     * @return single instance of VoiceRecord
     */
    public static VoiceRecord getInstance(BluetoothVtcpRemoteDevice d) {
        // The device argument is used only on first creation. Later calls return the existing
        // instance, even for a different device, until clearInstance() runs. This is not
        // synchronized.
        if (instance == null) {
            instance = new VoiceRecord(d);
        }
        return instance;
    }
    
    /**
     * Clear instance.
     */
    public static void clearInstance() {
        instance = null;
    }
    
    @Override
    protected void startSource() {
        VLog.debug("BluetoothVoiceRecord", "DoStartRecord, start bluetooth voice recognition");
        // Recognition starts only if recording is still true after this pause, so a recording
        // stopped in the meantime does not turn it back on.
        CommonUtil.wait(550);
        if (recording && remote != null) {
            remote.startVoiceRecognition();
        }
    }
    
    @Override
    public void stopRecord2() {
        // Recognition on the device is stopped before the base class finishes its own stop.
        if (remote != null) {
            remote.stopVoiceRecognition();
        }
        super.stopRecord2();
    }
    
    @Override
    public void cancelRecord2() {
        if (remote != null) {
            remote.stopVoiceRecognition();
        }
        super.cancelRecord2();
    }
}
