/*
 * Drives the app from its launcher through sign-in to the channel home screen with TestApp.start.
 * It then checks that the channel grid has entries and that each of the three shortcut slots shows
 * a name. It also checks that the service's last foreground notification has id 1819 and opens
 * MainActivity. texts() walks the view tree so the visible screen can be printed.
 */
package com.cyviren.carspirit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.ChannelMainActivity;
import com.cyviren.vdrivo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesHomeScreenBehindSignIn() throws Exception {
        ChannelMainActivity home = TestApp.start();
        ListView channels = home.findViewById(ViewIds.listview_channel);
        assertTrue("channel grid filled", channels.getAdapter().getCount() > 0);
        for (int id : new int[] {ViewIds.layout_shortcut_action_1, ViewIds.layout_shortcut_action_2, ViewIds.layout_shortcut_action_3}) {
            TextView name = home.findViewById(id).findViewById(ViewIds.textview_action_name);
            assertFalse("shortcut slot named", name.getText().toString().isEmpty());
        }
        // The controller TestApp.start built and bound is the running service, so its shadow keeps
        // what the service last passed to startForeground.
        Notification n = shadowOf(TestApp.service()).getLastForegroundNotification();
        assertEquals(1819, shadowOf(TestApp.service()).getLastForegroundNotificationId());
        // contentIntent is a PendingIntent; its shadow returns the Intent it was created from,
        // whose component is checked.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        System.out.println("Screen reached: " + home.getClass().getSimpleName() + "\n" + texts(home.getWindow().getDecorView(), ""));
    }

    /** The texts a user sees on the screen, in layout order (the README's start command shows them). */
    static String texts(View v, String indent) {
        // A hidden view adds nothing, and neither does anything under it. Any TextView, buttons
        // included, ends the walk with its own text.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return indent + ((TextView) v).getText() + "\n";
        // A ListView is read through its adapter rather than its laid-out children, so every row
        // is counted. Each row view is built fresh and indented two spaces deeper.
        if (v instanceof ListView) {
            StringBuilder rows = new StringBuilder();
            ListView list = (ListView) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                rows.append(texts(list.getAdapter().getView(i, null, list), indent + "  "));
            }
            return rows.toString();
        }
        StringBuilder sb = new StringBuilder();
        // A view that is neither text, list nor group yields an empty string.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i), indent));
        }
        return sb.toString();
    }
}
