/*
 * Sets up the local-music channel: a song-list channel backed by whatever SongProvider it is
 * given, with its id, icon, display name and speech text assigned after the base constructor.
 */
package com.cyviren.carspirit.common.action.channel.local;

import android.content.Context;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.action.channel.SongListChannel;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.player.MusicPlayer;
import com.cyviren.carspirit.common.player.SongProvider;
import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.audio.AudioFocusControllerFactory;

public class LocalMusicChannel extends SongListChannel {

    public LocalMusicChannel(Context context, Class<?> actionCls,
                       MusicPlayer musicPlayer, SongProvider songProvider,
                       AudioFocusControllerFactory afcFactory, TTS tts) {
        super(context, actionCls, musicPlayer, songProvider, afcFactory, tts);

        // These are set after super returns, so the base constructor never sees these values.
        mId = 160001;
        mIcon = DrawableResources.icon_local_music;
        mName = mContext.getString(StringResources.action_local_muisc_name);
        mTtsResourceId = StringResources.tts_local_muisc_name;
    }
}
