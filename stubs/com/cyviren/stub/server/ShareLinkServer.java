// Stand-in for the AMap short-link host (the host of the share link in an SMS), which can't be had:
// it answers a short link /amap/.../<id> with the 302 redirect to the AMap URI-API address of the
// shared place (position=longitude,latitude&name=title) that parseLocationShare reads, from its data
// file shares.txt (id|name|latitude|longitude); an unknown id gets 404. start() points the app at
// it through the system property share.link.url (default: the host of the link itself).
package com.cyviren.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class ShareLinkServer implements HttpHandler {
    private static final Map<String, String[]> shares = new HashMap<String, String[]>();
    private static String url;

    /** Starts the service once and points the app's setting at it; returns its address. */
    public static synchronized String start() {
        if (url == null) {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        ShareLinkServer.class.getResourceAsStream("shares.txt"), "UTF-8"));
                for (String line; (line = in.readLine()) != null; ) {
                    String[] r = line.split("\\|");
                    if (!line.startsWith("#") && r.length == 4) shares.put(r[0], r);
                }
                in.close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            url = ReplacementServer.handle("/amap", new ShareLinkServer());
        }
        System.setProperty("share.link.url", url);
        return url;
    }

    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String[] s = shares.get(path.substring(path.lastIndexOf('/') + 1));
        if (s == null) {
            ReplacementServer.send(ex, 404, "text/plain", "no such link".getBytes("UTF-8"));
            return;
        }
        ex.getResponseHeaders().set("Location", "https://uri.amap.com/marker?position=" + s[3] + "," + s[2]
                + "&name=" + URLEncoder.encode(s[1], "UTF-8"));
        ReplacementServer.send(ex, 302, "text/plain", new byte[0]);
    }
}
