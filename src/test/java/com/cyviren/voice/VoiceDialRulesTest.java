/*
 * Runs voice dial through the phone's microphone: the third home slot opens the dial screen, and
 * say() sets the recognizer's text with Utterance.set, feeds tone audio to the microphone, taps
 * record and waits for a new TTS prompt. The single test then goes through near matches, a contact
 * with two numbers, a call refused with no device, no match, silence and the 20 s cutoff. These
 * steps run in order on the shared screen and action.
 */
package com.cyviren.voice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyviren.carspirit.TestApp;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.ChannelMainActivity;
import com.cyviren.carspirit.common.action.shortcut.InstanceVoiceDialActionActivity;
import com.cyviren.vdrivo.SoundResources;
import com.cyviren.vdrivo.action.voicedial.VoiceDialAction;
import com.iflytek.Utterance;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/** Voice dial's rules, on the phone's microphone with no device linked. */
@RunWith(RobolectricTestRunner.class)
public class VoiceDialRulesTest {
    @After
    public void stop() {
        Phone.stop();
    }

    /**
     * Both fields are set in the test before say or tapRow runs, and both helpers read them.
     */
    private InstanceVoiceDialActionActivity screen;
    private VoiceDialAction action;

    /** Says the utterance (a voice of toneMs, 0 = quiet) after a tap on the record button; the prompt. */
    private String say(String utterance, int toneMs) {
        Utterance.set(utterance);
        // A toneMs of 0 gives an empty array, so the microphone hears only zeros. For 900 ms,
        // speech gives 4800 quiet samples, then 14400 tone samples, then 16000 quiet samples:
        // 35200 samples, or 70400 bytes.
        Phone.microphone(toneMs == 0 ? new byte[0] : Phone.speech(toneMs));
        int before = Phone.spoken().size();
        screen.findViewById(ViewIds.recordButton).performClick();
        // The helper waits for both a new prompt and the end of the search dialog's playing, so
        // the next step does not overlap. It returns the newest prompt.
        assertTrue(Phone.until(() -> Phone.spoken().size() > before && !action.getSearchDialog().isPlaying()));
        return Phone.spoken().get(Phone.spoken().size() - 1);
    }

    private void tapRow(int row) {
        ListView list = screen.findViewById(ViewIds.list);
        shadowOf(list).populateItems();
        list.getChildAt(row).performClick();
        // The 500 ms of idle time lets the tap's prompt be spoken before it is read.
        TestApp.idle(500);
    }

    @Test
    public void confidenceNumbersNoContactNoVoiceTimeoutAndNoCallUnlinked() throws Exception {
        Phone.setUp();
        ChannelMainActivity home = TestApp.start();
        Phone.ttsReady();
        home.findViewById(ViewIds.layout_shortcut_action_3).performClick();
        Intent open = shadowOf(TestApp.app()).getNextStartedActivity();
        // Robolectric does not launch started activities, so the dial screen is built from the
        // intent the slot started.
        screen = Robolectric.buildActivity(InstanceVoiceDialActionActivity.class, open).setup().get();
        action = (VoiceDialAction) TestApp.service().getCommandProcessor().getAction(100000);
        screen.findViewById(ViewIds.layout_help_bar).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // two near matches under 60: counted, nothing chosen; the top one at 60 or more: offered
        assertEquals("2 contacts found.", say("欧阳大华", 900).substring(0, 17));
        // Position -1 means no row is chosen.
        assertEquals(-1, action.getSearchDialog().getPosition());
        assertTrue(say("欧阳小明", 900).startsWith("欧阳小明. Press OK to call, or"));
        assertEquals(0, action.getSearchDialog().getPosition());

        // one number: called at once; several: a choice. Neither is called with no device linked.
        assertTrue(say("李四", 600).startsWith("李四. Press OK to call"));
        tapRow(0);
        // 李四 has two rows in Phone's contacts table, 13800000002 and 13800000003.
        assertEquals("This contact has 2 numbers. Choose one.", Phone.spoken().get(Phone.spoken().size() - 1));
        assertEquals(2, ((ListView) screen.findViewById(ViewIds.list)).getAdapter().getCount());
        tapRow(1);
        // Row 1 is 13800000003, whose data2 is 2, the contacts type for a mobile number, hence the
        // "Mobile" label.
        assertEquals("Calling Mobile:  \"13800000003\".", Phone.spoken().get(Phone.spoken().size() - 1));
        assertEquals("This feature needs a registered CarSpirit device", ShadowToast.getTextOfLatestToast());
        // nextCall gives null once until runs out, so no ACTION_CALL was started.
        assertNull(Phone.nextCall());

        // nothing in the grammar is like it; a quiet microphone
        assertEquals("No matching contact was found.", say("赵六", 600));
        assertEquals("I did not hear anything.", say("张三", 0));

        // a voice that never ends: stopped after 20 s with the error sound, nothing spoken
        ShadowSoundPool sounds = VoiceDialTest.sounds();
        sounds.clearPlayed();
        int before = Phone.spoken().size();
        Utterance.set("张三");
        // A 30000 ms tone outlasts the 20 s cutoff, so recognition is stopped, not finished.
        Phone.microphone(Phone.speech(30000));
        screen.findViewById(ViewIds.recordButton).performClick();
        assertTrue(Phone.until(() -> action.getSearchDialog().isPlaying()));
        TestApp.idle(100000);
        assertTrue(sounds.wasResourcePlayed(SoundResources.notification_recognition_error));
        assertFalse(action.getSearchDialog().isPlaying());
        assertEquals(before, Phone.spoken().size());
        // The recording indicator must be hidden again after the cutoff.
        assertEquals(View.INVISIBLE, screen.findViewById(ViewIds.imageview_voice_record).getVisibility());
    }
}
