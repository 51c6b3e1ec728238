/*
 * Plays one online album as a preview channel. load reads the title and album id from a JSON
 * string, and exit stops the player and detaches the provider.
 */
package com.cyviren.carspirit.common.action.channel.online;

import android.content.Context;

import com.cyviren.carspirit.common.action.channel.SongListChannel;
import com.cyviren.carspirit.common.player.MusicPlayer;
import com.cyviren.carspirit.common.player.SongProvider;
import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.audio.AudioFocusControllerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewOnlineChannel extends SongListChannel {

    private String mData = "";

    public PreviewOnlineChannel(Context context, Class<?> carSpiritServiceClass, MusicPlayer carSpiritMediaPlayer,
            SongProvider songProvider, AudioFocusControllerFactory audioFocusControllerFactory, TTS tts) {
        super(context, carSpiritServiceClass, carSpiritMediaPlayer, songProvider, audioFocusControllerFactory, tts);
        mId = 160004;
    }

    /**
     * The raw string is kept for getData. On malformed JSON or a missing key the error is logged
     * and init still runs; a missing title skips setting the channel id. The provider must be a
     * PreviewOnlineSongProvider or the cast throws.
     */
    public void load(String data) {
        mData = data;
        try {
            JSONObject pack = new JSONObject(data);
            mName = pack.getString("title");
            ((PreviewOnlineSongProvider) mSongProvider).setChannelId(pack.getInt("albumId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        init(null);
    }

    @Override
    public void run() {
        super.run();
    }

    @Override
    public void exit() {
        super.exit();

        // Playback is stopped before the provider is cleared.
        mCarSpiritMediaPlayer.stop();
        mCarSpiritMediaPlayer.setSongProvider((SongProvider) null);
    }

    public String getData() {
        return mData;
    }
}
