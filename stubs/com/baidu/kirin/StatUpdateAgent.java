// Stand-in for the Baidu kirin update SDK (StatUpdateAgent): asks an update server with one HTTP GET.
// The base address is the default shared preference "update_server_url" (default: the system
// property update.server.url, else http://127.0.0.1:8080/, since the code names none). Request:
// GET <base>checkupdate?package=<name>&versioncode=<n>&versionname=<s>; answer: a JSON object whose
// fields (buildid, version, appname, appurl, note) are handed on as strings. A newer version is one
// whose buildid is above the installed versionCode. The listener is called on the main thread.
package com.baidu.kirin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.baidu.kirin.objects.KirinCheckState;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

public class StatUpdateAgent {
    public static final String SERVER_PREF = "update_server_url";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    /** @param silent asks for no SDK screens; the stand-in shows none anyway. */
    public static void checkUpdate(final Context context, boolean silent, final CheckUpdateListener listener) {
        final String base = PreferenceManager.getDefaultSharedPreferences(context).getString(SERVER_PREF,
                System.getProperty("update.server.url", DEFAULT_SERVER));
        new Thread(new Runnable() {
            public void run() {
                final HashMap<String, String> map = new HashMap<String, String>();
                KirinCheckState state = KirinCheckState.ERROR_CHECK_VERSION;
                try {
                    PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    String url = Uri.parse(base).buildUpon().appendPath("checkupdate")
                            .appendQueryParameter("package", pi.packageName)
                            .appendQueryParameter("versioncode", String.valueOf(pi.versionCode))
                            .appendQueryParameter("versionname", pi.versionName).build().toString();
                    HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                    con.setConnectTimeout(10000);
                    con.setReadTimeout(10000);
                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = con.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                        in.close();
                        JSONObject json = new JSONObject(out.toString("UTF-8"));
                        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                            String key = it.next();
                            map.put(key, json.getString(key));
                        }
                        state = json.optInt("buildid", 0) > pi.versionCode
                                ? KirinCheckState.NEWER_VERSION_FOUND : KirinCheckState.ALREADY_UP_TO_DATE;
                    }
                    con.disconnect();
                } catch (Exception e) {
                    android.util.Log.w("StatUpdateAgent", "update check failed: " + e);
                }
                final KirinCheckState result = state;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        listener.checkUpdateResponse(result, map);
                    }
                });
            }
        }).start();
    }
}
