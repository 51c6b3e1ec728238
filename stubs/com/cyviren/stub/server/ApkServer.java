// Stand-in for the navigators' download server (http://downloads.example/navigation_app/), which can't be had: serves
// /navigation_app/<file> on the ReplacementServer for the apps listed in its data file navigation_apps.txt, each made
// as a small zip archive whose AndroidManifest.xml names the app's package and version, sent with its Content-Length.
// start() points the app at it through the system property navigation.app.url (default: the address the code names).
package com.cyviren.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ApkServer implements HttpHandler {
    private static final Map<String, String[]> apps = new HashMap<String, String[]>();
    private static String url;

    /** Starts the service once and points the app's setting at it; returns its URL. */
    public static synchronized String start() {
        if (url == null) {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        ApkServer.class.getResourceAsStream("navigation_apps.txt"), "UTF-8"));
                for (String line; (line = in.readLine()) != null; )
                    if (!line.startsWith("#") && line.contains("|")) apps.put(line.split("\\|")[0], line.split("\\|"));
                in.close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            url = ReplacementServer.handle("/navigation_app", new ApkServer());
        }
        System.setProperty("navigation.app.url", url);
        return url;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String[] app = apps.get(path.substring(path.lastIndexOf('/') + 1));
        if (app == null) {
            ReplacementServer.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
        zip.write(("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + app[1]
                + "\" android:versionCode=\"" + app[2] + "\" android:versionName=\"" + app[3] + "\"/>").getBytes("UTF-8"));
        zip.close();
        ReplacementServer.send(ex, 200, "application/vnd.android.package-archive", bytes.toByteArray());
    }
}
