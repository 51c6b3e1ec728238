// Stand-in for the outside servers of the music and info channels, which can't be had: the album
// catalogue (ChannelInfoClient: categories, category albums, search, album tracks and their audio
// files), the hot music list and the stock quotes. It serves them on the ReplacementServer from
// its data file channels.txt: pages and search computed, quotes computed from the previous close
// and the clock, audio files made as short PCM WAV tones and sent with their Content-Length.
// start() points the app at it through the system properties channel.api.url, music.api.url and
// stock.api.url (defaults: the addresses that the code names).
package com.cyviren.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ChannelServer implements HttpHandler {
    public static final int ALBUM_PAGE = 3, TRACK_PAGE = 4;
    private static final List<String[]> records = new ArrayList<String[]>();
    private static String base;

    /** Starts the service once and points the app's three settings at it; returns the base URL. */
    public static synchronized String start() {
        if (base == null) {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        ChannelServer.class.getResourceAsStream("channels.txt"), "UTF-8"));
                for (String line; (line = in.readLine()) != null; )
                    if (!line.startsWith("#") && line.contains("|")) records.add(line.split("\\|"));
                in.close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            ChannelServer server = new ChannelServer();
            for (String path : new String[] {"/chezai", "/music", "/stock", "/audio", "/cover"})
                ReplacementServer.handle(path, server);
            base = ReplacementServer.start();
        }
        System.setProperty("channel.api.url", base + "/chezai");
        System.setProperty("music.api.url", base + "/music");
        System.setProperty("stock.api.url", base + "/stock");
        return base;
    }

    static List<String[]> find(String kind) {
        List<String[]> list = new ArrayList<String[]>();
        for (String[] r : records) if (r[0].equals(kind)) list.add(r);
        return list;
    }

    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = ReplacementServer.query(ex);
        try {
            if (path.startsWith("/cover/")) {
                // /cover/<id>.png: a square in a colour of its own
                java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics g = img.getGraphics();
                g.setColor(new java.awt.Color(Integer.parseInt(path.substring(7).replace(".png", "")) * 2654435 & 0xffffff));
                g.fillRect(0, 0, 48, 48);
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(img, "png", png);
                ReplacementServer.send(ex, 200, "image/png", png.toByteArray());
                return;
            }
            if (path.startsWith("/audio/")) {
                // /audio/<seconds>_<sample rate>_<tone Hz>.wav
                String[] f = path.substring(7).replace(".wav", "").split("_");
                ReplacementServer.send(ex, 200, "audio/wav", wav(Integer.parseInt(f[0]),
                        Integer.parseInt(f[1]), Integer.parseInt(f[2])));
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/stock/")) {
                String body = name.equals("quotes") ? quotes(q.get("list")) : suggest(q.get("key"));
                ReplacementServer.send(ex, 200, "text/plain; charset=utf-8", body.getBytes("UTF-8"));
                return;
            }
            JSONArray list = new JSONArray();
            JSONObject reply = new JSONObject().put("ret", 0).put("list", list);
            if (name.equals("get_category")) {
                for (String[] c : find("category"))
                    list.put(new JSONObject().put("id", Integer.parseInt(c[1])).put("title", c[2])
                            .put("coverPath", base + "/cover/" + c[1] + ".png"));
            } else if (name.equals("get_category_albums") || name.equals("search_albums")) {
                List<String[]> hits = new ArrayList<String[]>();
                for (String[] a : find("album"))
                    if (name.equals("search_albums") ? a[3].toLowerCase(Locale.US).contains(q.get("q").toLowerCase(Locale.US))
                            : a[2].equals(q.get("category_id"))) hits.add(a);
                // search pages count from 0 (as the search screen asks), category pages from 1
                int page = Integer.parseInt(q.get("page")), from = (name.equals("search_albums") ? page : Math.max(1, page) - 1) * ALBUM_PAGE;
                for (int i = from; i < Math.min(hits.size(), from + ALBUM_PAGE); i++)
                    list.put(album(hits.get(i)));
            } else if (name.equals("get_album_tracks")) {
                tracks(q.get("album_id"), Math.max(1, Integer.parseInt(q.get("page"))), reply);
            } else if (name.equals("get_hot_list")) {
                for (String[] h : find("hot"))
                    list.put(new JSONObject().put("title", h[2]).put("songid", Integer.parseInt(h[1])));
            } else if (name.equals("get_song_info")) {
                for (String[] h : find("hot"))
                    if (h[1].equals(q.get("songid"))) for (String rate : h[5].split(","))
                        list.put(new JSONObject().put("songId", Long.parseLong(h[1])).put("songName", h[2])
                                .put("artistName", h[3]).put("time", Integer.parseInt(h[4])).put("rate", Integer.parseInt(rate))
                                .put("songLink", base + "/audio/" + h[4] + "_" + Integer.parseInt(rate) * 1000 / 16 + "_" + (200 + Integer.parseInt(h[1]) % 50 * 10) + ".wav"));
            } else {
                ReplacementServer.send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            ReplacementServer.send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes("UTF-8"));
        } catch (JSONException | RuntimeException e) {
            ReplacementServer.send(ex, 400, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    private static JSONObject album(String[] a) throws JSONException {
        return new JSONObject().put("albumId", Integer.parseInt(a[1])).put("categoryId", Integer.parseInt(a[2]))
                .put("title", a[3]).put("coverSmallUrl", base + "/cover/" + a[1] + ".png");
    }

    /** One page of an album's tracks: track n (1..count) is a tone of 1 + n % 2 seconds, made n days after the album's first day. */
    private static void tracks(String albumId, int page, JSONObject reply) throws JSONException {
        for (String[] a : find("album")) {
            if (!a[1].equals(albumId)) continue;
            int count = Integer.parseInt(a[4]);
            reply.put("pageId", page).put("maxPageId", (count + TRACK_PAGE - 1) / TRACK_PAGE);
            Calendar day = Calendar.getInstance();
            try {
                day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(a[5]));
            } catch (java.text.ParseException e) {
                throw new IllegalArgumentException(e);
            }
            SimpleDateFormat created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (int n = (page - 1) * TRACK_PAGE + 1; n <= Math.min(count, page * TRACK_PAGE); n++) {
                Calendar c = (Calendar) day.clone();
                c.add(Calendar.DAY_OF_MONTH, n);
                int seconds = 1 + n % 2;
                String audio = base + "/audio/" + seconds + "_8000_" + (300 + 20 * n);
                reply.getJSONArray("list").put(new JSONObject().put("trackId", Integer.parseInt(a[1]) * 1000 + n)
                        .put("title", a[3] + " " + n).put("albumTitle", a[3]).put("duration", (double) seconds)
                        .put("trackCreatedAt", created.format(c.getTime()))
                        .put("playUrl32", audio + ".wav").put("playUrl64", audio + ".wav"));
            }
        }
        if (!reply.has("pageId")) reply.put("ret", 404);
    }

    /** Quote lines: name, open, previous close, price, high, low; the price moves with the minute of the day. */
    static String quotes(String codes) {
        StringBuilder out = new StringBuilder();
        Calendar now = Calendar.getInstance();
        double swing = Math.sin((now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) / 30.0) * 0.02;
        for (String code : codes.split(","))
            for (String[] s : find("stock"))
                if (s[1].equals(code)) {
                    double prev = Double.parseDouble(s[3]), price = prev * (1 + swing);
                    out.append(String.format(Locale.US, "var hq_str_%s=\"%s,%.2f,%.2f,%.2f,%.2f,%.2f\";", code, s[2],
                            prev, prev, price, Math.max(prev, price), Math.min(prev, price)));
                }
        return out.toString();
    }

    /** Suggestions for the digits typed: display code, type, display code, code, name per record. */
    static String suggest(String key) {
        StringBuilder out = new StringBuilder();
        for (String[] s : find("stock"))
            if (s[5].contains(key) || s[1].contains(key))
                out.append(out.length() == 0 ? "" : ";").append(s[5]).append(',').append(s[4]).append(',')
                        .append(s[5]).append(',').append(s[1]).append(',').append(s[2]);
        return "var suggestvalue=\"" + out + "\";";
    }

    /** A mono 16-bit PCM WAV tone. */
    public static byte[] wav(int seconds, int rate, int hz) {
        int samples = seconds * rate;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / rate)));
        return b.array();
    }
}
