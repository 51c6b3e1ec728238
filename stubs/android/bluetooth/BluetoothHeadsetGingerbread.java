// Stand-in for the pre-API-11 hidden headset API (android.bluetooth.BluetoothHeadset of Gingerbread):
// plain, the app uses it only below SDK 11; it answers from the API 11+ headset proxy.
package android.bluetooth;

import android.content.Context;

public class BluetoothHeadsetGingerbread {
    public interface ServiceListener {
        void onServiceConnected();
        void onServiceDisconnected();
    }

    private BluetoothProfile proxy;

    public BluetoothHeadsetGingerbread(Context context, final ServiceListener listener) {
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(context, new BluetoothProfile.ServiceListener() {
            public void onServiceConnected(int profile, BluetoothProfile p) { proxy = p; if (listener != null) listener.onServiceConnected(); }
            public void onServiceDisconnected(int profile) { proxy = null; if (listener != null) listener.onServiceDisconnected(); }
        }, BluetoothProfile.HEADSET);
    }

    public int getState(BluetoothDevice device) {
        return proxy == null ? BluetoothProfile.STATE_DISCONNECTED : proxy.getConnectionState(device);
    }

    public boolean isConnected(BluetoothDevice device) {
        return getState(device) == BluetoothProfile.STATE_CONNECTED;
    }

    public boolean connectHeadsetInternal(BluetoothDevice device) { return false; }

    public boolean disconnectHeadsetInternal(BluetoothDevice device) { return false; }

    public void close() {
        if (proxy != null) BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.HEADSET, proxy);
        proxy = null;
    }
}
