/*
 * Drives the settings screen the way a user would, from the home screen's settings button. Each
 * row is checked where its value ends up: default SharedPreferences, a package component state,
 * the JSON files the controllers write to the files dir, or the service's actions and the linked
 * device's ops. open clicks a view, pops the intent that click started, checks its class and
 * builds that activity. until polls for work that finishes on other threads. Every test runs under
 * WithSdcard, so storage is mounted from startup.
 */
package com.cyviren.carspirit.common.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.carspirit.common.device.BluetoothBroadcastReceiver;
import com.cyviren.carspirit.TestApp;
import com.cyviren.carspirit.CarSpiritProApplication;
import com.cyviren.carspirit.common.DialerController;
import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.TtsDetailResource;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.ui.SoftwareUpdateDialog;
import com.cyviren.remote.VtcpDevice;
import com.cyviren.stub.server.UpdateServer;
import com.cyviren.vdrivo.action.headset.PrivateHeadsetAction;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.VDrivoService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

/** The settings screen, from the home screen's settings button, on a phone with an SD card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsTest.WithSdcard.class)
public class SettingsTest {

    /** The app on a phone whose SD card is mounted before the app starts (logs then go to files). */
    public static class WithSdcard extends CarSpiritProApplication {
        @Override
        public void onCreate() {
            // The card has to be mounted and its directory present before super.onCreate, because
            // the app checks storage during its own start.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Environment.getExternalStorageDirectory().mkdirs();
            super.onCreate();
        }
    }

    /** The service ends with its test, as the system ends it (the next test's app starts it anew). */
    @After
    public void stopService() {
        // A null check is needed because a test that never starts the app has no instance.
        if (VDrivoService.getInstance() != null) VDrivoService.getInstance().onDestroy();
    }

    /** Clicks view id on from and builds the activity that the click started, which must be of cls. */
    static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        // getNextStartedActivity pops the intent the click recorded. If the click started nothing
        // it returns null and the next line fails with an exception instead of an assertion.
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the returned screen is already laid out.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static SettingActivity settings() throws Exception {
        // TestApp.start() returns the home activity, whose imageview_setting button opens
        // SettingActivity.
        return open(TestApp.start(), ViewIds.imageview_setting, SettingActivity.class);
    }

    static boolean until(java.util.function.BooleanSupplier c) {
        // Up to 100 rounds of TestApp.idle(100), then one final check.
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) TestApp.idle(100);
        return c.getAsBoolean();
    }

    static int icon(View row) {
        // Reads the resource id the row's check image was inflated from, so it can be compared
        // with the DrawableResources ids. It only works when the drawable was set from a resource.
        return shadowOf(((ImageView) row.findViewById(ViewIds.imageview_setting_action)).getDrawable())
                .getCreatedFromResId();
    }

    static String file(String name) throws Exception {
        // Files.readAllBytes throws if the file is missing, so every assertion built on file()
        // also requires the file to exist.
        return new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), name).toPath()), "UTF-8");
    }

    @Test
    public void rowsToggleTheirValuesWhereTheyAreReadAndOpenTheirScreens() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        VtcpDevice dev = new VtcpDevice(app);
        // A second device, created only so that a paired headset can be offered to the
        // private-headset picker later.
        new VtcpDevice(app, "Car Kit", "00:11:22:33:44:55");
        SettingActivity s = settings();
        dev.link();
        // Op 0x0a marks a finished link, so the service and device are ready before any row is
        // used.
        assertTrue(until(() -> dev.ops().contains(0x0a)));
        VDrivoService service = VDrivoService.getInstance();

        // both default to on (res/xml/setting); a tap turns each off where its reader looks
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        View keepOn = s.findViewById(ViewIds.layout_setting_keep_screen_on);
        // Both switches are on by default; getBoolean with default true only fails after an
        // explicit false is stored.
        assertEquals(DrawableResources.btn_check, icon(keepOn));
        keepOn.performClick();
        assertFalse(prefs.getBoolean("keep_screen_on", true));
        assertEquals(DrawableResources.btn_uncheck, icon(keepOn));
        s.findViewById(ViewIds.layout_setting_auto_start).performClick();
        assertFalse(prefs.getBoolean("app_auto_start", true));
        // Turning auto start off also disables the Bluetooth receiver component, so the app is no
        // longer started by Bluetooth events.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, BluetoothBroadcastReceiver.class)));

        DialerController dialer = (DialerController) service.getSettings();
        // The current value is read first, so the test holds whichever default the dialer has.
        boolean speak = dialer.isSpeakContactNameEnabled();
        s.findViewById(ViewIds.layout_setting_enable_speak_incoming_call_contact_name).performClick();
        assertEquals(!speak, dialer.isSpeakContactNameEnabled());
        // The toggled value must reach dialer_controller.json in JSON form, for example
        // "enable_speak_incoming_call_contact_name":false when it was true.
        assertTrue(file("dialer_controller.json").contains("\"enable_speak_incoming_call_contact_name\":" + !speak));

        HelpSettingActivity help = open(s, ViewIds.layout_setting_help, HelpSettingActivity.class);
        help.findViewById(ViewIds.layout_setting_tts_mode).performClick();
        assertFalse(((TtsDetailResource) service.getTts().getTtsResource()).isUseDetailHelp());
        // Only the presence of false in the stored TTS data is checked, not its key.
        assertTrue(file("tts_resource_data.json").contains("false"));

        DualSimSettingActivity dual = open(s, ViewIds.layout_setting_dual_sim, DualSimSettingActivity.class);
        dual.findViewById(ViewIds.layout_setting_dual_sim_mode).performClick();
        dual.findViewById(ViewIds.layout_setting_sim_slot_2).performClick();
        assertTrue(dialer.isDualSimEnabled());
        // Tapping the second slot gives active slot 1, so slots count from zero.
        assertEquals(1, dialer.getActiveSimSlot());
        // The second slot's row shows only while dual SIM is on.
        assertEquals(View.VISIBLE, dual.findViewById(ViewIds.linearlayout_setting_sim_slot_2).getVisibility());

        s.findViewById(ViewIds.layout_setting_navigation).performClick();
        AlertDialog nav = (AlertDialog) ShadowDialog.getLatestDialog();
        // The navigation picker lists one entry per app the navigator knows.
        assertEquals(service.getNavigator().getApps().size(), nav.getListView().getCount());

        // private headset: enable, then the paired headset (the key device is not offered)
        s.findViewById(ViewIds.layout_setting_private_headset).performClick();
        // Item 1 of the first dialog enables the headset and replaces that dialog with the device
        // picker.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the second device is offered; the linked key device is left out, so the list has
        // one entry.
        assertEquals(1, pick.getListView().getCount());
        pick.getListView().setItemChecked(0, true);
        pick.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Lets the positive button's work finish before the action is read.
        TestApp.idle(100);
        // 100010 is the id under which the command processor holds the private headset action.
        PrivateHeadsetAction headset = (PrivateHeadsetAction) service.getCommandProcessor().getAction(100010);
        assertTrue(headset.isEnabled());
        assertEquals("Car Kit", headset.getHeadsetName());
        assertEquals("Car Kit", ((TextView) s.findViewById(ViewIds.layout_setting_private_headset)
                .findViewById(ViewIds.textview_setting_value)).getText().toString());

        // factory reset: confirmed, the device is told (op 0c)
        s.findViewById(ViewIds.layout_setting_factory_reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The reset only counts once the device has received op 0x0c.
        assertTrue(until(() -> dev.ops().contains(0x0c)));

        open(s, ViewIds.layout_setting_download, DownloadSettingActivity.class);
        open(s, ViewIds.layout_setting_download_strategy, DownloadStrategySettingActivity.class);
        open(s, ViewIds.layout_setting_eanble_notification_reader, NotificationReaderSettingActivity.class);
        open(s, ViewIds.layout_setting_fm_transmitter, FMTransmitterSettingActivity.class);
        // Opening the FM screen sends op 0x03, so this also proves the screen built above got that
        // far.
        assertTrue(until(() -> dev.ops().contains(0x03))); // the FM screen asks the device for its channel
    }

    @Test
    public void switchActionsAreListedAndTheLastOneStaysOn() throws Exception {
        CustomizeSwitchActionSettingActivity c = open(settings(), ViewIds.layout_setting_customize_switch_action,
                CustomizeSwitchActionSettingActivity.class);
        ListView list = c.findViewById(ViewIds.listview_action);
        // Only the two switch actions this app has are listed.
        assertEquals(2, list.getAdapter().getCount()); // take a picture, all shortcuts: the ones this app has
        View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
        assertEquals(DrawableResources.btn_check, icon(first));

        first.performClick();
        assertEquals(DrawableResources.btn_uncheck, icon(first));
        String stored = file("user_action_controller.json");
        // The stored entry is matched as a whole JSON object, so both the id 150001 and the false
        // flag must appear together.
        assertTrue(stored, stored.contains("{\"action_id\":150001,\"enable\":false}"));

        // the last enabled one can't be turned off: it stays on, a toast says so, nothing is stored
        second.performClick();
        // The last enabled action refuses to turn off.
        assertEquals(DrawableResources.btn_check, icon(second));
        assertEquals(c.getString(com.cyviren.carspirit.common.StringResources.toast_at_least_one_enable_switch_action),
                ShadowToast.getTextOfLatestToast());
        // The whole file is compared to its earlier content, so the refused tap wrote nothing.
        assertEquals(stored, file("user_action_controller.json"));

        // a new screen reads the stored states back
        CustomizeSwitchActionSettingActivity again = Robolectric.buildActivity(CustomizeSwitchActionSettingActivity.class).setup().get();
        ListView list2 = again.findViewById(ViewIds.listview_action);
        // The first row of a newly built screen shows unchecked, so the state comes from the file
        // and not from the earlier screen.
        assertEquals(DrawableResources.btn_uncheck, icon(list2.getAdapter().getView(0, null, list2)));
    }

    @Test
    public void feedbackStoresTheContactAndUploadsTheZippedLogs() throws Exception {
        File store = Files.createTempDirectory("bcs").toFile();
        // The upload store is redirected to a fresh temp directory before the app starts, so its
        // contents show exactly what one submit sent.
        System.setProperty("bcs.store.dir", store.getPath());
        SettingActivity s = settings();
        // Writes a log line so there is a log file to zip.
        VLog.error("SettingsTest", "a line for the log file");
        FeedbackSettingActivity f = open(s, ViewIds.layout_setting_feedback, FeedbackSettingActivity.class);
        View submit = f.findViewById(ViewIds.btn_submit_log);
        // The submit button shows only while logs go to files, which the mounted card allows.
        assertEquals(View.VISIBLE, submit.getVisibility());

        // no contact: a dialog asks for it, nothing is stored or sent
        submit.performClick();
        assertEquals(f.getString(com.cyviren.carspirit.common.StringResources.dialog_feedback_no_contact_info),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertFalse(new File(f.getFilesDir(), "feedback_data.json").exists());
        // An empty store proves nothing was uploaded after the refused submit.
        assertEquals(0, store.list().length);

        ((EditText) f.findViewById(ViewIds.edittext_contact)).setText("13800001111 ");
        submit.performClick();
        // The submit finishes on another thread, which is why the toast is polled for.
        assertTrue(until(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(f.getString(com.cyviren.carspirit.common.StringResources.submit_successed), ShadowToast.getTextOfLatestToast());
        assertTrue(file("feedback_data.json").contains("13800001111"));
        File[] sent = new File(store, "bcs.duapp.com/example-bucket/log/carspirit").listFiles();
        // Exactly one file landed under the bucket's log folder.
        assertEquals(1, sent.length);
        // The upload is named after the contact without its trailing space, followed by _log_.
        assertTrue(sent[0].getName().startsWith("13800001111_log_"));
        try (ZipFile zip = new ZipFile(sent[0])) {
            assertTrue(zip.stream().anyMatch(e -> e.getName().endsWith(".txt")));
        }
        // substring(12) drops the 11-digit contact plus its underscore, leaving the local zip's
        // name; that file must be gone once the upload is done.
        assertFalse(new File(VLog.getLogFileSavePath(), sent[0].getName().substring(12)).exists()); // zip removed

        // while logs don't go to files there is no button
        VLog.enableLogToFile(false);
        // A new screen is built because the button's visibility is settled when the screen is
        // created.
        FeedbackSettingActivity f2 = Robolectric.buildActivity(FeedbackSettingActivity.class).setup().get();
        assertEquals(View.GONE, f2.findViewById(ViewIds.btn_submit_log).getVisibility());
        // The contact is stored and restored exactly as typed, trailing space included.
        assertEquals("13800001111 ", ((EditText) f2.findViewById(ViewIds.edittext_contact)).getText().toString());
    }

    @Test
    public void aboutShowsVersionsAndANewerVersionIsDownloadedAndInstalled() throws Exception {
        // The device links so the about screen can show its version.
        VtcpDevice dev = new VtcpDevice(RuntimeEnvironment.getApplication());
        // The update server has to be up before the check-update tap.
        UpdateServer.start();
        SettingActivity s = settings();
        dev.link();
        assertTrue(until(() -> dev.ops().contains(0x0a)));
        AboutActivity about = open(s, ViewIds.layout_setting_about, AboutActivity.class);
        assertEquals("1.0", ((TextView) about.findViewById(ViewIds.textview_app_version)).getText().toString());
        assertEquals(dev.version, ((TextView) about.findViewById(ViewIds.textview_device_version)).getText().toString());

        about.findViewById(ViewIds.button_check_update).performClick();
        // The check runs off the main thread, so the update dialog is polled for.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof SoftwareUpdateDialog));
        SoftwareUpdateDialog update = (SoftwareUpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(update).getMessage().toString().contains("1.1"));
        update.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Intent install = null;
        // The download and the install start happen asynchronously, so the started-activity queue
        // is polled for up to 100 rounds.
        for (int i = 0; i < 100 && install == null; i++) {
            TestApp.idle(100);
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The last dialog after the download is its progress dialog, expected at 100 and already
        // dismissed.
        android.app.ProgressDialog progress = (android.app.ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (ZipFile apk = new ZipFile(install.getData().getPath())) {
            // The downloaded package is a zip whose release.txt names the offered release, which
            // the update dialog showed as 1.1.
            assertTrue(new String(apk.getInputStream(apk.getEntry("release.txt")).readAllBytes(), "UTF-8").contains("|2|1.1|"));
        }
    }

    @Test
    public void anInstalledVersionThatIsNotOlderIsUpToDate() throws Exception {
        UpdateServer.start();
        SettingActivity s = settings();
        PackageManager pm = s.getPackageManager();
        PackageInfo info = pm.getPackageInfo(s.getPackageName(), 0);
        // Raising the installed versionCode to 2 makes the app no older than the offered release,
        // so the check toasts instead of offering an update.
        info.versionCode = 2;
        shadowOf(pm).installPackage(info);
        AboutActivity about = open(s, ViewIds.layout_setting_about, AboutActivity.class);
        about.findViewById(ViewIds.button_check_update).performClick();
        assertTrue(until(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(about.getString(com.cyviren.carspirit.common.StringResources.software_uptodate), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SoftwareUpdateDialog);
    }
}
