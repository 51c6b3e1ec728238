// Stand-in for the Baidu navigation SDK: its settings, kept in the SharedPreferences file "navi_sdk".
package com.baidu.navisdk.util.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) { prefs = context.getSharedPreferences("navi_sdk", Context.MODE_PRIVATE); }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) instance = new PreferenceHelper(context.getApplicationContext());
        return instance;
    }

    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
}
