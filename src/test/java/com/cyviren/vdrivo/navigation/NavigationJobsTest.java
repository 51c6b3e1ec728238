/*
 * End-to-end Robolectric tests of the navigation features. They cover a location fix reaching the
 * home header and preferences, and downloading, installing and removing a navigator chosen in
 * settings. They also cover starting guidance and bringing the navigator to front, voice
 * navigation driven by a simulated VtcpDevice, and quick-navigation places picked on a map or
 * found by search. Static helpers advance TestApp in 100 ms steps. They poll for started
 * activities, spoken text or device ops up to 100 times, and hand activity results back manually.
 * Every test starts the app itself, and the @After hook destroys any remaining service.
 */
package com.cyviren.vdrivo.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.carspirit.TestApp;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.ChannelMainActivity;
import com.cyviren.carspirit.common.action.shortcut.InstanceVoiceNavigationActionActivity;
import com.cyviren.carspirit.common.action.shortcut.QuickNavigationActionActivity;
import com.cyviren.carspirit.common.setting.SettingActivity;
import com.cyviren.carspirit.common.ui.BringNavigatorToFrontActivity;
import com.cyviren.remote.VtcpDevice;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.quicknavigation.QuickNavigationAction;
import com.cyviren.vdrivo.location.GeoPoint;
import com.cyviren.vdrivo.location.LocationHistory;
import com.cyviren.vdrivo.navigation.baidunavisdk.BNavigatorActivity;
import com.cyviren.vdrivo.navigation.baidunavisdk.BaiduNaviSDKNavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.List;

/** The navigation jobs from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class NavigationJobsTest {
    /**
     * Application context from TestApp, used for preferences, system services, broadcasts and the
     * package manager.
     */
    private final Context app = TestApp.app();

    /** The service ends with the test, so a test after it that starts no app of its own finds none. */
    @After
    public void stop() {
        if (VDrivoService.getInstance() != null) VDrivoService.getInstance().onDestroy();
    }

    @Before
    public void grantLocation() {
        // Both location permissions are granted before each test, so the app's location requests
        // are allowed under Robolectric.
        shadowOf(TestApp.app()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /**
     * Simulates a network-provider fix at the given coordinates, stamped with the current time,
     * then idles 100 ms so the app can react.
     */
    static void fix(double lat, double lng) {
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) TestApp.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        TestApp.idle(100);
    }

    /** The next activity of class c started, run until resumed (openFor: the next one started for a result by caller). */
    static <T extends Activity> T open(Class<T> c) {
        // setup() drives the activity through create, start and resume. If started() finds no
        // start, it returns null and the activity is built without that intent.
        return Robolectric.buildActivity(c, started(c)).setup().get();
    }

    /**
     * Takes the next activity that caller started for a result and stores its intent in asked[0],
     * which returnTo needs later. It then builds whatever class the intent's component names.
     */
    static Activity openFor(Activity caller, Intent[] asked) throws Exception {
        asked[0] = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(Class.forName(asked[0].getComponent().getClassName()).asSubclass(Activity.class), asked[0]).setup().get();
    }

    static void returnTo(Activity caller, Intent asked, Activity called) {
        // Hands the called activity's result code and data back to caller as the answer to asked,
        // then idles so the caller can act on it.
        shadowOf(caller).receiveResult(asked, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
        TestApp.idle(100);
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static void until(java.util.function.BooleanSupplier done) {
        // Polls at most 100 times with 100 ms idles between, about ten seconds of simulated time.
        // It returns quietly on timeout, so the next assertion reports the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) TestApp.idle(100);
    }

    /** The next start of an activity of class c (null: of any), waited for; starts of others are passed over. */
    static Intent started(Class<?> c) {
        // A non-matching start uses up one of the 100 tries without idling. An empty queue idles
        // before trying again.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(TestApp.app()).getNextStartedActivity();
            if (next != null && (c == null || next.getComponent() != null && c.getName().equals(next.getComponent().getClassName()))) return next;
            if (next == null) TestApp.idle(100);
        }
        return null;
    }

    /**
     * Returns an empty string when nothing has been spoken, so callers can test the text without a
     * size check.
     */
    static String last() { return spoken().isEmpty() ? "" : spoken().get(spoken().size() - 1); }

    /**
     * Reads from the most recently created TextToSpeech each time, so it follows the engine the
     * app made last.
     */
    static List<String> spoken() { return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList(); }

    static LocationHistory history() {
        // Looks up the action registered under 100009 in the service's command processor and takes
        // its data provider as the place history.
        return ((QuickNavigationAction) TestApp.service().getCommandProcessor().getAction(100009)).getDataProvider();
    }

    /** The speech engine reports itself ready, as the system's does after start. */
    static ChannelMainActivity start() throws Exception {
        ChannelMainActivity home = TestApp.start();
        // 0 is TextToSpeech.SUCCESS, so the app sees the engine as ready to speak.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(0);
        return home;
    }

    static void link(VtcpDevice dev) {
        // Links the device, then waits until it has recorded op 0x0a among the ops it received.
        dev.link();
        until(() -> dev.ops().contains(0x0a));
    }

    @Test
    public void locationIsKeptAndItsCityShownInTheHomeHeader() throws Exception {
        ChannelMainActivity home = TestApp.start();
        // Guangzhou coordinates. The header and preferences must then show the city name 广州.
        fix(23.1065, 113.3246);
        assertEquals("广州", text(home, ViewIds.textview_city));
        assertEquals("广州", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_current_city", null));
        // The latitude is stored as an int in millionths of a degree: 23.1065 becomes 23106500.
        assertEquals(23106500, PreferenceManager.getDefaultSharedPreferences(app).getInt("pref_current_latitude", 0));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getString("pref_current_address", "").contains("阅江西路"));
    }

    @Test
    public void aNavigatorChosenInSettingsIsDownloadedInstalledAndKept() throws Exception {
        // External storage is mounted so the navigator download has a place to write the APK.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        TestApp.start().findViewById(ViewIds.imageview_setting).performClick();
        Activity settings = open(SettingActivity.class);
        settings.findViewById(ViewIds.layout_setting_navigation).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 of the navigator chooser; the following prompt must mention Amap.
        choice.getListView().setItemChecked(2, true);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(100);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(prompt).getMessage().toString().contains("Amap"));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download ends by starting a package-archive install, and the APK file it points to
        // must be non-empty.
        Intent install = started(null);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertTrue(apk.length() > 0);
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notices).getAllNotifications().stream().anyMatch(n -> String.valueOf(n.extras.get(Notification.EXTRA_TITLE)).contains("Amap")));
        // Installing a package and broadcasting PACKAGE_ADDED stands in for the user finishing the
        // install.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.versionCode = 441;
        shadowOf(app.getPackageManager()).installPackage(amap);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.autonavi.minimap")));
        TestApp.idle(100);
        NavigationManager navigation = TestApp.service().getNavigator();
        assertTrue(navigation.availablePackages.contains("com.autonavi.minimap"));
        // The same choice is made again now that the package is present, so this time it is
        // selected instead of downloaded.
        settings.findViewById(ViewIds.layout_setting_navigation).performClick();
        choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().setItemChecked(2, true);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(100);
        assertEquals("com.autonavi.minimap", navigation.getCurrentNavigator().getPackageName());
        assertEquals("Amap", ((TextView) settings.findViewById(ViewIds.layout_setting_navigation).findViewById(ViewIds.textview_setting_value)).getText().toString());
        // The first file in the files directory named navigation_manager.* must hold the chosen
        // package name.
        File saved = app.getFilesDir().listFiles((d, n) -> n.startsWith("navigation_manager."))[0];
        assertTrue(new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8").contains("com.autonavi.minimap"));
        // Removing the package and broadcasting PACKAGE_REMOVED must drop it from the available
        // list.
        shadowOf(app.getPackageManager()).deletePackage("com.autonavi.minimap");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.autonavi.minimap")));
        TestApp.idle(100);
        assertFalse(navigation.availablePackages.contains("com.autonavi.minimap"));
    }

    @Test
    public void aPlaceIsNavigatedToWhileTheDeviceIsLinkedAndTheNavigatorBroughtToFront() throws Exception {
        VtcpDevice dev = new VtcpDevice(app);
        ChannelMainActivity home = start();
        link(dev);
        NavigationManager navigation = TestApp.service().getNavigator();
        // Starting navigation must put the place at the top of the history and speak its name.
        navigation.startNavigation("广州塔", "阅江西路222号", new GeoPoint(23.106414, 113.32453));
        TestApp.idle(100);
        assertEquals("广州塔", history().getEntries().get(0).getTitle());
        assertTrue(last().contains("广州塔"));
        // The navigation activity is opened as started. It must in turn start BNavigatorActivity,
        // which is then paused and stopped while navigation stays active.
        open(BaiduNaviSDKNavigationActivity.class);
        Intent guidance = started(BNavigatorActivity.class);
        Robolectric.buildActivity(BNavigatorActivity.class, guidance).setup().pause().stop();
        assertTrue(navigation.isNavigating());
        ListView channels = home.findViewById(ViewIds.listview_channel);
        shadowOf(channels).populateItems();
        // Row 1's first channel button must start BringNavigatorToFrontActivity, which starts
        // BNavigatorActivity again.
        channels.getChildAt(1).findViewById(ViewIds.layout_channel_button_1).performClick();
        TestApp.idle(100);
        open(BringNavigatorToFrontActivity.class);
        assertNotNull(started(BNavigatorActivity.class));
    }

    /**
     * Returns 32000 little-endian 16-bit samples, two seconds at 16 kHz. Samples 4800 to 17599
     * (0.3 s to 1.1 s) hold a 440 Hz sine at amplitude 8000, with silence before and after.
     */
    static byte[] speech() {
        byte[] b = new byte[64000];
        for (int i = 4800; i < 17600; i++) {
            short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000));
            // Low byte first, then high byte.
            b[2 * i] = (byte) v;
            b[2 * i + 1] = (byte) (v >> 8);
        }
        return b;
    }

    @Test
    public void aPlaceSpokenAfterTheVoiceNavigationKeyIsFoundInItsCityAndNavigatedTo() throws Exception {
        VtcpDevice dev = new VtcpDevice(app);
        start();
        link(dev);
        // Primes com.iflytek.Utterance with the phrase that the spoken prompts below are expected
        // to start with.
        com.iflytek.Utterance.set("广州市广州塔");
        dev.press(1006);
        TestApp.idle(200);
        Activity screen = open(InstanceVoiceNavigationActionActivity.class);
        // The audio is sent only once the device reports audioOn, after the voice screen has
        // opened.
        until(() -> dev.audioOn);
        dev.sendAudio(speech());
        until(() -> last().contains("Press OK"));
        assertTrue(last().startsWith("广州市广州塔"));
        // Key 1005 is pressed where the spoken prompt asks for OK. The next prompt must name the
        // place, and the list must hold exactly one result.
        dev.press(1005);
        until(() -> last().startsWith("广州塔"));
        ListView places = screen.findViewById(ViewIds.list);
        assertEquals(1, places.getAdapter().getCount());
        // A second 1005 must start navigation and record the place in the history.
        dev.press(1005);
        assertNotNull(started(BaiduNaviSDKNavigationActivity.class));
        assertEquals("广州塔", history().getEntries().get(0).getTitle());
    }

    /** A tap, or a long press when held for ms. */
    static void touch(View v, float x, float y, long ms) {
        // Both events share downTime t, so the view sees one gesture. Idling ms between them lets
        // long-press timing run.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        TestApp.idle(ms);
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        TestApp.idle(100);
    }

    static View row(ListView list, int position) {
        // Lays out the list's rows so getChildAt returns a view for the position.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    @Test
    public void placesPickedOnTheMapOrFoundBySearchAreListedEditedAndNavigatedTo() throws Exception {
        VtcpDevice dev = new VtcpDevice(app);
        ChannelMainActivity home = start();
        link(dev);
        // A Shenzhen fix; the map is expected to open titled with the street address near it.
        fix(22.5431, 114.0579);
        // A long press on shortcut slot 1 opens a chooser, and the row titled "Quick navigation"
        // is clicked to assign it. row() lays out the list again for each lookup.
        home.findViewById(ViewIds.layout_shortcut_action_1).performLongClick();
        ListView shortcuts = ShadowDialog.getLatestDialog().findViewById(ViewIds.listview_song);
        for (int i = 0; i < shortcuts.getAdapter().getCount(); i++) {
            if (((TextView) row(shortcuts, i).findViewById(ViewIds.textview_name)).getText().toString().equals("Quick navigation")) row(shortcuts, i).performClick();
        }
        home.findViewById(ViewIds.layout_shortcut_action_1).performClick();
        TestApp.idle(100);
        Activity quick = open(QuickNavigationActionActivity.class);
        ListView list = quick.findViewById(ViewIds.list);
        Intent[] asked = new Intent[1];
        quick.findViewById(ViewIds.button_add_location).performClick();
        // The map is opened for a result and given a second of idle time to place itself at the
        // current fix.
        Activity map = openFor(quick, asked);
        TestApp.idle(1000);
        assertEquals("深圳市福田区福中三路", text(map, ViewIds.textview_location_title));
        for (int i = 0; i < 3; i++) map.findViewById(ViewIds.imagebutton_zoom_out).performClick();
        View mapView = map.findViewById(ViewIds.bmapView);
        // After three zoom-outs, a tap at the centre must pick a named place. A one-second press
        // at the top centre must pick a district instead.
        touch(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f, 0);
        assertEquals("市民中心", text(map, ViewIds.textview_location_title));
        touch(mapView, mapView.getWidth() / 2f, 0, 1000);
        assertEquals("深圳市福田区", text(map, ViewIds.textview_location_title));
        map.findViewById(ViewIds.textview_set_destination_btn).performClick();
        returnTo(quick, asked[0], map);
        // The adapter holds one row more than the saved places, so count minus one is the number
        // of places.
        assertEquals(1, list.getAdapter().getCount() - 1);

        quick.findViewById(ViewIds.button_add_location).performClick();
        Intent[] mapAsked = new Intent[1];
        map = openFor(quick, mapAsked);
        map.findViewById(ViewIds.edittext_searchbox_search_input).performClick();
        // asked is reused for the search screen while mapAsked keeps the map's request. Both are
        // outstanding at once, and each result must reach the right caller.
        Activity search = openFor(map, asked);
        ((TextView) search.findViewById(ViewIds.edittext_searchbox_search_input)).setText("广州");
        TestApp.idle(100);
        ListView suggestions = search.findViewById(ViewIds.listview_map_search);
        // Typing the city name must give two suggestions; the first leads the map to 广州塔.
        assertEquals(2, suggestions.getAdapter().getCount());
        shadowOf(suggestions).performItemClick(0);
        returnTo(map, asked[0], search);
        assertEquals("广州塔", text(map, ViewIds.textview_location_title));
        map.findViewById(ViewIds.textview_set_destination_btn).performClick();
        returnTo(quick, mapAsked[0], map);
        assertEquals("广州塔", history().getEntries().get(0).getTitle());
        assertEquals(2, list.getAdapter().getCount() - 1);

        // A long press on row 1 followed by the remove button must delete one place. The entry
        // left is 广州塔, so the map-picked place is the one removed.
        row(list, 1).performLongClick();
        quick.findViewById(ViewIds.button_remove).performClick();
        TestApp.idle(100);
        assertEquals(1, history().getEntries().size());
        assertEquals("广州塔", history().getEntries().get(0).getTitle());
        // Tapping the remaining place must start navigation.
        row(list, 0).performClick();
        assertNotNull(started(BaiduNaviSDKNavigationActivity.class));
    }
}
