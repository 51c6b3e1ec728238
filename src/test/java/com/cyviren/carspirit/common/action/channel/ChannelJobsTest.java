/*
 * Runs the channel features end to end from the home screen that TestApp.start reaches. Each test
 * taps tiles, dialog buttons and list rows, polls with until() while the main looper advances, and
 * checks the channel service, the players, spoken text or stored songs. Before each test, start()
 * turns Wi-Fi on, makes the media player use WAV header lengths and creates the remote device.
 * Helpers such as tile(), row(), next() and press() find views and follow the screens the app
 * opens. next() empties the queue of started activities, so each call sees only screens started
 * since the previous call.
 */
package com.cyviren.carspirit.common.action.channel;

import static com.cyviren.carspirit.common.ViewIds.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.carspirit.TestApp;
import com.cyviren.carspirit.common.action.channel.online.OnlineChannel;
import com.cyviren.carspirit.common.action.channel.online.OnlineRulesTest;
import com.cyviren.carspirit.common.action.channel.online.OnlineSongProvider;
import com.cyviren.carspirit.common.action.channel.stock.AddStockActivity;
import com.cyviren.carspirit.common.action.channel.stock.StockInfoChannelActivity;
import com.cyviren.carspirit.common.player.MusicContentProvider;
import com.cyviren.carspirit.common.player.OnlineSong;
import com.cyviren.carspirit.common.setting.*;
import com.cyviren.carspirit.common.ui.*;
import com.cyviren.carspirit.common.utility.UpdateChannelIntentService;
import com.cyviren.remote.VtcpDevice;
import com.cyviren.stub.server.ChannelServer;
import com.cyviren.stub.server.ReplacementServer;
import com.cyviren.vdrivo.action.ActionBase;

import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** The music and info channels, each from the home screen reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelJobsTest {
    /**
     * The application TestApp signs into; its shadow records the activities and services the app
     * starts, which next() and the alarm test read.
     */
    Application app = TestApp.app();
    /**
     * Remote device the tests link with link() and drive with press(); ops() lists what it has
     * received.
     */
    VtcpDevice dev;
    ChannelMainActivity home;
    /**
     * The home screen's channel service: ids(), findChannel() and getCurrentChannel() all read
     * from it.
     */
    ChannelAction channels;

    @Before
    public void start() throws Exception {
        ChannelServer.start();
        // Wi-Fi must report connected; OnlineRulesTest shows that downloads fail at once without
        // it.
        OnlineRulesTest.wifi(app, true);
        // The player "plays" any WAV file or URL, for the length its header gives.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(wavMs(ds), 0));
        dev = new VtcpDevice(app);
        home = TestApp.start();
        // Reports SUCCESS to the last TextToSpeech instance created, as a ready engine would.
        // spoken() and spoke() read that same instance.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        channels = home.channelService;
    }

    /**
     * Playback length in milliseconds from a canonical 44-byte WAV header: the int at offset 40 is
     * the data size and the one at 28 the byte rate. For example, 88200 data bytes at 44100
     * bytes/s gives 88200*1000/44100 = 2000 ms.
     */
    static int wavMs(Object source) {
        try {
            // Robolectric's DataSource keeps its path in a private field, so it is read by
            // reflection; a plain String path is used as it is.
            Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            String path = source instanceof String ? (String) source : (String) f.get(source);
            // Paths starting with http are read over the network, so streamed songs are measured
            // the same way as local files.
            try (InputStream in = path.startsWith("http") ? new URL(path).openStream() : new FileInputStream(path)) {
                ByteBuffer h = ByteBuffer.wrap(in.readNBytes(44)).order(ByteOrder.LITTLE_ENDIAN);
                // The multiply is done in long so a large data size times 1000 cannot overflow int
                // before the division.
                return (int) (h.getInt(40) * 1000L / h.getInt(28));
            }
        } catch (Exception e) {
            // Any read failure is rethrown unchecked, so the media-info lambda and setup can
            // propagate it.
            throw new IllegalStateException(e);
        }
    }

    /** Idles until cond holds (at most 20 s of the main looper's clock). */
    public static void until(Callable<Boolean> cond) throws Exception {
        // Up to 400 rounds of 50 ms give the 20 s of looper clock; the loop stops at the first
        // true result.
        for (int i = 0; i < 400 && !cond.call(); i++) TestApp.idle(50);
        // The condition is evaluated once more after the loop, so a timeout fails here as an
        // assertion.
        assertTrue(cond.call());
    }

    List<Integer> ids() {
        // Ids in the service's list order, which is also the order of the home grid tiles.
        return channels.getChannels().stream().map(ActionBase::getId).collect(java.util.stream.Collectors.toList());
    }

    /** Tile i of the home grid (three a row, under the header). */
    View tile(int i) {
        ListView list = home.findViewById(listview_channel);
        // Adapter position 0 is the header, so tile i sits in row 1 + i/3 at slot i%3. For
        // example, tile 5 is row 2, slot 2 (layout_channel_button_3).
        View row = list.getAdapter().getView(1 + i / 3, null, list);
        return row.findViewById(new int[] {layout_channel_button_1, layout_channel_button_2,
                layout_channel_button_3}[i % 3]);
    }

    static String text(View v, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The newest screen of class c that the app started, created and shown. */
    <T extends Activity> T next(Class<T> c) {
        // Drains every started intent and keeps the last one for class c, so earlier or unrelated
        // screens are discarded and later calls see only newer starts.
        Intent last = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
            if (i.getComponent().getClassName().equals(c.getName())) last = i;
        assertNotNull(c.getSimpleName() + " started", last);
        // The screen is created from the very intent the app sent, so its extras reach onCreate.
        return Robolectric.buildActivity(c, last).setup().get();
    }

    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        TestApp.idle(100);
    }

    /** Row i of a list whose adapter has the given number of headers. */
    static View row(Activity a, int listId, int i) {
        ListView list = a.findViewById(listId);
        // Positions are shifted past the header views, so i = 0 is the first content row and i =
        // -1 is the last header.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    static void result(Activity to, Activity from) {
        // Hands from's result code and data to `to` as the answer to to's next activity started
        // for result; call it after from has set its result.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The engine ends the utterance it speaks. */
    static void spoke() {
        // The utterance id passed is the count of texts spoken so far, and the last-created
        // TextToSpeech instance is the one that receives it.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getUtteranceProgressListener().onDone(String.valueOf(spoken().size()));
    }

    static List<String> spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    /** The add tile, then the category Audiobooks: its first page of albums. */
    AddChannelAlbumActivity audiobooks() throws Exception {
        // With five channels on the grid, tile 5 is the one after the last channel, the add tile.
        tile(5).performClick();
        Activity categories = next(AddChannelCategoryActivity.class);
        // The category list loads asynchronously, so this waits for more than three rows before
        // reading row 1.
        until(() -> ((ListView) categories.findViewById(listview_channel_category)).getAdapter().getCount() > 3);
        assertEquals("Audiobooks", text(row(categories, listview_channel_category, 1), textview_category_name));
        row(categories, listview_channel_category, 1).performClick();
        AddChannelAlbumActivity albums = next(AddChannelAlbumActivity.class);
        // Returns once the first page holds three albums; the paging test scrolls for more.
        until(() -> albums.albums.size() == 3);
        return albums;
    }

    OnlineChannel subscribe(int albumId, String title) throws Exception {
        // Adds the album through the service as a JSON description, without the add screens.
        channels.addOnlineChannel("{\"albumId\":" + albumId + ",\"title\":\"" + title + "\",\"categoryId\":1}", 1);
        // An online channel's id is 1200000 plus the album id, so album 303 becomes channel
        // 1200303.
        OnlineChannel c = (OnlineChannel) channels.findChannel(1200000 + albumId);
        // Returns only once the song provider reports status 1.
        until(() -> c.getSongProviderStatus() == 1);
        return c;
    }

    @Test
    public void homeGridSwitchesByTapAndKeysAndRemovesOnLongPress() throws Exception {
        // The default grid order; tile 2 is Stocks and tile 3 shows the recommend badge.
        assertEquals(List.of(160001, 160005, 160002, 1439463, 1403355), ids());
        assertEquals("Stocks", text(tile(2), textview_launcher_button));
        assertEquals(View.VISIBLE, tile(3).findViewById(imageview_recommend).getVisibility());
        for (int id : new int[] {layout_shortcut_action_1, layout_shortcut_action_2, layout_shortcut_action_3})
            assertFalse(text(home.findViewById(id), textview_action_name).isEmpty());
        tile(2).performClick();
        assertEquals(160002, channels.getCurrentChannel().getId());
        // The device must have received 0x0a before key presses are sent.
        dev.link();
        until(() -> dev.ops().contains(0x0a));
        // From 160002, code 1003 moves one place earlier in ids() each time (to 160005, then
        // 160001); 1004 then moves one place later.
        dev.press(1003);
        until(() -> channels.getCurrentChannel().getId() == 160005);
        dev.press(1003);
        until(() -> channels.getCurrentChannel().getId() == 160001);
        // Switching channels speaks the new channel's TTS string.
        until(() -> spoken().contains(home.getString(channels.getCurrentChannel().getTTS())));
        dev.press(1004);
        until(() -> channels.getCurrentChannel().getId() == 160005);
        // Long-pressing tile 4 (1403355) opens a dialog whose remove button drops that channel
        // from the service list.
        tile(4).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(button_remove).performClick();
        assertEquals(List.of(160001, 160005, 160002, 1439463), ids());
    }

    @Test
    public void localMusicScansTheChosenFolderAndPlays() throws Exception {
        // Writes four files into the external Music folder: short.wav gets a first wav() argument
        // of 2, the others 61. The toast below expects 2 songs, so short.wav and note.txt are not
        // counted.
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        music.mkdirs();
        for (String name : new String[] {"a.wav", "b.wav", "short.wav", "note.txt"}) {
            File f = new File(music, name);
            java.nio.file.Files.write(f.toPath(), ChannelServer.wav(name.startsWith("s") ? 2 : 61, 2000, 440));
            // The metadata retriever shadow only knows durations registered for a data source, so
            // each file is given the length its header gives.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(f.getPath()),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(wavMs(f.getPath())));
        }
        tile(0).performClick();
        LocalMediaPlaybackActivity player = next(LocalMediaPlaybackActivity.class);
        player.findViewById(imageview_scan_music).performClick();
        // The neutral button of the scan dialog leads to the folder chooser.
        press(AlertDialog.BUTTON_NEUTRAL);
        ChooseScanMusicFolderActivity chooser = next(ChooseScanMusicFolderActivity.class);
        row(chooser, listview_folder, -1).performClick(); // up to "/", then down to the folder
        // For each path segment, the row with that name is clicked to descend into it, and the
        // Music row is ticked instead. The row count is read again on each pass, since each click
        // changes the list.
        for (String dir : music.getPath().substring(1).split("/"))
            for (int i = 0; i < ((ListView) chooser.findViewById(listview_folder)).getAdapter().getCount() - 1; i++) {
                View r = row(chooser, listview_folder, i);
                if (text(r, textview_folder_name).equals(dir))
                    r.findViewById(dir.equals("Music") ? checkbox_item_select : textview_folder_name).performClick();
            }
        chooser.findViewById(button_ok).performClick();
        // The chooser's result goes back to the player, which starts the scan.
        result(player, chooser);
        until(() -> "2 songs found".equals(ShadowToast.getTextOfLatestToast()));
        SongListChannel local = (SongListChannel) channels.findChannel(160001);
        player.findViewById(play_pause).performClick();
        until(() -> local.getMediaPlayer().isPlaying());
        String first = local.getMediaPlayer().getCurrentSong().title;
        player.findViewById(next).performClick();
        // next must reach a different song and keep playing.
        until(() -> !first.equals(local.getMediaPlayer().getCurrentSong().title) && local.getMediaPlayer().isPlaying());
        // The song title shown on the player screen must follow the current song.
        until(() -> local.getMediaPlayer().getCurrentSong().title.equals(text(player.getWindow().getDecorView(), textview_song_title)));
    }

    @Test
    public void anAlbumIsAddedFromItsCategoryDownloadedTwoAtOnceAndPlayed() throws Exception {
        AtomicInteger running = new AtomicInteger(), most = new AtomicInteger();
        // Every /audio request is counted while it runs, and the largest count is kept. The 100 ms
        // sleep makes concurrent downloads overlap before ChannelServer answers.
        ReplacementServer.handle("/audio", ex -> { // counts the downloads at once
            most.accumulateAndGet(running.incrementAndGet(), Math::max);
            try {
                Thread.sleep(100);
                new ChannelServer().handle(ex);
            } catch (InterruptedException e) {
                throw new IOException(e);
            } finally {
                running.decrementAndGet();
            }
        });
        AddChannelAlbumActivity albums = audiobooks();
        LoadMoreListView list = (LoadMoreListView) albums.listView; // the user scrolls to the end
        // A touch scroll followed by a scroll whose visible rows reach the total count is what
        // requests the next page, taking the list from 3 to 5 albums.
        list.onScrollStateChanged(list, LoadMoreListView.SCROLL_STATE_TOUCH_SCROLL);
        list.onScroll(list, 0, 5, 5);
        until(() -> albums.albums.size() == 5);
        // The second album's add button; the new channel's id 1200301 follows from album 301.
        row(albums, listview_channel_category, 1).findViewById(linearlayout_add_album).performClick();
        press(AlertDialog.BUTTON_NEGATIVE); // the default count: 5 of 7
        // The grid is rebuilt by hand here, as the activity is not resumed.
        home.refreshActions(); // back on the home screen: the new tile shows its download
        assertTrue(List.of("Waiting", "Downloading").contains(text(tile(5), textview_channel_status)));
        OnlineChannel album = (OnlineChannel) channels.findChannel(1200301);
        until(() -> album.getSongProviderStatus() == 1);
        // The five queued downloads never ran more than two at a time.
        assertEquals(2, most.get());
        tile(5).performClick();
        OnlineMediaPlaybackActivity player = next(OnlineMediaPlaybackActivity.class);
        until(() -> album.getMediaPlayer().isPlaying());
        assertEquals("Three Kingdoms Told 1", text(player.getWindow().getDecorView(), textview_song_title));
        player.findViewById(imageview_scan_music).performClick(); // subscribe: the rest too
        press(AlertDialog.BUTTON_POSITIVE);
        // Subscribing queues the remaining two, so all seven songs end with status 1.
        until(() -> album.getSongProvider().getSongList().stream().allMatch(s -> ((OnlineSong) s).status == 1));
        assertEquals(7, album.getSongProvider().getSongList().size());
    }

    @Test
    public void aSearchedAlbumPreviewsItsFirstPageAndItsButtonAddsIt() throws Exception {
        audiobooks().findViewById(imageview_search).performClick();
        SearchChannelAlbumActivity search = next(SearchChannelAlbumActivity.class);
        ((TextView) search.findViewById(edittext_searchbox_search_input)).setText("three");
        // The search runs as the text changes; "three" must match one album.
        until(() -> search.albums.size() == 1);
        row(search, listview_channel_category, 0).findViewById(textview_album_name).performClick();
        PreviewMediaPlaybackActivity preview = next(PreviewMediaPlaybackActivity.class);
        // Previewing plays through channel 160004, streaming four songs from the loopback server
        // without adding the album.
        SongListChannel channel = (SongListChannel) channels.findChannel(160004);
        until(() -> channel.getMediaPlayer().isPlaying());
        assertEquals(4, channel.getSongProvider().getSongList().size());
        assertTrue(channel.getMediaPlayer().getCurrentSong().path.startsWith("http://127.0.0.1"));
        preview.findViewById(imageview_scan_music).performClick();
        press(AlertDialog.BUTTON_POSITIVE); // all songs
        // Confirming the preview's button subscribes the album as channel 1200301.
        assertNotNull(channels.findChannel(1200301));
    }

    @Test
    public void hotMusicIsSubscribedOnConfirmAndPlaysTheBestLinks() throws Exception {
        tile(1).performClick();
        // The first tap on the unsubscribed hot tile asks for confirmation; its negative button
        // adds it.
        press(AlertDialog.BUTTON_NEGATIVE); // add
        OnlineChannel hot = (OnlineChannel) channels.findChannel(160005);
        until(() -> hot.getSongProviderStatus() == 1);
        assertEquals(4, hot.getSongProvider().getSongList().size()); // Blue Sky by its 256 kbit/s link
        // One song's download link contains _16000_, the link picked for Blue Sky.
        assertTrue(hot.getSongProvider().getSongList().stream().anyMatch(s -> ((OnlineSong) s).downloadPath.contains("_16000_")));
        tile(1).performClick();
        next(MediaPlaybackActivity.class);
        until(() -> hot.getMediaPlayer().isPlaying());
        Intent open = new Intent(app, MediaPlaybackActivity.class).putExtra("action_id", 160005);
        // Two player screens for the same channel: the older is destroyed after the newer was
        // created. Exiting the channel must still finish the newer one.
        ActivityController<MediaPlaybackActivity> older = Robolectric.buildActivity(MediaPlaybackActivity.class, open).setup();
        MediaPlaybackActivity newer = Robolectric.buildActivity(MediaPlaybackActivity.class, open).setup().get();
        older.pause().stop().destroy(); // the newer screen started before the older one was destroyed
        hot.exit();
        assertTrue(newer.isFinishing());
    }

    @Test
    public void stockQuotesAreSpokenThroughTheNotificationCenterAndStocksAdded() throws Exception {
        dev.link();
        until(() -> dev.ops().contains(0x0a));
        tile(2).performClick();
        Activity list = next(StockInfoChannelActivity.class);
        // Speech starts with the first quote. spoke() ends that utterance so the next quote is
        // spoken.
        until(() -> spoken().stream().anyMatch(t -> t.startsWith("上证指数")));
        spoke();
        until(() -> spoken().stream().anyMatch(t -> t.startsWith("深证成指")));
        list.findViewById(button_add_item).performClick();
        Activity add = next(AddStockActivity.class);
        ((TextView) add.findViewById(edittext_searchbox_search_input)).setText("60000");
        until(() -> ((ListView) add.findViewById(listview_content)).getAdapter().getCount() > 0);
        row(add, listview_content, 0).findViewById(textview_stock_name).performClick();
        result(list, add);
        // spoke() runs on each poll so queued quotes keep advancing until the added stock's quote
        // is spoken.
        until(() -> {
            spoke();
            return spoken().stream().anyMatch(t -> t.startsWith("浦发银行"));
        });
        ListView stocks = list.findViewById(listview_content);
        // The stock list's adapter counts footer views too, so three stocks means 3 plus footers.
        until(() -> stocks.getAdapter().getCount() == 3 + stocks.getFooterViewsCount());
        // A long press enters edit mode with that row ticked; remove then deletes one stock.
        row(list, listview_content, 0).performLongClick(); // edit mode, this row ticked
        list.findViewById(button_remove).performClick();
        assertEquals(2 + stocks.getFooterViewsCount(), stocks.getAdapter().getCount());
    }

    @Test
    public void theNightlyUpdateFetchesNewTracksWhileTheServiceIsStopped() throws Exception {
        // The first scheduled alarm must fire between 22:00 and 22:29 local time.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(22, at.get(Calendar.HOUR_OF_DAY));
        assertTrue(at.get(Calendar.MINUTE) < 30);
        subscribe(402, "Crosstalk Night");
        // Deleting the stored row of track 402002 leaves the update a track to fetch again.
        app.getContentResolver().delete(MusicContentProvider.onlineUri, "trackId=?", new String[] {"402002"});
        TestApp.service().onDestroy();
        // The last update is set 25 hours back, more than a day before the alarm fires.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("last_song_update_time", System.currentTimeMillis() - 25 * 3600000L).commit();
        alarm.operation.send();
        Intent update = null;
        // idle(50) runs after each pass, and the pass drains all started services looking for the
        // update service, for at most 200 passes.
        for (int i = 0; i < 200 && update == null; i++, TestApp.idle(50))
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; )
                if (s.getComponent().getClassName().equals(UpdateChannelIntentService.class.getName())) update = s;
        assertNotNull(update);
        // Started services are not run by Robolectric, so the update service is created and
        // started by hand with the captured intent.
        Robolectric.buildService(UpdateChannelIntentService.class, update).create().startCommand(0, 1);
        until(() -> {
            // Done once the track is stored again with status 1; try-with-resources closes each
            // cursor.
            try (Cursor c = app.getContentResolver().query(MusicContentProvider.onlineUri, OnlineSong.onlineColumns, "trackId=402002 AND status=1", null, null)) {
                return c.getCount() == 1;
            }
        });
    }

    @Test
    public void downloadSettingsListCountsDownloadMoreAndClear() throws Exception {
        OnlineChannel album = subscribe(303, "Water Margin Stories");
        home.findViewById(imageview_setting).performClick();
        SettingActivity settings = next(SettingActivity.class);
        settings.findViewById(layout_setting_download_strategy).performClick();
        DownloadStrategySettingActivity strategy = next(DownloadStrategySettingActivity.class);
        strategy.findViewById(layout_setting_auto_update).performClick();
        // The preference reads true when unset, so false proves the tap stored it.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_auto_download_song", true));
        settings.findViewById(layout_setting_download).performClick();
        DownloadSettingActivity downloads = next(DownloadSettingActivity.class);
        View r = row(downloads, listview_folder, 0);
        assertEquals("Water Margin Stories", text(r, textview_album_name));
        // The failure message is the info text itself, which must mention the one downloaded song.
        assertTrue(text(r, textview_album_info), text(r, textview_album_info).contains("1"));
        r.performClick();
        DownloadSongSettingActivity songs = next(DownloadSongSettingActivity.class);
        songs.findViewById(button_song_unsubscribe).performClick();
        View first = row(songs, listview_folder, 0);
        // The first row's action button and its ok (negative) button start one more download,
        // bringing the downloaded count from 1 to 2.
        first.findViewById(button_action).performClick();
        press(AlertDialog.BUTTON_NEGATIVE); // ok
        until(() -> album.getSongProvider().getSongList().stream().filter(s -> ((OnlineSong) s).status == 1).count() == 2);
        // Clearing all, confirmed with the negative button, empties the song list and the external
        // song folder.
        downloads.findViewById(button_clear_all_songs).performClick();
        press(AlertDialog.BUTTON_NEGATIVE); // ok
        until(() -> album.getSongProvider().getSongList().isEmpty());
        assertEquals(0, app.getExternalFilesDir("song").listFiles().length);
    }

    @Test
    public void theSongListKeepsItsTicksInStepWithItsRowsAndOpensEmptyWithoutTheService() throws Exception {
        OnlineChannel album = subscribe(303, "Water Margin Stories");
        OnlineSongProvider provider = (OnlineSongProvider) album.getSongProvider();
        Intent open = new Intent(app, DownloadSongSettingActivity.class).putExtra("action_id", album.getId());
        // Opened straight from an intent with the channel's id, with no home-screen taps.
        DownloadSongSettingActivity songs = Robolectric.buildActivity(DownloadSongSettingActivity.class, open).setup().get();
        ListView list = songs.findViewById(listview_folder);
        TestApp.idle(100);
        // Only one song is downloaded after subscribing, so the downloaded tab shows one row.
        assertEquals(1, list.getChildCount()); // the downloaded tab
        list.getChildAt(0).performLongClick(); // edit mode
        TestApp.idle(100);
        // Downloads a song with status 4 while the list is in edit mode; the tick below must land
        // on that new row's checkbox.
        provider.downloadSong(provider.getFullSongList().stream().filter(s -> s.status == 4).findFirst().get());
        until(() -> list.getChildCount() == 2); // a song joins the tab while the user ticks
        list.getChildAt(1).performClick();
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(checkbox_item_select)).isChecked());
        // With the service destroyed the channel cannot be found, and the reopened screen's
        // adapter must hold no rows.
        TestApp.service().onDestroy(); // reopened with no service running: an empty list
        songs = Robolectric.buildActivity(DownloadSongSettingActivity.class, open).setup().get();
        assertEquals(0, ((ListView) songs.findViewById(listview_folder)).getAdapter().getCount());
    }
}
