/*
 * Checks what happens to a linked key device after the app asks the sign-in service about it. A
 * device nobody else owns ends up stored as verified and stays connected. A device already
 * verified under another user brings up the lock dialog and loses its link. Results are read
 * straight from the default SharedPreferences keys.
 */
package com.cyviren.carspirit.common.device;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyviren.carspirit.TestApp;
import com.cyviren.carspirit.common.AuthClient;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.remote.VtcpDevice;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DeviceVerifyTest {
    /**
     * Polls c up to 100 times with TestApp.idle(100) between tries, then returns one last check,
     * so a condition that turns true during the final idle still counts.
     */
    static boolean until(BooleanSupplier c) {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) TestApp.idle(100);
        return c.getAsBoolean();
    }

    /** What another phone asks the sign-in service, through the app's own client. */
    static void ask(String method, JSONObject data) throws Exception {
        // The callback counts down whatever the reply says, so this only waits for an answer; no
        // answer within 20 seconds fails the test.
        CountDownLatch done = new CountDownLatch(1);
        new AuthClient(TestApp.app()).sendAuthRequest(method, data, r -> done.countDown());
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    @Test
    public void ownDeviceIsVerified() throws Exception {
        VtcpDevice dev = new VtcpDevice(TestApp.app());
        TestApp.start();
        dev.link();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TestApp.app());
        // Waits for key w to appear, then reads e and d; e's default of false means only a stored
        // true passes.
        assertTrue(until(() -> prefs.contains("w")));
        assertTrue(prefs.getBoolean("e", false));
        assertEquals(dev.uuid, prefs.getString("d", null));
        assertTrue(dev.isConnected());
    }

    @Test
    public void anotherUsersDeviceIsLockedWithTheDialog() throws Exception {
        VtcpDevice dev = new VtcpDevice(TestApp.app());
        // Set before link so the device reports this id, which the other user claims below.
        dev.uuid = "5649533130303100feedbeef";
        TestApp.authServer();
        // The other account has to exist before /verify_device ties the device id to its username.
        ask("/user_register", new JSONObject().put("username", "13700000000").put("password", "other12"));
        ask("/verify_device", new JSONObject().put("device_id", dev.uuid).put("phone_id", "1#2").put("username", "13700000000"));
        TestApp.start();
        dev.link();
        assertTrue(until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(TestApp.app().getString(StringResources.locked_device), shadowOf(dialog).getMessage().toString());
        // The default here is true, so only a stored false passes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(TestApp.app()).getBoolean("e", true));
        // The drop is asynchronous, so it is polled rather than checked once.
        assertTrue("the link is dropped", until(() -> !dev.isConnected()));
    }
}
