/*
 * Tests each job the app does with a linked VtcpDevice once the app has started, and reads the
 * device's side through its ops, frames and fields. startLinked starts the app, lets
 * text-to-speech succeed, links, and drains every activity start already queued, so later
 * started() and getNextStartedActivity() calls see only what each test causes. Call state comes
 * from the shadow TelephonyManager, and long timers are driven by idling the main looper for a set
 * duration.
 */
package com.cyviren.remote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyviren.carspirit.TestApp;
import com.cyviren.carspirit.common.DialerController;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.ChannelAction;
import com.cyviren.carspirit.common.action.shortcut.CallLogDialActionActivity;
import com.cyviren.carspirit.common.action.shortcut.InstanceVoiceDialActionActivity;
import com.cyviren.carspirit.common.action.shortcut.InstanceVoiceNavigationActionActivity;
import com.cyviren.carspirit.common.setting.FMTransmitterSettingActivity;
import com.cyviren.carspirit.common.setting.SettingActivity;
import com.cyviren.carspirit.common.ui.PowerSaveActivity;
import com.cyviren.vdrivo.VDrivoService;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Each device job from the app's start, with the stand-in device (VtcpDevice) on the other end. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDeviceTest {
    /**
     * Created in startLinked unless a test set it up earlier with a changed version.
     */
    private VtcpDevice dev;
    private VDrivoService service;

    /** The service of one test must not be taken for running by the next one's splash. */
    @After
    public void stopService() {
        if (VDrivoService.getInstance() != null) VDrivoService.getInstance().onDestroy();
    }

    /**
     * Returns as soon as c holds, checking up to 100 times with TestApp.idle(100) between.
     */
    private static boolean until(BooleanSupplier c) {
        for (int i = 0; i < 100; i++) {
            if (c.getAsBoolean()) return true;
            TestApp.idle(100);
        }
        return false;
    }

    /** The app started with a bonded VIS1001, which then comes in range and links. */
    private void startLinked() throws Exception {
        // Keeps a device a test already set up, such as one with a specific firmware version.
        if (dev == null) dev = new VtcpDevice(TestApp.app());
        TestApp.start();
        service = TestApp.service();
        // Reports TTS init as successful, so the app's speech reaches the shadow's spoken list.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        dev.link();
        assertTrue(until(() -> dev.ops().contains(0x0a)));
        // Drains the starts queued during app start.
        while (shadowOf(TestApp.app()).getNextStartedActivity() != null) { }
    }

    /** The next start of an activity of class c (earlier starts of others are passed over). */
    private static Intent started(Class<?> c) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] i = {null};
        // Starts of other classes are popped and discarded until one of class c comes. On timeout
        // the last popped value is returned, whatever it was.
        until(() -> (i[0] = shadowOf(TestApp.app()).getNextStartedActivity()) != null && i[0].getComponent().getClassName().equals(c.getName()));
        return i[0];
    }

    private static void setCall(int state, String number) {
        // Updates the shadow's call state and number, then idles so listeners see the change.
        shadowOf((TelephonyManager) TestApp.app().getSystemService(TestApp.app().TELEPHONY_SERVICE)).setCallState(state, number);
        TestApp.idle(100);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private SettingActivity settingRow(int row) {
        // A new SettingActivity is built each time and the row clicked right away; its dialog then
        // comes from ShadowAlertDialog.
        SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
        set.findViewById(row).performClick();
        TestApp.idle(100);
        return set;
    }

    @Test
    public void linkReadsIdentityAndVersionAndTheServiceStopsTwoMinutesAfterUnlink() throws Exception {
        startLinked();
        assertTrue(service.getKeyHandler().isLinked());
        // The key handler reports the device's version string as its name.
        assertEquals(dev.version, service.getKeyHandler().getDeviceName());
        assertTrue("identity stored", until(() -> dev.uuid.equals(PreferenceManager.getDefaultSharedPreferences(service).getString("d", null))));
        assertEquals("00:1A:7D:DA:71:13", PreferenceManager.getDefaultSharedPreferences(service).getString("vtcp_device_address", null));
        assertTrue(until(() -> shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().stream().anyMatch(t -> t.startsWith("Device connected."))));
        dev.unlink();
        assertTrue(until(() -> !service.getKeyHandler().isLinked()));
        // Only 100 seconds pass before the device links again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        dev.link();
        // A second 0x0a shows the relink finished.
        assertTrue(until(() -> java.util.Collections.frequency(dev.ops(), 0x0a) >= 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // 100 + 30 seconds have passed since the first unlink, but the relink reset the wait, so
        // the service keeps running.
        assertFalse("the device came back in time", shadowOf(service).isStoppedBySelf());
        dev.unlink();
        assertTrue(until(() -> !service.getKeyHandler().isLinked()));
        // The loss is reported from another thread, so it has to arrive before the main looper is
        // advanced.
        TestApp.idle(1000); // the command thread tells the app of the loss
        // 121 seconds is just past the two minutes the test name gives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void keysStepChannelsAndOpenShortcutsButNotDuringACall() throws Exception {
        startLinked();
        // 160000 is the command processor's id for the channel action.
        ChannelAction channels = (ChannelAction) service.getCommandProcessor().getAction(160000);
        dev.press(1004);
        // The first 1004 press selects a channel, then a second one moves to another and 1003
        // returns to the first.
        assertTrue(until(() -> channels.getCurrentChannel() != null));
        int first = channels.getCurrentChannel().getId();
        dev.press(1004);
        assertTrue(until(() -> channels.getCurrentChannel().getId() != first));
        dev.press(1003);
        assertTrue(until(() -> channels.getCurrentChannel().getId() == first));
        dev.press(1006);
        assertNotNull(started(InstanceVoiceNavigationActionActivity.class));
        dev.press(1008);
        assertNotNull(started(CallLogDialActionActivity.class));
        dev.press(1007);
        assertNotNull(started(InstanceVoiceDialActionActivity.class));
        setCall(TelephonyManager.CALL_STATE_OFFHOOK, "");
        TestApp.idle(1000);
        // Drains starts caused by the call state, so the null check below sees only the key press.
        while (shadowOf(TestApp.app()).getNextStartedActivity() != null) { }
        dev.press(1004);
        TestApp.idle(1000);
        assertNull(shadowOf(TestApp.app()).getNextStartedActivity());
        // During the call, the key neither starts a screen nor changes the channel.
        assertEquals(first, channels.getCurrentChannel().getId());
    }

    @Test
    public void voiceAudioComesFromTheDeviceBetweenOp01AndOp02() throws Exception {
        startLinked();
        dev.press(1007);
        // Voice dial turns on the device's audio before any audio is sent.
        assertTrue("voice dial asks, then the device's microphone is opened", until(() -> dev.audioOn));
        ActivityController<InstanceVoiceDialActionActivity> screen = Robolectric.buildActivity(InstanceVoiceDialActionActivity.class, started(InstanceVoiceDialActionActivity.class)).setup();
        // 96000 bytes are 48000 16-bit samples, written little-endian, low byte first. Samples
        // 8000 to 31999 carry a sine of amplitude 8000 and the rest stay silent, so the audio
        // holds silence, then speech, then silence.
        byte[] pcm = new byte[96000];
        for (int i = 8000; i < 32000; i++) {
            short v = (short) (8000 * Math.sin(i * 0.2));
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        dev.sendAudio(pcm);
        // Op 0x02 is sent once the trailing silence marks the end of speech.
        assertTrue("speech and its end were heard in the device's audio", until(() -> dev.ops().contains(0x02)));
        assertFalse(dev.audioOn);
        // leaving the screen stops the search; its recognizer thread must not outlive this service
        screen.pause().stop().destroy();
        // Looks for any live thread with recognizeWorkerThread on its stack.
        assertTrue(until(() -> !dev.audioOn && Thread.getAllStackTraces().values().stream().noneMatch(t -> Arrays.stream(t).anyMatch(e -> e.getMethodName().equals("recognizeWorkerThread")))));
    }

    @Test
    public void fmTransmitterScreenGetsSetsAndOffersAScannedChannel() throws Exception {
        dev = new VtcpDevice(TestApp.app());
        // The version is set before startLinked reuses this device, so the FM range follows from
        // it.
        dev.version = "2.1.01.1118";
        startLinked();
        settingRow(ViewIds.layout_setting_fm_transmitter);
        FMTransmitterSettingActivity fm = Robolectric.buildActivity(FMTransmitterSettingActivity.class, started(FMTransmitterSettingActivity.class)).setup().get();
        TextView text = fm.findViewById(ViewIds.channelText);
        assertTrue(until(() -> text.getText().toString().equals("87.5")));
        // 87.5 to 93.5 in 0.1 steps is (93.5 - 87.5) / 0.1 = 60 seekbar steps.
        assertEquals("range 87.5-93.5 from firmware 2.1.01.1118", 60, ((SeekBar) fm.findViewById(ViewIds.fmTransmitterChannelSeekBar)).getMax());
        fm.findViewById(ViewIds.fmTransmitterChannelNextButton).performClick();
        // Channels count in hundredths, so 8760 is the 87.6 that one step up from 87.5 gives.
        assertTrue(until(() -> dev.fmChannel == 8760));
        byte[] set = dev.frames().get(dev.ops().lastIndexOf(0x04));
        // Bytes 5 and 6 of the last op-0x04 frame hold the channel big-endian: 0x2238 = 8760.
        assertArrayEquals(new byte[] {0x22, 0x38}, Arrays.copyOfRange(set, 5, 7));
        // The device reports a scanned channel 9010 with op 0x05, and the app asks in a dialog
        // whether to switch.
        dev.sendFm(0x05, 9010);
        assertTrue(until(() -> dialog() != null && dialog().isShowing()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> dev.fmChannel == 9010));
        // 9010 is shown as 90.1.
        assertEquals("90.1", text.getText().toString());
    }

    @Test
    public void factoryResetFromSettingsSendsOp0C() throws Exception {
        startLinked();
        // A non-default channel, so the reset's effect shows.
        dev.fmChannel = 9000;
        settingRow(ViewIds.layout_setting_factory_reset);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> dev.ops().contains(0x0c)));
        // The reset returns the channel to 8750, the 87.5 at the bottom of the range.
        assertEquals(8750, dev.fmChannel);
    }

    @Test
    public void privateHeadsetKeyMovesHfpToThePreferredHeadsetAndBackEvenDuringACall() throws Exception {
        // Created before the app starts, so it is already paired when the picker lists headsets.
        VtcpDevice kit = new VtcpDevice(TestApp.app(), "Car Kit", "00:11:22:33:44:55");
        startLinked();
        settingRow(ViewIds.layout_setting_private_headset);
        shadowOf(dialog()).clickOnItem(1);
        TestApp.idle(100);
        // Only the extra device is offered, not the key device.
        assertEquals(1, dialog().getListView().getCount());
        shadowOf(dialog()).clickOnItem(0);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(100);
        // The headset is stored by name.
        assertEquals("Car Kit", PreferenceManager.getDefaultSharedPreferences(service).getString("preferred_headset_device", null));
        setCall(TelephonyManager.CALL_STATE_OFFHOOK, "");
        // Key 1012 moves the headset connection even though a call is off hook, and a second press
        // moves it back.
        dev.press(1012);
        assertTrue(until(() -> kit.isHeadsetConnected() && !dev.isHeadsetConnected()));
        dev.press(1012);
        assertTrue(until(() -> dev.isHeadsetConnected() && !kit.isHeadsetConnected()));
    }

    /** Contacts with one entry: Zhang San, 13900000001. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The cursor's columns are the caller's projection, and the one matching row fills
            // only the first of them.
            MatrixCursor c = new MatrixCursor(p);
            // Only a lookup URI ending in that number finds a name; any other number gets an empty
            // cursor.
            if (uri.toString().endsWith("13900000001")) c.addRow(new Object[] {"Zhang San"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void callsAreAnnouncedByNameAndPlacedOnlyWhileLinkedOnTheChosenSim() throws Exception {
        // Registered under the contacts authority, so the app's name lookups reach this provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        dev = new VtcpDevice(TestApp.app());
        TestApp.start();
        service = TestApp.service();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        DialerController dialer = (DialerController) service.getSettings();
        // Before the device links, calling is refused with a toast.
        dialer.call("13900000001", null);
        TestApp.idle(100);
        assertEquals(TestApp.app().getString(com.cyviren.carspirit.R.string.restrict_no_vtcp_message), ShadowToast.getTextOfLatestToast());
        dev.link();
        assertTrue(until(() -> dev.ops().contains(0x0a)));
        // Gives the link time to settle before the first call state.
        TestApp.idle(1000);
        setCall(TelephonyManager.CALL_STATE_RINGING, "13900000001");
        TestApp.idle(1000);
        assertEquals("Incoming call from Zhang San.", shadowOf(tts).getLastSpokenText());
        setCall(TelephonyManager.CALL_STATE_IDLE, "");
        dialer.setSpeakContactNameEnabled(false);
        // Cleared so the null check below only sees speech from the second ring.
        shadowOf(tts).clearLastSpokenText();
        setCall(TelephonyManager.CALL_STATE_RINGING, "13900000001");
        TestApp.idle(1000);
        // With name speaking off, nothing is said on the second ring.
        assertNull(shadowOf(tts).getLastSpokenText());
        setCall(TelephonyManager.CALL_STATE_IDLE, "");
        // Drains earlier starts, so the next popped intent is the call.
        while (shadowOf(TestApp.app()).getNextStartedActivity() != null) { }
        dialer.setDualSimEnabled(true);
        dialer.setActiveSimSlot(1);
        dialer.call("13900000001", null);
        Intent call = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
        // The chosen slot travels in the simSlot extra as 1.
        assertEquals(1, call.getIntExtra("simSlot", -1));
    }

    @Test
    public void screenIsKeptOnWhileLinkedAndLetGoDuringACall() throws Exception {
        // The preference is set before the app starts, so the lock is taken at link time.
        PreferenceManager.getDefaultSharedPreferences(TestApp.app()).edit().putBoolean("keep_screen_on", true).commit();
        startLinked();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        setCall(TelephonyManager.CALL_STATE_OFFHOOK, "");
        TestApp.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        TestApp.idle(100);
        // The lock is let go when the screen goes off during a call.
        assertFalse(lock.isHeld());
        setCall(TelephonyManager.CALL_STATE_IDLE, "");
        TestApp.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        TestApp.idle(100);
        // The latest wake lock is fetched again, since it may not be the one released above.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        dev.unlink();
        // Unlinking releases the lock as well.
        assertTrue(until(() -> !ShadowPowerManager.getLatestWakeLock().isHeld()));
    }

    @Test
    public void powerSaveScreenIsLeftWhenTheScreenComesOnOrOnATap() throws Exception {
        startLinked();
        // No key reaches it in this (Pro) build: ChannelInputAction hands 1016 to the channel, and
        // PowerKeyHandler, which starts it on 1016, casts the Pro UI controller and throws. So it is
        // started here as PowerKeyHandler starts it.
        Intent save = new Intent(service, PowerSaveActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Built straight from the intent with the flags PowerKeyHandler uses.
        ActivityController<PowerSaveActivity> screen = Robolectric.buildActivity(PowerSaveActivity.class, save).setup();
        assertTrue(PowerSaveActivity.isActive());
        TestApp.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        TestApp.idle(100);
        assertTrue(screen.get().isFinishing());
        // Destroyed before the second screen is built, so only one instance is active.
        screen.pause().destroy();
        screen = Robolectric.buildActivity(PowerSaveActivity.class, save).setup();
        screen.get().getWindow().getDecorView().performClick();
        assertTrue(screen.get().isFinishing());
        screen.pause().destroy();
        // isActive is static, so it reads false only once every instance is destroyed.
        assertFalse(PowerSaveActivity.isActive());
    }
}
