package com.cyviren.carspirit.common.action.channel.hotmusic;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Asks the music server for the hot song list (getChannelCategoryInfo) and for the links of one
 * song (getHotMusicSongInfo); each answer goes to the listener set for its kind. Replies are
 * {"ret":0,"list":[...]}, with the info classes' field names as keys.
 */
public class HotMusicClientInfo {

	private static final String API_URL = "http://music.example:8000/music";

	public static class HotMusicInfo {
		public String title;
		public int songid;
	}

	public static class HotMusicSongInfo {
		public long songId;
		public String songName;
		public String artistName;
		public String songLink;
		/** Length in seconds. */
		public int time;
		public int rate;
	}

	public static interface HotMusicClientInfoUpdatedListener {
		void onHotMusicListInfoUpdated(List<HotMusicInfo> list);
		void onFailed();
	}

	public static interface GetHotMusicSongInfoCallback {
		void onHotMusicSongInfoUpdated(List<HotMusicSongInfo> list);
		void onFailed(int errorCode);
	}

	static class HotListRestResult {
		int ret;
		List<HotMusicInfo> list;
	}

	static class SongRestResult {
		int ret;
		List<HotMusicSongInfo> list;
	}

	static interface HotMusicService {
		@GET("/get_hot_list")
		void getHotList(Callback<HotListRestResult> result);

		@GET("/get_song_info")
		void getSongInfo(@Query("songid") int songid, Callback<SongRestResult> result);
	}

	HotMusicClientInfoUpdatedListener mListUpdatedListener = null;
	GetHotMusicSongInfoCallback mSongInfoCallback = null;

	public void setHotMusicClientInfoUpdatedListener(HotMusicClientInfoUpdatedListener listener) {
		mListUpdatedListener = listener;
	}

	public void setGetHotMusicSongInfoCallback(GetHotMusicSongInfoCallback callback) {
		mSongInfoCallback = callback;
	}

	private static HotMusicService createService() {
		return new RestAdapter.Builder().setEndpoint(System.getProperty("music.api.url", API_URL)).build().create(HotMusicService.class);
	}

	/**
	 * Fetches the hot song list.
	 */
	public void getChannelCategoryInfo() {
		createService().getHotList(new Callback<HotListRestResult>() {
			@Override
			public void failure(RetrofitError error) {
				if (mListUpdatedListener != null)
					mListUpdatedListener.onFailed();
			}

			@Override
			public void success(HotListRestResult result, Response response) {
				if (mListUpdatedListener == null)
					return;
				if (result.ret == 0 && result.list != null)
					mListUpdatedListener.onHotMusicListInfoUpdated(result.list);
				else
					mListUpdatedListener.onFailed();
			}
		});
	}

	/**
	 * Fetches the links of one song. A failure reports the HTTP status, or the reply's ret, or -1
	 * without either; an empty list is a failure too.
	 */
	public void getHotMusicSongInfo(int songid) {
		createService().getSongInfo(songid, new Callback<SongRestResult>() {
			@Override
			public void failure(RetrofitError error) {
				if (mSongInfoCallback != null)
					mSongInfoCallback.onFailed(error.getResponse() != null ? error.getResponse().getStatus() : -1);
			}

			@Override
			public void success(SongRestResult result, Response response) {
				if (mSongInfoCallback == null)
					return;
				if (result.ret == 0 && result.list != null && !result.list.isEmpty())
					mSongInfoCallback.onHotMusicSongInfoUpdated(result.list);
				else
					mSongInfoCallback.onFailed(result.ret != 0 ? result.ret : -1);
			}
		});
	}
}
