/*
 * Drives the home screen's three shortcut slots: a tap on a slot should start that slot's
 * activity, and a long press opens a chooser whose picked row rebinds the slot, renames it and
 * writes the choice to a JSON file. The static helpers and SLOTS are imported by TakePictureTest,
 * which uses choose and SLOTS. Phone.stop after each test tears down the service instance, so the
 * next test starts fresh.
 */
package com.cyviren.voice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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
public class ShortcutsTest {
    @After
    public void stop() {
        Phone.stop();
    }

    /**
     * Index 0 to 2 of this array is the slot number taken by choose, opened and slotName.
     */
    static final int[] SLOTS = {ViewIds.layout_shortcut_action_1, ViewIds.layout_shortcut_action_2, ViewIds.layout_shortcut_action_3};

    /** Long-press on the home slot, then the row of the chooser (100000, 100002, 100003, 100009, 150001, 150002). */
    static void choose(ChannelMainActivity home, int slot, int row) {
        home.findViewById(SLOTS[slot]).performLongClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView rows = chooser.findViewById(ViewIds.listview_song);
        // Robolectric's ListView has no layout pass, so the rows exist as children only after
        // populateItems.
        shadowOf(rows).populateItems();
        assertEquals(6, rows.getChildCount());
        rows.getChildAt(row).performClick();
        // Picking a row must also close the chooser.
        assertFalse(chooser.isShowing());
    }

    static String opened(ChannelMainActivity home, int slot) {
        // Empties the queue of started activities, so the one read after the click can only come
        // from this click.
        while (shadowOf(TestApp.app()).getNextStartedActivity() != null) { }
        home.findViewById(SLOTS[slot]).performClick();
        TestApp.idle(300);
        Intent i = shadowOf(TestApp.app()).getNextStartedActivity();
        // Null means the tap started nothing.
        return i == null ? null : i.getComponent().getClassName();
    }

    static String slotName(ChannelMainActivity home, int slot) {
        return ((TextView) home.findViewById(SLOTS[slot]).findViewById(ViewIds.textview_action_name)).getText().toString();
    }

    @Test
    public void slotsRunTheirActionsAndAreSetByLongPress() throws Exception {
        Phone.setUp();
        ChannelMainActivity home = TestApp.start();
        // Before any change, slot 1 already opens the call-log dial screen.
        assertEquals(CallLogDialActionActivity.class.getName(), opened(home, 1));
        // Row 1 is 100002 in the chooser's order, so the saved file must hold "shortcut_0":100002
        // and slot 0 must then open the same screen as slot 1.
        choose(home, 0, 1);
        assertEquals("Recent calls", slotName(home, 0));
        String saved = new String(Files.readAllBytes(new File(TestApp.app().getFilesDir(), "action_150000.json").toPath()), "UTF-8");
        assertTrue(saved, saved.contains("\"shortcut_0\":100002"));
        assertEquals(CallLogDialActionActivity.class.getName(), opened(home, 0));
    }
}
