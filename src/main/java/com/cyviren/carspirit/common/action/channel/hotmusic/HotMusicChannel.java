/*
 * Builds the hot-music channel: an online channel fed by a HotMusicProvider that uses the shared
 * SongDownloader instance, with its id, icon, display name and speech text set once the base
 * constructor has run.
 */
package com.cyviren.carspirit.common.action.channel.hotmusic;

import android.content.Context;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.action.channel.online.OnlineChannel;
import com.cyviren.carspirit.common.action.channel.online.SongDownloader;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.player.MusicPlayer;
import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.audio.AudioFocusControllerFactory;

public class HotMusicChannel extends OnlineChannel {

	public HotMusicChannel(Context context, Class<?> actionCls,
                           MusicPlayer musicPlayer, AudioFocusControllerFactory afcFactory, TTS tts) {
		super(context, actionCls, musicPlayer, new HotMusicProvider(context, SongDownloader.getInstance(context)), afcFactory, tts);

        mId = 160005;
        mIcon = DrawableResources.icon_hot_music;

        mName = mContext.getString(StringResources.text_hot_music_channel_name);
        mTtsResourceId = StringResources.tts_hot_music_channel_name;

        // The provider gets the channel id only after mChannelId is assigned here. The cast holds
        // because super was given a HotMusicProvider.
        mChannelId = -6000001;
        ((HotMusicProvider)mSongProvider).setChannelId(mChannelId);
	}

}
