package com.cyviren.carspirit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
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
        Notification n = shadowOf(TestApp.service()).getLastForegroundNotification();
        assertEquals(1819, shadowOf(TestApp.service()).getLastForegroundNotificationId());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }
}
