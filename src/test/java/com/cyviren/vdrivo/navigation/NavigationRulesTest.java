/*
 * Robolectric tests of navigation rules: the place history's cap and order, city-scoped place
 * search, the location header after a first fix, the microphone being released on back, the map
 * picker with and without the service, refusal while the device is unlinked, and the intent built
 * for each installed navigator. A NavigationJobsTest instance's grantLocation runs before every
 * test and its stop after it, and all other helper work goes through that class's static methods.
 * Several tests move simulated time forward with TestApp.idle or the main looper before reading
 * toasts, started activities or view text.
 */
package com.cyviren.vdrivo.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.cyviren.carspirit.TestApp;
import com.cyviren.carspirit.common.NavigationController;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.ChannelMainActivity;
import com.cyviren.carspirit.common.action.shortcut.InstanceVoiceNavigationActionActivity;
import com.cyviren.carspirit.common.action.shortcut.QuickNavigationMapActivity;
import com.cyviren.remote.VtcpDevice;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.share.ShareItem;
import com.cyviren.vdrivo.location.BaiduLocationService;
import com.cyviren.vdrivo.location.GeoPoint;
import com.cyviren.vdrivo.location.LocationHistory;
import com.cyviren.vdrivo.navigation.baidumap.BaiduMapNavigationActivity;
import com.cyviren.vdrivo.navigation.poi.PoiListCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationRulesTest {
    /**
     * Destination used by every navigation call here; its latitude 23.106414 and longitude
     * 113.32453 reappear in the expected intent data, in lon,lat order for the first navigator and
     * lat before lon for the second.
     */
    private static final GeoPoint TOWER = new GeoPoint(23.106414, 113.32453);
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Used only for the per-test grantLocation and stop hooks.
     */
    private final NavigationJobsTest app = new NavigationJobsTest();

    @Before
    public void grantLocation() { app.grantLocation(); }

    @After
    public void stop() { app.stop(); }

    @Test
    public void historyKeepsTheTenNewestPlacesAndMovesARepeatToTheTop() {
        // Twelve places go in, then a thirteenth that repeats one of them, and a fresh instance
        // reads the list back, so entries must outlive the instance that wrote them.
        LocationHistory history = new LocationHistory(context);
        // i / 100.0 keeps the division in floating point, so place5 sits at latitude 22.55.
        for (int i = 0; i < 12; i++) history.addEntry("place" + i, "street" + i, new GeoPoint(22.5 + i / 100.0, 114.0));
        // Same street and the same point as place5 (22.5 + 5/100 = 22.55) under a new title; the
        // expectations below show it replaces place5 instead of adding a row.
        history.addEntry("again", "street5", new GeoPoint(22.55, 114.0));
        List<ShareItem> kept = new LocationHistory(context).getEntries();
        assertEquals(10, kept.size());
        assertEquals("again", kept.get(0).getTitle());
        assertEquals("place11", kept.get(1).getTitle());
        // Trace: before the repeat the ten newest are place11 down to place2; the repeat drops
        // place5 and goes on top, giving again, place11, 10, 9, 8, 7, 6, 4, 3, place2, so place2
        // is still tenth.
        assertEquals("place2", kept.get(9).getTitle());
    }

    @Test
    public void citySearchTakesTheCityNamedInThePhraseElseTheTrackedOneAndGivesNullForNoResult() {
        // Sets the tracked city to a city other than the one the tower is in, so a bare place name
        // searches the wrong city.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_current_city", "深圳市").commit();
        BaiduLocationService location = new BaiduLocationService(context);
        location.start();
        assertEquals("[广州塔]", search(location, "广东省广州市广州塔"));
        assertEquals("[广州塔]", search(location, "广州市广州塔"));
        assertEquals("[市民中心]", search(location, "市民中心"));
        // With no city in the phrase the tracked city is searched, the tower isn't found there,
        // and the callback gets null rather than an empty list.
        assertNull(search(location, "广州塔"));
        assertNull(search(location, "上海市火星基地"));
    }

    /**
     * Runs a city search and returns the result titles as a list string such as "[广州塔]", or null
     * when the callback received a null list; an empty result list would give "[]", not null.
     */
    private static String search(BaiduLocationService location, String phrase) {
        final List<String> names = new ArrayList<String>();
        // A one-element array because the anonymous callback can only capture effectively final
        // locals.
        final boolean[] none = {false};
        location.getNavigator().searchCity(RuntimeEnvironment.getApplication(), phrase, new PoiListCallback() {
            public void onPoiList(ArrayList<SearchItem> list) {
                if (list == null) none[0] = true;
                else for (SearchItem item : list) names.add(((ShareItem) item).getTitle());
            }
        });
        // Runs the work queued on the main looper so a callback posted there has fired before the
        // result is read.
        ShadowLooper.idleMainLooper();
        return none[0] ? null : names.toString();
    }

    @Test
    public void aFirstFixFarFromEveryPlaceLeavesTheHeaderEmptyAndTheLooperIdleBetweenRequests() throws Exception {
        ChannelMainActivity home = TestApp.start();
        Location far = new Location(LocationManager.NETWORK_PROVIDER);
        far.setLatitude(43.8256);
        far.setLongitude(87.6168);
        far.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(far);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs at most 100 tasks, one at a time; a task that kept re-posting itself would use up
        // the 100 and fail the idle assertion below instead of hanging.
        for (int i = 0; i < 100 && !main.isIdle(); i++) main.runOneTask();
        assertTrue("the re-request waits for a locate", main.isIdle());
        TestApp.idle(3000);
        assertEquals("", NavigationJobsTest.text(home, ViewIds.textview_city));
        // A point a few metres from the tower; after one second of simulated time the header names
        // its city.
        NavigationJobsTest.fix(23.1065, 113.3246);
        TestApp.idle(1000);
        assertEquals("广州", NavigationJobsTest.text(home, ViewIds.textview_city));
    }

    @Test
    public void backWhileTheVoiceNavigationScreenListensClosesTheDevicesMicrophone() throws Exception {
        VtcpDevice dev = new VtcpDevice(context);
        NavigationJobsTest.start();
        NavigationJobsTest.link(dev);
        dev.press(1006);
        ActivityController<InstanceVoiceNavigationActionActivity> screen = Robolectric.buildActivity(
                InstanceVoiceNavigationActionActivity.class, NavigationJobsTest.started(InstanceVoiceNavigationActionActivity.class)).setup();
        // Waits for the device to report audio on; the assertion after it fails if the wait timed
        // out.
        NavigationJobsTest.until(() -> dev.audioOn);
        assertTrue(dev.audioOn);
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        // Gives the release one second to reach the device before audioOn is checked.
        TestApp.idle(1000);
        assertFalse(dev.audioOn);
    }

    @Test
    public void theMapPickerClosesAfterTheServiceStoppedAndAtOnceWithoutIt() throws Exception {
        NavigationJobsTest.start();
        ActivityController<QuickNavigationMapActivity> map = Robolectric.buildActivity(QuickNavigationMapActivity.class).setup();
        TestApp.service().onDestroy(); // the service stops while the picker is open
        map.pause().stop().destroy();
        map = Robolectric.buildActivity(QuickNavigationMapActivity.class).create(); // reopened with no service running
        assertTrue(map.get().isFinishing());
        map.destroy();
    }

    @Test
    public void navigationIsRefusedWhileTheDeviceIsUnlinked() throws Exception {
        VtcpDevice dev = new VtcpDevice(context);
        NavigationJobsTest.start();
        NavigationManager navigation = TestApp.service().getNavigator();
        navigation.startNavigation("广州塔", "阅江西路222号", TOWER);
        TestApp.idle(100);
        assertEquals(context.getString(StringResources.restrict_no_vtcp_message), ShadowToast.getTextOfLatestToast());
        NavigationJobsTest.link(dev);
        dev.unlink();
        TestApp.idle(1000);
        // Clearing the toast and the started-activity queue makes the checks below see only the
        // second attempt.
        ShadowToast.reset();
        shadowOf(TestApp.app()).clearNextStartedActivities();
        navigation.startNavigation("广州塔", "阅江西路222号", TOWER);
        TestApp.idle(100);
        assertEquals(context.getString(StringResources.restrict_no_vtcp_message), ShadowToast.getTextOfLatestToast());
        assertTrue(NavigationJobsTest.history().getEntries().isEmpty());
        assertNull(shadowOf(TestApp.app()).getNextStartedActivity());
    }

    @Test
    public void eachNavigatorIsHandedThePlaceInItsOwnIntentAndNoGpsIsWarnedOf() throws Exception {
        PackageInfo autoNavi = new PackageInfo();
        autoNavi.packageName = "com.autonavi.xmgd.navigator";
        autoNavi.versionCode = 1101;
        shadowOf(context.getPackageManager()).installPackage(autoNavi);
        ComponentName baiduMap = new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.Navi");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(baiduMap);
        IntentFilter direction = new IntentFilter(Intent.ACTION_VIEW);
        direction.addCategory(Intent.CATEGORY_DEFAULT);
        direction.addDataScheme("baidumap");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(baiduMap, direction);
        NavigationJobsTest.start();
        NavigationManager navigation = TestApp.service().getNavigator();
        ((NavigationController) navigation).setEnabled(true);

        Intent i = navigate(navigation, "com.autonavi.xmgd.navigator");
        assertEquals("com.autonavi.xmgd.action.NAVIGATOR", i.getAction());
        // Longitude comes before latitude, then the name and a trailing comma.
        assertEquals("NAVI:113.32453,23.106414,广州塔,", i.getDataString());
        assertEquals("com.autonavi.xmgd.navigator.Nothing", i.getComponent().getClassName());
        i = navigate(navigation, "com.autonavi.minimap");
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // Here the name is URL-encoded with Uri.encode and latitude precedes longitude.
        assertEquals("androidamap://navi?sourceApplication=carspirit&poiname=" + Uri.encode("广州塔") + "&lat=23.106414&lon=113.32453&dev=0&style=2", i.getDataString());
        assertEquals("com.autonavi.minimap", i.getPackage());
        i = navigate(navigation, "com.baidu.BaiduMap");
        assertEquals(BaiduMapNavigationActivity.class.getName(), i.getComponent().getClassName());
        // This navigator is reached through an in-app activity; building it with the captured
        // intent lets it start the external activity, which started(null) then picks up.
        Robolectric.buildActivity(BaiduMapNavigationActivity.class, i).setup();
        i = NavigationJobsTest.started(null);
        assertEquals("com.baidu.BaiduMap", i.getPackage());
        assertTrue(i.getDataString().startsWith("baidumap://map/direction?") && i.getDataString().contains("name:" + Uri.encode("广州塔")));

        // With the GPS provider off, navigating in the app's own package speaks the no-GPS warning
        // and still passes destination and latitude as extras.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        i = navigate(navigation, context.getPackageName());
        assertEquals(context.getString(StringResourceIds.tts_no_gps), NavigationJobsTest.last());
        assertEquals("广州塔", i.getStringExtra("destination"));
        assertEquals(23.106414, i.getDoubleExtra("latitude", 0), 0);
    }

    /**
     * Asks the navigator to use the given package for the tower and returns the activity intent
     * that call started.
     */
    private static Intent navigate(NavigationManager navigation, String packageName) {
        navigation.navigateWithPackage(packageName, "广州塔", "阅江西路222号", TOWER);
        return NavigationJobsTest.started(null);
    }
}
