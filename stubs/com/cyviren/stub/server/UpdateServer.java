// Stand-in for the update server that the Baidu kirin update agent asks, which can't be had. It
// serves the releases of its data file updates.txt on the ReplacementServer:
//   GET /update/checkupdate?package=<name> -> the newest release of that package as JSON
//       {buildid, version, appname, appurl, note}; 404 for a package it has no release of;
//   GET /update/apk/<package>_<buildid>.apk -> that release's package file (a zip holding the
//       release's line), sent with its Content-Length.
// start() points the app at it through the system property update.server.url, the kirin stand-in's
// default for the preference update_server_url.
package com.cyviren.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class UpdateServer implements HttpHandler {
    private static final List<String[]> releases = new ArrayList<String[]>();
    private static String base;

    /** Starts the service once and points the app at it; returns its base URL. */
    public static synchronized String start() {
        if (base == null) {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        UpdateServer.class.getResourceAsStream("updates.txt"), "UTF-8"));
                for (String line; (line = in.readLine()) != null; )
                    if (!line.startsWith("#") && line.contains("|")) releases.add(line.split("\\|", 5));
                in.close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            base = ReplacementServer.handle("/update", new UpdateServer()) + "/";
        }
        System.setProperty("update.server.url", base);
        return base;
    }

    /** The newest release of a package, or null. */
    static synchronized String[] newest(String pkg) {
        String[] best = null;
        for (String[] r : releases)
            if (r[0].equals(pkg) && (best == null || Integer.parseInt(r[1]) > Integer.parseInt(best[1]))) best = r;
        return best;
    }

    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.equals("/update/checkupdate")) {
                String[] r = newest(ReplacementServer.query(ex).get("package"));
                if (r == null) {
                    ReplacementServer.send(ex, 404, "text/plain", "no release".getBytes("UTF-8"));
                    return;
                }
                JSONObject json = new JSONObject().put("buildid", r[1]).put("version", r[2]).put("appname", r[3])
                        .put("appurl", base + "apk/" + r[0] + "_" + r[1] + ".apk").put("note", r[4]);
                ReplacementServer.send(ex, 200, "application/json", json.toString().getBytes("UTF-8"));
                return;
            }
            if (path.startsWith("/update/apk/") && path.endsWith(".apk")) {
                String name = path.substring(12, path.length() - 4);
                int cut = name.lastIndexOf('_');
                String[] r = null;
                synchronized (UpdateServer.class) {
                    for (String[] x : releases) if (cut > 0 && x[0].equals(name.substring(0, cut)) && x[1].equals(name.substring(cut + 1))) r = x;
                }
                if (r != null) {
                    ByteArrayOutputStream apk = new ByteArrayOutputStream();
                    ZipOutputStream zip = new ZipOutputStream(apk);
                    zip.putNextEntry(new ZipEntry("release.txt"));
                    zip.write(String.join("|", r).getBytes("UTF-8"));
                    zip.close();
                    ReplacementServer.send(ex, 200, "application/vnd.android.package-archive", apk.toByteArray());
                    return;
                }
            }
            ReplacementServer.send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
        } catch (JSONException e) {
            ReplacementServer.send(ex, 500, "text/plain", e.toString().getBytes("UTF-8"));
        }
    }
}
