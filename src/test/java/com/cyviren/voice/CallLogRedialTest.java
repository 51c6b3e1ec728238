/*
 * Tests redialling from the call log with device keys alone: after linking, key 1008 opens the
 * call-log screen, its rows list recent callers newest first with contact names where known, and
 * two 1002 presses then 1005 speak and call the chosen entry.
 */
package com.cyviren.voice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.carspirit.TestApp;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.shortcut.CallLogDialActionActivity;
import com.cyviren.remote.VtcpDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallLogRedialTest {
    @After
    public void stop() {
        Phone.stop();
    }

    /** Device key 1008 (slot 1): the newest distinct callers, named from the contacts; down, down, OK. */
    @Test
    public void recentCallerIsRedialledFromTheDevice() throws Exception {
        Phone.setUp();
        VtcpDevice dev = new VtcpDevice(TestApp.app());
        TestApp.start();
        Phone.ttsReady();
        dev.link();
        // Linking is complete once the device's op list contains 0x0a; until returns false if that
        // never happens.
        assertTrue(Phone.until(() -> dev.ops().contains(0x0a)));
        // Drains activities started during start-up and linking, so the poll below sees only the
        // one the key press starts.
        while (shadowOf(TestApp.app()).getNextStartedActivity() != null) { }
        dev.press(1008);
        Intent[] open = {null};
        // One-element array so the lambda can hand back the intent it took off the queue.
        assertTrue(Phone.until(() -> (open[0] = shadowOf(TestApp.app()).getNextStartedActivity()) != null));
        assertEquals(CallLogDialActionActivity.class.getName(), open[0].getComponent().getClassName());
        CallLogDialActionActivity screen = Robolectric.buildActivity(CallLogDialActionActivity.class, open[0]).setup().get();
        ListView list = screen.findViewById(ViewIds.list);
        // The adapter is attached after setup, so the test waits for it before populating rows.
        assertTrue(Phone.until(() -> list.getAdapter() != null));
        shadowOf(list).populateItems();
        assertEquals(3, list.getChildCount());
        // The third row shows a bare number, where the call-log number has no matching contact
        // name.
        String[] names = {"李四", "张三", "10086"};
        for (int i = 0; i < 3; i++)
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(ViewIds.textview_contact_name)).getText());
        dev.press(1002);
        dev.press(1002);
        // After the two presses the second row's name must be spoken.
        assertTrue(Phone.until(() -> Phone.spoken().contains("张三.")));
        dev.press(1005);
        // The call intent's data is a tel: URI holding the second row's number.
        Intent call = Phone.nextCall();
        assertTrue(Phone.spoken().contains("Calling 张三."));
        assertEquals("tel:13800000001", call.getDataString());
    }
}
