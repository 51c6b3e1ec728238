package com.cyviren.vdrivo.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.share.ShareItem;
import com.cyviren.vdrivo.location.BaiduLocationService;
import com.cyviren.vdrivo.location.GeoPoint;
import com.cyviren.vdrivo.location.LocationHistory;
import com.cyviren.vdrivo.navigation.poi.PoiListCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void historyKeepsTheTenNewestPlacesAndMovesARepeatToTheTop() {
        LocationHistory history = new LocationHistory(context);
        for (int i = 0; i < 12; i++) history.addEntry("place" + i, "street" + i, new GeoPoint(22.5 + i / 100.0, 114.0));
        history.addEntry("again", "street5", new GeoPoint(22.55, 114.0));
        List<ShareItem> kept = new LocationHistory(context).getEntries();
        assertEquals(10, kept.size());
        assertEquals("again", kept.get(0).getTitle());
        assertEquals("place11", kept.get(1).getTitle());
        assertEquals("place2", kept.get(9).getTitle());
    }

    @Test
    public void citySearchTakesTheCityNamedInThePhraseElseTheTrackedOneAndGivesNullForNoResult() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_current_city", "深圳市").commit();
        BaiduLocationService location = new BaiduLocationService(context);
        location.start();
        assertEquals("[广州塔]", search(location, "广东省广州市广州塔"));
        assertEquals("[广州塔]", search(location, "广州市广州塔"));
        assertEquals("[市民中心]", search(location, "市民中心"));
        assertNull(search(location, "广州塔"));
        assertNull(search(location, "上海市火星基地"));
    }

    private static String search(BaiduLocationService location, String phrase) {
        final List<String> names = new ArrayList<String>();
        final boolean[] none = {false};
        location.getNavigator().searchCity(RuntimeEnvironment.getApplication(), phrase, new PoiListCallback() {
            public void onPoiList(ArrayList<SearchItem> list) {
                if (list == null) none[0] = true;
                else for (SearchItem item : list) names.add(((ShareItem) item).getTitle());
            }
        });
        ShadowLooper.idleMainLooper();
        return none[0] ? null : names.toString();
    }
}
