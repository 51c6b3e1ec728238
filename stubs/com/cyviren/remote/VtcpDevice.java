/*
 * Stand-in for the remote key device (a bonded Bluetooth device named VIS1001 or xiaov01 with
 * SPP, A2DP and HFP): a plain device that speaks VTCP (app -> device: FE EF 00 7F op b5 b6 00 00;
 * device -> app: FE EF 00 7F op len payload, or raw audio) over the app's RFCOMM socket, which it
 * hands to OutgoingSocket.socketFactory. A device with another name is a plain headset (no SPP).
 * The phone's side is Robolectric's Bluetooth shadows (adapter, bonded list, A2DP and headset
 * proxies, socket streams), reached by name because stubs/ builds without Robolectric; while a
 * device is linked, a check on the main looper every 50 ms broadcasts each profile state change,
 * as the Bluetooth stack does.
 */
package com.cyviren.remote;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cyviren.vdrivo.bluetooth.OutgoingSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class VtcpDevice {
    private static final Map<String, VtcpDevice> devices = new HashMap<String, VtcpDevice>();
    private static final Map<String, Integer> reported = new HashMap<String, Integer>();
    private static BluetoothAdapter phone;
    private static BluetoothProfile a2dp, headset;
    private static boolean checking;

    public final BluetoothDevice device;
    /** Identity (12 bytes as 24 hex digits) and firmware version the device reports; null: never. */
    public volatile String uuid = "5649533130303100a1b2c3d4", version = "1.1.07.1001";
    /** The FM transmitter channel in 10 kHz (8750 = 87.50 MHz). */
    public volatile int fmChannel = 8750;
    /** True between the app's op 01 (start audio) and op 02 (stop). */
    public volatile boolean audioOn;
    private final Context context;
    private final boolean vtcp;
    private final List<byte[]> received = new ArrayList<byte[]>();
    private final BlockingQueue<byte[]> outgoing = new LinkedBlockingQueue<byte[]>();
    private volatile boolean linked;
    private volatile OutputStream toApp;

    /** A bonded VIS1001, not yet linked. */
    public VtcpDevice(Context context) {
        this(context, "VIS1001", "00:1A:7D:DA:71:13");
    }

    /** A bonded device; only VIS1001/xiaov01 answer on SPP, others are plain headsets. */
    public VtcpDevice(Context context, String name, String address) {
        this.context = context.getApplicationContext();
        vtcp = "VIS1001".equalsIgnoreCase(name) || "xiaov01".equalsIgnoreCase(name);
        BluetoothAdapter adapter = phone();
        device = adapter.getRemoteDevice(address);
        shadow(device, "setName", name);
        shadow(device, "setBondState", BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<BluetoothDevice>(adapter.getBondedDevices());
        bonded.add(device);
        shadow(adapter, "setBondedDevices", bonded);
        synchronized (devices) {
            devices.put(address, this);
        }
        OutgoingSocket.socketFactory = VtcpDevice::open;
    }

    /** The phone's adapter, switched on, with A2DP and headset proxies; new for each app (test). */
    private static synchronized BluetoothAdapter phone() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != phone) {
            phone = adapter;
            synchronized (devices) {
                devices.clear();
                reported.clear();
            }
            a2dp = (BluetoothProfile) call(null, "org.robolectric.shadow.api.Shadow", "newInstanceOf", BluetoothA2dp.class);
            headset = (BluetoothProfile) call(null, "org.robolectric.shadow.api.Shadow", "newInstanceOf", BluetoothHeadset.class);
            call(null, "org.robolectric.util.ReflectionHelpers", "setField", a2dp, "mAdapter", adapter);
            call(null, "org.robolectric.util.ReflectionHelpers", "setField", headset, "mAdapter", adapter);
            shadow(adapter, "setEnabled", true);
            shadow(adapter, "setProfileProxy", BluetoothProfile.A2DP, a2dp);
            shadow(adapter, "setProfileProxy", BluetoothProfile.HEADSET, headset);
            checking = false;
        }
        return adapter;
    }

    /** The device comes in range: ACL link, then HFP and A2DP connected (broadcast to the app). */
    public void link() {
        linked = true;
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadow(headset, "addDevice", device, BluetoothProfile.STATE_CONNECTED);
        shadow(a2dp, "addDevice", device, BluetoothProfile.STATE_CONNECTED);
        report();
        check();
    }

    /** While a device is linked, profile states are checked every 50 ms of the main looper. */
    private static synchronized void check() {
        if (checking) return;
        checking = true;
        final BluetoothAdapter adapter = phone;
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                report();
                boolean any = false;
                synchronized (devices) {
                    for (VtcpDevice d : devices.values()) any |= d.linked;
                }
                synchronized (VtcpDevice.class) {
                    if (phone == adapter && any) main.postDelayed(this, 50);
                    else if (phone == adapter) checking = false;
                }
            }
        });
    }

    /** The device goes away: the VTCP link ends (end of stream), HFP and A2DP disconnect. */
    public void unlink() {
        linked = false;
        closeLink();
        shadow(headset, "addDevice", device, BluetoothProfile.STATE_DISCONNECTED);
        shadow(a2dp, "addDevice", device, BluetoothProfile.STATE_DISCONNECTED);
        report();
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    /** True while the app holds the VTCP link to this device. */
    public boolean isConnected() {
        return toApp != null;
    }

    /** True while the phone's HFP (headset) profile is connected to this device. */
    public boolean isHeadsetConnected() {
        return headset.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED;
    }

    /** Key 1001-1008 (bytes 01-08) or 1009-1016 (bytes 41-48), as op 01. */
    public void press(int key) {
        send(0x01, key <= 1008 ? key - 1000 : key - 1009 + 0x41);
    }

    public void sendIdentity() {
        byte[] id = new byte[uuid.length() / 2];
        for (int i = 0; i < id.length; i++) {
            id[i] = (byte) Integer.parseInt(uuid.substring(2 * i, 2 * i + 2), 16);
        }
        send(0x06, id);
    }

    public void sendVersion() {
        send(0x07, version.getBytes());
    }

    /** Op 04 (the channel) or op 05 (a channel found by a scan), uint16 big-endian. */
    public void sendFm(int op, int channel) {
        send(op, channel >> 8, channel);
    }

    /** Raw PCM (s16le mono) in 640-byte chunks, as the device's microphone sends it. */
    public void sendAudio(byte[] pcm) {
        for (int i = 0; i < pcm.length; i += 640) {
            byte[] c = new byte[Math.min(640, pcm.length - i)];
            System.arraycopy(pcm, i, c, 0, c.length);
            outgoing.add(c);
        }
    }

    public void send(int op, int... payload) {
        byte[] p = new byte[payload.length];
        for (int i = 0; i < p.length; i++) {
            p[i] = (byte) payload[i];
        }
        send(op, p);
    }

    public void send(int op, byte[] payload) {
        byte[] f = new byte[6 + payload.length];
        f[0] = (byte) 0xfe; f[1] = (byte) 0xef; f[2] = 0x00; f[3] = 0x7f; f[4] = (byte) op; f[5] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 6, payload.length);
        outgoing.add(f);
    }

    /** The ops of the frames the app sent, in order of arrival. */
    public List<Integer> ops() {
        List<Integer> ops = new ArrayList<Integer>();
        for (byte[] f : frames()) {
            ops.add(f[4] & 0xff);
        }
        return ops;
    }

    /** The 9-byte frames the app sent, in order of arrival. */
    public List<byte[]> frames() {
        synchronized (received) {
            return new ArrayList<byte[]>(received);
        }
    }

    private static BluetoothSocket open(BluetoothDevice d, UUID uuid) throws IOException {
        VtcpDevice dev;
        synchronized (devices) {
            dev = devices.get(d.getAddress());
        }
        if (dev == null || !dev.vtcp || !dev.linked) {
            throw new IOException("no SPP service answers at " + d.getAddress());
        }
        BluetoothSocket socket = d.createInsecureRfcommSocketToServiceRecord(uuid);
        // A real RFCOMM connect is broken off by close, not by Thread.interrupt; nor is this one.
        call(null, "org.robolectric.util.ReflectionHelpers", "setField", call(null, "org.robolectric.shadow.api.Shadow", "extract", socket),
                "connectSemaphore", new Semaphore(1) {
                    @Override
                    public void acquire() {
                        acquireUninterruptibly();
                    }
                });
        dev.attach(socket, (OutputStream) shadow(socket, "getInputStreamFeeder"), (InputStream) shadow(socket, "getOutputStreamSink"));
        return socket;
    }

    /** A new link: the device reports its version and identity, then serves the app's ops. */
    private void attach(BluetoothSocket socket, OutputStream out, InputStream in) {
        closeLink();
        outgoing.clear();
        toApp = out;
        new Thread(() -> serve(socket, in, out), "vtcp-device-in").start();
        new Thread(() -> write(socket, out), "vtcp-device-out").start();
    }

    private void closeLink() {
        OutputStream out = toApp;
        toApp = null;
        audioOn = false;
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                // already closed by the app
            }
        }
    }

    /** One long-lived writer, so the app's pipe never sees its writer gone; 300 ms after the
     *  app's connect the device reports its version and identity. */
    private void write(BluetoothSocket socket, OutputStream out) {
        try {
            while (toApp == out && !socket.isConnected()) Thread.sleep(5);
            Thread.sleep(300);
            if (version != null) sendVersion();
            if (uuid != null) sendIdentity();
            while (toApp == out) {
                byte[] b = outgoing.poll(100, TimeUnit.MILLISECONDS);
                if (b != null && toApp == out) {
                    out.write(b);
                    out.flush();
                }
            }
        } catch (InterruptedException | IOException e) {
            // the link ended
        }
    }

    /** Reads the app's frames; the app closing its socket ends the link. */
    private void serve(BluetoothSocket socket, InputStream in, OutputStream out) {
        ByteArrayOutputStream acc = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        boolean up = false;
        while (toApp == out) {
            int n = 0;
            try {
                // polled: each app write runs on its own short thread, so a blocking read of the
                // pipe would wait up to a second or report the writer gone
                if (in.available() > 0) {
                    n = in.read(buf);
                } else {
                    up |= socket.isConnected();
                    if (up && !socket.isConnected()) break;
                    Thread.sleep(5);
                    continue;
                }
            } catch (IOException | InterruptedException e) {
                break;
            }
            acc.write(buf, 0, n);
            byte[] a = acc.toByteArray();
            int i = 0;
            while (a.length - i >= 9) {
                if ((a[i] & 0xff) == 0xfe && (a[i + 1] & 0xff) == 0xef && a[i + 2] == 0 && a[i + 3] == 0x7f) {
                    byte[] f = new byte[9];
                    System.arraycopy(a, i, f, 0, 9);
                    handle(f);
                    i += 9;
                } else {
                    i++;
                }
            }
            acc.reset();
            acc.write(a, i, a.length - i);
        }
        if (toApp == out) closeLink();  // the app's reads see the end of the stream
    }

    /** What the device does with each op of the app. */
    private void handle(byte[] f) {
        synchronized (received) {
            received.add(f);
        }
        switch (f[4]) {
        case 0x01: audioOn = true; break;
        case 0x02: audioOn = false; break;
        case 0x03: sendFm(0x04, fmChannel); break;
        case 0x04: fmChannel = ((f[5] & 0xff) << 8) | (f[6] & 0xff); break;
        case 0x06: if (uuid != null) sendIdentity(); break;
        case 0x0a: send(0x08, 1); break;
        case 0x0b: send(0x09, new byte[0]); break;
        case 0x0c: fmChannel = 8750; break;
        default: break;
        }
    }

    /** Broadcasts each profile state that changed since it was last reported. */
    private static synchronized void report() {
        List<VtcpDevice> all;
        synchronized (devices) {
            all = new ArrayList<VtcpDevice>(devices.values());
        }
        for (VtcpDevice d : all) {
            d.report(headset, BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            d.report(a2dp, BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        }
    }

    private void report(BluetoothProfile proxy, String action) {
        int state = proxy.getConnectionState(device);
        Integer last = reported.put(action + device.getAddress(), state);
        if (last == null ? state != BluetoothProfile.STATE_DISCONNECTED : last != state) {
            context.sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                    .putExtra(BluetoothProfile.EXTRA_STATE, state)
                    .putExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, last == null ? BluetoothProfile.STATE_DISCONNECTED : last));
        }
    }

    /** Calls a public method of the Robolectric shadow of o. */
    private static Object shadow(Object o, String name, Object... args) {
        return call(call(null, "org.robolectric.shadow.api.Shadow", "extract", o), null, name, args);
    }

    private static Object call(Object target, String className, String name, Object... args) {
        try {
            Class<?> c = target != null ? target.getClass() : Class.forName(className);
            for (Method m : c.getMethods()) {
                if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
                    return m.invoke(target, args);
                }
            }
            throw new NoSuchMethodException(c.getName() + "." + name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the Bluetooth shadows are needed: " + e, e);
        }
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i] == int.class ? Integer.class : types[i] == boolean.class ? Boolean.class : types[i];
            if (args[i] != null && !t.isInstance(args[i])) return false;
        }
        return true;
    }
}
