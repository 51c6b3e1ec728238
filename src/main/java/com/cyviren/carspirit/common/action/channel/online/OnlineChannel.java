/*
 * Represents one online album as a playable channel. load parses the album's JSON into an id, name
 * and icon and points the OnlineSongProvider at that album. internal_run plays the album only when
 * the provider reports status 1; otherwise it swaps in an empty DummySongProvider and shows a
 * toast. run(JSONObject) decides the spoken feedback and the auto-play flag before calling the
 * inherited run. The recommend flag is persisted through writeObject and readObject and saved each
 * time setRecommend changes it.
 */
package com.cyviren.carspirit.common.action.channel.online;

import android.content.Context;
import android.widget.Toast;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.action.channel.SongListChannel;
import com.cyviren.carspirit.common.player.MusicPlayer;
import com.cyviren.tts.TTS;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.audio.AudioFocusControllerFactory;
import com.cyviren.vdrivo.action.ActionInit;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineChannel extends SongListChannel {

	private static final String TAG = "OnlineChannel";
	
	protected TTS mTts = null;

	protected String mData = "";
	protected int mChannelId = 0;
	protected boolean mIsRecommend = false;
	protected DummySongProvider mDummySongProvider = null;
	
	
	public OnlineChannel(Context context, Class<?> activityClazz, MusicPlayer musicPlayer,
			OnlineSongProvider songProvider, AudioFocusControllerFactory audioFocusControllerFactory,
			TTS tts) {
		super(context, activityClazz, musicPlayer, songProvider, audioFocusControllerFactory, tts);

		mTts = tts;
		mIcon = DrawableResources.icon_empty;
		mTtsResourceId = StringResources.tts_string;
		mDummySongProvider = new DummySongProvider(mContext);
	}
	
	/**
	 * Missing keys fall back to 0 from optInt and an empty string from optString. Malformed data
	 * is only logged, which leaves the fields set before the failure, and init(null) still runs.
	 * Example: albumId 345 gives mChannelId 345 and mId 1200345.
	 */
	public void load(String data) {
		mData = data;
		JSONObject json;
		try {
			json = new JSONObject(data);
			mChannelId = json.optInt("albumId");
			mId = 1200000 + mChannelId;
			mName = json.optString("title");
			mIcon = OnlineChannelIconResource.getIcon(json.optInt("categoryId"), mName, mChannelId);
			
			((OnlineSongProvider)mSongProvider).setChannelId(mChannelId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		init(null);
	}
	
	@Override
	public void internal_init(ActionInit action) {
		this.load();
		// Recommended channels stop after load and skip the superclass initialisation.
		if (!mIsRecommend)
			super.internal_init(action);
	}
	
	@Override
	protected void internal_destroy() {
		// The provider is destroyed after the superclass teardown, and state is saved last.
		super.internal_destroy();
		mSongProvider.destroy();
		this.save();
	}
	
	@Override
	public void remove() {
		super.remove();
		// setRecommend also saves, so the cleared flag is written before clear runs.
		this.setRecommend(false);
		this.clear();
	}
	
	@Override
	protected void internal_run() {
		// Any status other than 1 gives the player the empty dummy provider, shows a toast and
		// does not open the main activity.
		if ((((OnlineSongProvider)mSongProvider).getStatus() == 1)) {
			mCarSpiritMediaPlayer.setSongProvider(mSongProvider);
			if (mAutoPlayWhenRun) {
				mCarSpiritMediaPlayer.play();
			}
			this.openMainActivity();
		} else {
			mCarSpiritMediaPlayer.setSongProvider(mDummySongProvider);
			if (mIsRecommend) {
				Toast.makeText(mContext, mContext.getString(StringResources.toast_channel_recommend_not_download), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mContext, mContext.getString(StringResources.toast_wait_for_download), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void run(JSONObject json) {
		boolean ready = getSongProviderStatus() == 1 ? true : false;
		boolean fromDevice = json.optBoolean("from_device");
		boolean resumePlayState = json.optBoolean("resume_play_state");
		// auto_play defaults to true when absent, while from_device and resume_play_state default
		// to false.
		boolean autoPlay = json.optBoolean("auto_play", true);
		VLog.debug(TAG, "ready: " + ready + ", from device: " + fromDevice
				+ ", resume play state: " + resumePlayState
				+ ", play before exit: " + mPlayBeforeExit
				+ ", auto play: " + autoPlay
				+ ", recommend: " + mIsRecommend);

		/**
		 * If the action comes from the device, we have to:
		 * 1. tell the user if or not the channel is ready.
		 * 2. tell the user if or not the channel has new songs.
		 */
		if (fromDevice) {
			if (mIsRecommend) {
				mTts.startTTS(String.format(mContext.getString(StringResources.tts_channel_recommend_not_download), mName), null);
			} else {
				if (ready) {
					mTts.startTTS(mName, new TTS.OnSpeakOverListener() {
						@Override
						public void onSpeakOver() {
							if (((OnlineSongProvider)mSongProvider).hasNewSong())
								mTts.startTTS(StringResources.tts_channel_has_new_song, null);
						}
					});
				} else {
					mTts.startTTS(String.format(mContext.getString(StringResources.tts_channel_not_ready), mName), null);
				}
			}
		}

		mAutoPlayWhenRun = autoPlay;

		if (resumePlayState) {
			if (!ready) {
				mTts.startTTS(String.format(mContext.getString(StringResources.tts_channel_not_ready), mName), null);
			}
			// Resuming the play state overrides auto_play with whether the channel was playing
			// before exit, so a channel that was paused stays paused.
			mAutoPlayWhenRun = mPlayBeforeExit;
		}
		this.run();	
	}

	public int getSongProviderStatus() {
		return ((OnlineSongProvider)mSongProvider).getStatus();
	}
	
	public void download() {
		((OnlineSongProvider)mSongProvider).download();
	}
	
	public void pause() {
		((OnlineSongProvider)mSongProvider).pause();
	}
	
	public String getData() {
		return mData;
	}
	
	public int getChannelId() {
		return mChannelId;
	}
	
	public void setDownloadCount(int count) {
		((OnlineSongProvider)mSongProvider).setDownloadCount(count);
	}
	
	public void setRecommend(boolean isRecommend) {
		mIsRecommend = isRecommend;
		
		this.save();
	}
	
	public boolean isRecommend() {
		return mIsRecommend;
	}
	
	@Override
	protected void writeObject(JSONObject json) throws JSONException {
		json.put("recommend_channel", mIsRecommend);
	}

	@Override
	protected void readObject(JSONObject json) {
		mIsRecommend = json.optBoolean("recommend_channel", false);
	}
	
	/**
	 * Holds no songs: the content-provider load empties the list and the other loaders do nothing,
	 * so a player given this provider has nothing to play.
	 */
	public class DummySongProvider extends OnlineSongProvider {
		
		public DummySongProvider(Context context) {
			super(context, null);
		}
		
		@Override
		public void loadSongsFromContentProvider() {
			mSongs.clear();
		}
		
		@Override
		public void loadSongs() {
			
		}
		
		@Override
		public void updateSongs() {
			
		}
	}
}
