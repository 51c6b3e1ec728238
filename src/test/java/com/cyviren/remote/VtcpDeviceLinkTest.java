package com.cyviren.remote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.cyviren.vdrivo.VDrivoService;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stand-in device on the other end of the app's own Bluetooth code, from the service's start. */
@RunWith(RobolectricTestRunner.class)
public class VtcpDeviceLinkTest {
    static void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try { Thread.sleep(10); } catch (InterruptedException e) { }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static boolean until(java.util.function.BooleanSupplier c) {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) idle(100);
        return c.getAsBoolean();
    }

    @Test
    public void linksReadsIdentityAndVersionAndUnlinks() {
        VtcpDevice dev = new VtcpDevice(RuntimeEnvironment.getApplication());
        VDrivoService s = Robolectric.buildService(VDrivoService.class).create().startCommand(0, 1).get();
        idle(1000);
        dev.link();
        assertTrue(until(() -> dev.ops().contains(0x0a)));
        assertTrue(dev.isConnected());
        assertEquals("1.1.07.1001", s.getKeyHandler().getDeviceName());
        assertEquals(dev.uuid, PreferenceManager.getDefaultSharedPreferences(s).getString("d", null));
        assertEquals(Arrays.asList(0x0a), dev.ops());
        dev.unlink();
        until(() -> !s.getKeyHandler().isLinked());
        assertFalse(s.getKeyHandler().isLinked());
        assertFalse(dev.isConnected());
    }
}
