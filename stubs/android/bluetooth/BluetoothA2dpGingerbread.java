// Stand-in for the pre-API-11 hidden A2DP sink API (android.bluetooth.BluetoothA2dp of Gingerbread):
// plain, the app uses it only below SDK 11; it answers from the API 11+ A2DP proxy.
package android.bluetooth;

import android.content.Context;

public class BluetoothA2dpGingerbread {
    private BluetoothProfile proxy;

    public BluetoothA2dpGingerbread(Context context) {
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(context, new BluetoothProfile.ServiceListener() {
            public void onServiceConnected(int profile, BluetoothProfile p) { proxy = p; }
            public void onServiceDisconnected(int profile) { proxy = null; }
        }, BluetoothProfile.A2DP);
    }

    public int getSinkState(BluetoothDevice device) {
        return proxy == null ? BluetoothProfile.STATE_DISCONNECTED : proxy.getConnectionState(device);
    }

    public boolean isSinkConnected(BluetoothDevice device) {
        return getSinkState(device) == BluetoothProfile.STATE_CONNECTED;
    }

    public boolean connectSink(BluetoothDevice device) { return false; }

    public boolean disconnectSink(BluetoothDevice device) { return false; }
}
