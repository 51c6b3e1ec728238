/*
 * Decides whether a scheduled song refresh should run and, if so, refreshes every online channel
 * stored in the music content provider. onHandleIntent reads the auto-download preference and the
 * last update time. It skips the run when 24 hours have not passed, auto-download is off, or a
 * VDrivoService instance exists, and otherwise waits up to about 25 seconds for Wi-Fi. updateSongs
 * runs a provider for each distinct channel id, using the count from getDownloadCount, then stamps
 * the new update time.
 */
package com.cyviren.carspirit.common.utility;

import android.app.AlarmManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.cyviren.carspirit.common.ConfigResources;
import com.cyviren.carspirit.common.action.channel.hotmusic.HotMusicProvider;
import com.cyviren.carspirit.common.action.channel.online.OnlineSongProvider;
import com.cyviren.carspirit.common.action.channel.online.SongDownloader;
import com.cyviren.carspirit.common.player.MusicContentProvider;
import com.cyviren.utils.CommonUtil;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.VDrivoService;

public class UpdateChannelIntentService extends IntentService {

    public UpdateChannelIntentService() {
        super("UpdateChannelIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(this);
            boolean auto = prefs.getBoolean("pref_auto_download_song",
                    true);
            long last_update = prefs.getLong(
                    "last_song_update_time", 0);
            // first run, set the last update time to now
            if (last_update == 0) {
                // Stamping the current time on the first run keeps isUpdateDue false for the next
                // 24 hours, so that first run never updates.
                last_update = System.currentTimeMillis();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong("last_song_update_time",
                        last_update);
                editor.commit();
            }
            VLog.debug(
                    "UpdateChannelIntentService",
                    "last song update time: " + last_update + " current time: "
                            + System.currentTimeMillis() + " auto: " + auto
                            + " VDrivoService: " + VDrivoService.getInstance());
            if (!isUpdateDue(last_update) || !auto
                    || VDrivoService.getInstance() != null) {
                return;
            }

            int retry = 5; // wait 5 * 5 sec
            // Each failed Wi-Fi check sleeps 5000 ms, so five misses spend about 25 s and then
            // return without updating or stamping the time.
            while (retry > 0) {
                NetworkInfo netInfo = conn
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                VLog.debug("UpdateChannelIntentService",
                        "wifi: " + (netInfo != null && netInfo.isConnected()));

                if (netInfo != null && netInfo.isConnected()) {
                    updateSongs();
                    return;
                } else {
                    retry--;
                    CommonUtil.wait(5000);
                }
            }
        } finally {
            // This runs on every exit path, the early returns included, and releases the wake lock
            // held for intents delivered through WakefulBroadcastReceiver.startWakefulService.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }

    }

    private void updateSongs() {
        VLog.debug("UpdateChannelIntentService", "song update");
        SongDownloader downloader = SongDownloader.getInstance(this);
        downloader.init();
        int count = getDownloadCount();
        // DISTINCT returns each channel id once, so each channel is updated once per run.
        String[] projection = { "DISTINCT channelId" };
        Cursor cursor = getContentResolver().query(
                MusicContentProvider.onlineUri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    long albumId = cursor.getLong(0);
                    VLog.debug("TEST", "album id: " + albumId);
                    OnlineSongProvider provider = null;
                    // This one channel id is handled by HotMusicProvider; every other id uses
                    // OnlineSongProvider.
                    if (albumId == -6000001) {
                        provider = new HotMusicProvider(this, downloader);
                    } else {
                        provider = new OnlineSongProvider(this, downloader);
                    }
                    provider.setDownloadCount(count);
                    provider.setChannelId((int) albumId);
                    provider.updateSongs();
                }
            }
            cursor.close();
        }
        // set the key to the current time
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(this).edit();
        // The time is stamped even when the cursor is null or empty, so the next attempt waits
        // another 24 hours.
        editor.putLong("last_song_update_time",
                System.currentTimeMillis());
        editor.commit();
    }

    private int getDownloadCount() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        int selected = prefs.getInt(
                "pref_default_download_song_count", 0);
        String[] choices = getResources().getStringArray(
                ConfigResources.option_default_download_song_count);
        // Index 0 and any index past the array fall back to 5, while selected 2 returns choices[2]
        // parsed as an int. Integer.valueOf throws NumberFormatException if that entry is not a
        // number.
        if (selected > 0 && selected < choices.length)
            return Integer.valueOf(choices[selected]);
        else
            return 5;
    }

    private boolean isUpdateDue(long last) {
        // INTERVAL_HOUR * 24 is 86,400,000 ms, and the test is strictly greater, so exactly 24
        // hours since last is not yet due.
        if ((System.currentTimeMillis() - last) > (AlarmManager.INTERVAL_HOUR * 24))
            return true;
        return false;
    }
}
