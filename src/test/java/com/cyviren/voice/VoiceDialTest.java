/*
 * Drives voice dial from a linked device: key 1007 starts it, the voice comes from the device's
 * audio instead of the microphone, and key 1005 confirms. The test checks the prompts and sounds,
 * then checks that the placed call dials 张三's number. sounds() is also used by the other tests; it
 * reads the private soundPool field of the service's voice command handler by reflection.
 */
package com.cyviren.voice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cyviren.carspirit.TestApp;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.shortcut.InstanceVoiceDialActionActivity;
import com.cyviren.remote.VtcpDevice;
import com.cyviren.vdrivo.SoundResources;
import com.iflytek.Utterance;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class VoiceDialTest {
    @After
    public void stop() {
        Phone.stop();
    }

    static ShadowSoundPool sounds() throws Exception {
        Object player = TestApp.service().getVoiceCommandHandler();
        // The field name must match the handler's field, or getDeclaredField throws.
        Field f = player.getClass().getDeclaredField("soundPool");
        f.setAccessible(true);
        return shadowOf((android.media.SoundPool) f.get(player));
    }

    /** Device key 1007 (slot 2): the question, the device's voice, the name, OK, the call. */
    @Test
    public void voiceDialFromTheDeviceCallsTheContact() throws Exception {
        Phone.setUp();
        VtcpDevice dev = new VtcpDevice(TestApp.app());
        TestApp.start();
        Phone.ttsReady();
        dev.link();
        // The link must be in place before a key press, so the test waits for op 0x0a among the
        // device's ops.
        assertTrue(Phone.until(() -> dev.ops().contains(0x0a)));
        Utterance.set("张三");
        dev.press(1007);
        assertTrue(Phone.until(() -> dev.audioOn));
        assertTrue(Phone.spoken().get(Phone.spoken().size() - 1).startsWith("Who do you want to call?"));
        Intent open = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(InstanceVoiceDialActionActivity.class.getName(), open.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(InstanceVoiceDialActionActivity.class, open).setup().get();
        // Sends the device an 800 ms tone framed by quiet.
        dev.sendAudio(Phone.speech(800));
        assertTrue(Phone.until(() -> Phone.spoken().contains("张三. Press OK to call, or back to cancel.")));
        ListView list = screen.findViewById(ViewIds.list);
        // Only one contact is named 张三 in Phone's table, so the result list has one row.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(sounds().wasResourcePlayed(SoundResources.start_record_5sec));
        assertTrue(sounds().wasResourcePlayed(SoundResources.notification_recognition_success));
        dev.press(1005);
        Intent call = Phone.nextCall();
        assertTrue(Phone.spoken().contains("Calling 张三."));
        // 13800000001 is 张三's number in the contacts table, so the call's data is tel:13800000001.
        assertEquals("tel:13800000001", call.getDataString());
    }
}
