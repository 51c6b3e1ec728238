/*
 * Builds channel actions by numeric type, passing each the player, audio-focus factory and TTS
 * given at construction. Type 1 yields an OnlineChannel with a new OnlineSongProvider that uses
 * the shared downloader. Type 2 yields a PreviewOnlineChannel with a new
 * PreviewOnlineSongProvider. Each call creates a new channel and a new provider, and ChannelAction
 * casts the result according to the type it asked for.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.Context;

import com.cyviren.carspirit.common.action.channel.online.OnlineChannel;
import com.cyviren.carspirit.common.action.channel.online.OnlineSongProvider;
import com.cyviren.carspirit.common.action.channel.online.PreviewOnlineChannel;
import com.cyviren.carspirit.common.action.channel.online.PreviewOnlineSongProvider;
import com.cyviren.carspirit.common.action.channel.online.SongDownloader;
import com.cyviren.carspirit.common.player.MusicPlayer;
import com.cyviren.carspirit.common.ui.OnlineMediaPlaybackActivity;
import com.cyviren.carspirit.common.ui.PreviewMediaPlaybackActivity;
import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.audio.AudioFocusControllerFactory;

public class ChannelFactory
{
	protected Context context = null;
	protected MusicPlayer player = null;
	protected AudioFocusControllerFactory registry = null;
	protected SongDownloader downloader = null;
	protected TTS tts = null;
	
	public ChannelFactory(Context context, MusicPlayer player, AudioFocusControllerFactory registry, SongDownloader downloader, TTS tts)
	{
		this.context = context;
		this.player = player;
		this.registry = registry;
		this.downloader = downloader;
		this.tts = tts;
	}
	
	
	public ActionBase createChannel(int type)
	{
		ActionBase result = null;
		
		switch (type)
		{
		case 1:
			result = new OnlineChannel(context, OnlineMediaPlaybackActivity.class, player, createOnlineSongProvider(), registry, tts);
			break;
			
		case 2:
			result = new PreviewOnlineChannel(context, PreviewMediaPlaybackActivity.class, player, createPreviewSongProvider(), registry, tts);
			break;
			
		// Any other type returns null.
		default:
			break;
		}
		
		return result;
	}
	
	
	private OnlineSongProvider createOnlineSongProvider()
	{
		return new OnlineSongProvider(context, downloader);
	}
	
	
	private PreviewOnlineSongProvider createPreviewSongProvider()
	{
		return new PreviewOnlineSongProvider(context);
	}
}
