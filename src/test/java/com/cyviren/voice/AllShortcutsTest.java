/*
 * Checks that a home slot set to the All shortcuts action opens a list of the enabled actions in a
 * fixed order, and that tapping one starts that action's screen; the slot helpers come from
 * ShortcutsTest and Phone.stop runs after the test.
 */
package com.cyviren.voice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.cyviren.voice.ShortcutsTest.*;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;
import com.cyviren.carspirit.TestApp;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.ChannelMainActivity;
import com.cyviren.carspirit.common.action.shortcut.AllShortcutActionActivity;
import com.cyviren.carspirit.common.action.shortcut.CallLogDialActionActivity;
import com.cyviren.vdrivo.SoundResources;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class AllShortcutsTest {
    @After
    public void stop() {
        Phone.stop();
    }

    @Test
    public void allShortcutsListsTheEnabledActionsAndRunsTheChosenOne() throws Exception {
        Phone.setUp();
        ChannelMainActivity home = TestApp.start();
        // choose and slotName come from ShortcutsTest; after choose(home, 2, 5) slot 2 must carry
        // the All shortcuts name.
        choose(home, 2, 5);
        assertEquals("All shortcuts", slotName(home, 2));
        home.findViewById(SLOTS[2]).performClick();
        TestApp.idle(300);
        Intent open = shadowOf(TestApp.app()).getNextStartedActivity();
        AllShortcutActionActivity screen = Robolectric.buildActivity(AllShortcutActionActivity.class, open).setup().get();
        ListView list = screen.findViewById(ViewIds.listview_shortcut);
        // Turns the adapter's rows into child views, so getChildCount and getChildAt see all five.
        shadowOf(list).populateItems();
        String[] names = {"Voice dial", "Recent calls", "Voice navigation", "Quick navigation", "Dashcam"};
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++)
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(ViewIds.textview_name)).getText());
        // The second row, Recent calls, must start the call-log dial screen.
        list.getChildAt(1).performClick();
        TestApp.idle(300);
        assertEquals(CallLogDialActionActivity.class.getName(), shadowOf(TestApp.app()).getNextStartedActivity().getComponent().getClassName());
    }
}
