/*
 * Tests OnlineSongProvider and SongDownloader directly on a plain Application, against
 * ChannelServer and routes replaced through ReplacementServer. They cover track pages fetched and
 * ordered, the first songs queued for download, next-song choice when a later download failed, a
 * failed page, a body shorter than its declared length, and downloads with Wi-Fi off or absent.
 * setUp and tearDown start and stop the shared downloader, and tearDown removes the routes the
 * tests replaced.
 */
package com.cyviren.carspirit.common.action.channel.online;

import static org.junit.Assert.*;
import static com.cyviren.carspirit.common.action.channel.ChannelJobsTest.until;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyviren.carspirit.TestApp;
import com.cyviren.carspirit.common.player.OnlineSong;
import com.cyviren.carspirit.common.player.Song;
import com.cyviren.stub.server.ChannelServer;
import com.cyviren.stub.server.ReplacementServer;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Track paging, a failed page, a download whose length disagrees, and downloads with Wi-Fi off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnlineRulesTest {
    Context ctx = RuntimeEnvironment.getApplication();
    /**
     * A shared instance: init() and destroy() around each test start and stop it.
     */
    SongDownloader downloader = SongDownloader.getInstance(ctx);
    /**
     * Base URL of the loopback server, which song() puts in front of each download path.
     */
    String base = ChannelServer.start();

    public static void wifi(Context ctx, boolean on) {
        // Sets the Wi-Fi network info: always marked available, connected only when on is true.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                        : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, on));
    }

    @Before
    public void setUp() {
        wifi(ctx, true);
        downloader.init();
    }

    @After
    public void tearDown() {
        downloader.destroy();
        // Replaced routes would outlive the test, so they are restored to ChannelServer's default
        // handling.
        ReplacementServer.remove("/chezai/get_album_tracks");
        ReplacementServer.remove("/bad");
    }

    OnlineSong song(long id, String url) {
        OnlineSong s = new OnlineSong();
        s.id = id;
        s.title = "t" + id;
        s.downloadPath = base + url;
        return s;
    }

    @Test
    public void allTrackPagesAreFetchedInOrderAndTheFirstCountQueued() throws Exception {
        final OnlineSongProvider p = new OnlineSongProvider(ctx, downloader);
        // 9 tracks in pages of 4 means three pages. A download count of 2 queues only the first
        // two songs.
        p.setChannelId(239463); // 9 tracks, pages of 4
        p.setDownloadCount(2);
        p.loadSongs();
        until(() -> p.getFullSongList().size() == 9 && p.getStatus() == OnlineSongProvider.STATUS_READY);
        for (int i = 0; i < 9; i++) {
            OnlineSong s = p.getFullSongList().get(i);
            assertEquals(i, s.songOrder);
            assertEquals("Logic Thinking Complete " + (i + 1), s.title);
            // The first two, the download count, reach status 1; the rest stay at 4.
            assertEquals(i < 2 ? 1 : 4, s.status);
        }
        assertEquals(2, p.mSongs.size());
        // The playable list holds only the downloaded songs, and their files exist on disk.
        assertTrue(new File(p.mSongs.get(0).path).isFile());
    }

    @Test
    public void nextKeepsTheCurrentSongWhileNoLaterOneIsDownloaded() throws Exception {
        final OnlineSongProvider p = new OnlineSongProvider(ctx, downloader);
        p.setChannelId(239463);
        p.setDownloadCount(2);
        p.loadSongs();
        until(() -> p.mSongs.size() == 2 && p.mSongs.stream().allMatch(s -> ((OnlineSong) s).status == 1));
        Song first = p.getCurrentSong();
        ((OnlineSong) p.mSongs.get(1)).status = 3; // its download failed
        assertSame(first, p.getNextSong());
        assertSame(first, p.getNextSong());
        assertSame(first, p.getCurrentSong());
    }

    @Test
    public void aFailedPageStoresNothingAndEndsTheWait() throws Exception {
        final AtomicInteger pages = new AtomicInteger();
        ReplacementServer.handle("/chezai/get_album_tracks", ex -> {
            pages.incrementAndGet();
            // Page 2 answers 500. The count must stay at 2, so page 3 is never requested.
            if (ReplacementServer.query(ex).get("page").equals("2")) ReplacementServer.send(ex, 500, "text/plain", new byte[0]);
            else new ChannelServer().handle(ex);
        });
        OnlineSongProvider p = new OnlineSongProvider(ctx, downloader);
        p.setChannelId(239463);
        p.loadSongs();
        until(() -> pages.get() == 2);
        // Extra time lets any further request show up before the count is checked.
        TestApp.idle(500);
        assertTrue(pages.get() == 2 && p.getFullSongList().isEmpty());
        // Pages fetched before the failure are not kept, and the status is back to UNKNOWN.
        assertEquals(OnlineSongProvider.STATUS_UNKNOWN, p.getStatus());
    }

    @Test
    public void aDownloadWhoseLengthDisagreesFailsAndLeavesNoFile() throws Exception {
        ReplacementServer.handle("/bad", ex -> {
            // Declares 2000 bytes but sends 1000 and closes, so the body ends short.
            ex.sendResponseHeaders(200, 2000);
            ex.getResponseBody().write(new byte[1000]);
            ex.close();
        });
        OnlineSong s = song(1, "/bad/a.wav");
        downloader.download(s);
        until(() -> s.status == 3);
        // The partial file is removed from the song folder.
        assertEquals(0, ctx.getExternalFilesDir("song").listFiles().length);
    }

    @Test
    public void withWifiOffDownloadsFailAtOnceWithoutARequest() throws Exception {
        final AtomicInteger requests = new AtomicInteger();
        ReplacementServer.handle("/bad", ex -> {
            requests.incrementAndGet();
            ReplacementServer.send(ex, 200, "audio/wav", new byte[10]);
        });
        wifi(ctx, false);
        OnlineSong a = song(2, "/bad/a.wav"), b = song(3, "/bad/b.wav"), c = song(4, "/bad/c.wav");
        for (OnlineSong s : new OnlineSong[] {a, b, c}) downloader.download(s);
        until(() -> a.status == 3 && b.status == 3 && c.status == 3);
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, null); // a device without Wi-Fi
        OnlineSong d = song(5, "/bad/d.wav");
        downloader.download(d);
        until(() -> d.status == 3);
        // No request reaches the server in either case.
        assertEquals(0, requests.get());
    }
}
