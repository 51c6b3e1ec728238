/*
 * Fetches the hot-song list, then requests each song's details and turns the highest-rated variant
 * into an OnlineSong. The per-song callbacks share mSongCount and mSongListSize, and the finished
 * callback fires once the replies, counting both successes and failures, reach the list size.
 * Saved songs are inserted on a worker thread, then reloaded and reversed on the main thread.
 * loadSongs then trims the playable list to SONG_LIST_COUNT status-1 songs and deletes the rest.
 */
package com.cyviren.carspirit.common.action.channel.hotmusic;

import android.content.Context;
import android.os.Handler;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.cyviren.carspirit.common.action.channel.hotmusic.HotMusicClientInfo.GetHotMusicSongInfoCallback;
import com.cyviren.carspirit.common.action.channel.hotmusic.HotMusicClientInfo.HotMusicClientInfoUpdatedListener;
import com.cyviren.carspirit.common.action.channel.hotmusic.HotMusicClientInfo.HotMusicInfo;
import com.cyviren.carspirit.common.action.channel.hotmusic.HotMusicClientInfo.HotMusicSongInfo;
import com.cyviren.carspirit.common.action.channel.online.OnlineSongProvider;
import com.cyviren.carspirit.common.action.channel.online.OnlineSongProvider.OnGetSongsFinishedCallback;
import com.cyviren.carspirit.common.action.channel.online.SongDownloader;
import com.cyviren.carspirit.common.player.MusicContentProvider;
import com.cyviren.carspirit.common.player.OnlineSong;
import com.cyviren.carspirit.common.player.Song;
import com.cyviren.utils.VLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HotMusicProvider extends OnlineSongProvider {
	
	private static final String TAG = "HotMusicProvider";
	private static final int SONG_LIST_COUNT = 20;
	
	OnGetSongsFinishedCallback mOnGetSongsFinishedCallback = null;
	
	public HotMusicProvider(Context context, SongDownloader songDownloader) {
		super(context, songDownloader);
	}

	@Override
	protected void getSongs(OnGetSongsFinishedCallback callback) {
		mOnGetSongsFinishedCallback = callback;
		// Cleared first so songs from an earlier fetch are not mixed into this one.
		mAvailableSongList.clear();
		
	    HotMusicClientInfo hotMusicListInfo = new HotMusicClientInfo();
	    hotMusicListInfo.setHotMusicClientInfoUpdatedListener(new HotMusicClientInfoUpdatedListener() {
					
			@Override
			public void onHotMusicListInfoUpdated(List<HotMusicInfo> list) {
				// The counters are reset once the list size is known, before any per-song request
				// is issued.
				mSongCount = 0;
				mSongListSize = list.size();
				for (HotMusicInfo info : list) {
					VLog.debug(TAG, "get song: " + info.title);
					getSong(info.songid);
				}
			}

			@Override
			public void onFailed() {
				if (mOnGetSongsFinishedCallback != null) {
					mOnGetSongsFinishedCallback.onGetSongsFinished();
				}
				
			}
		});
	    hotMusicListInfo.getChannelCategoryInfo();
	}
	
	/**
	 * Shared by every getSong callback. With 3 ids, completion fires after the third reply,
	 * whether that reply succeeded or failed.
	 */
	int mSongCount = 0;
	int mSongListSize = 0;

	final void getSong(int songid) {
		HotMusicClientInfo hotMusicSongInfo = new HotMusicClientInfo();
		hotMusicSongInfo.setGetHotMusicSongInfoCallback(new GetHotMusicSongInfoCallback() {

			@Override
			public void onHotMusicSongInfoUpdated(List<HotMusicSongInfo> list) {
				HotMusicSongInfo bestInfo = new HotMusicSongInfo(); // find the best hot music info
				// Starting at -1 lets the first entry with a rate of 0 or more win. On equal rates
				// the earlier entry is kept, so rates 2, 5, 5 pick the second entry.
				bestInfo.rate = -1;
				for (HotMusicSongInfo info : list) {
					if (bestInfo.rate < info.rate) {
						bestInfo = info;
					}
				}

				OnlineSong song = new OnlineSong();
				song.path = bestInfo.songLink;
				song.title = bestInfo.songName.trim();
				song.artist = bestInfo.artistName.trim();
				// The reply's time is multiplied by 1000, so 245 becomes 245000.
				song.duration = bestInfo.time * 1000;
				song.trackId = bestInfo.songId;
				song.channelId = mChannelId;
				song.downloadPath = bestInfo.songLink;
				song.status = 0;
				song.createdTime = System.currentTimeMillis();
				song.songOrder = 0;

				mAvailableSongList.add(song);
				
				mSongCount++;
				if (mSongCount >= mSongListSize &&
						mOnGetSongsFinishedCallback != null) {
					mOnGetSongsFinishedCallback.onGetSongsFinished();
				}
			}

			@Override
			public void onFailed(int errorCode) {
				// A failed song still counts toward the total, so the finished callback is not
				// held back.
				mSongCount++;
				if (mSongCount >= mSongListSize &&
						mOnGetSongsFinishedCallback != null) {
					mOnGetSongsFinishedCallback.onGetSongsFinished();
				}
			}
		});
		hotMusicSongInfo.getHotMusicSongInfo(songid);
	}
	
	@Override
	protected void insertSongsToDB() {
		for (OnlineSong song : mAvailableSongList) {
			// Every song is inserted with status 0, whatever status it had before.
			song.status = 0;
			insertSongToDB(song);
		}
	}
	
	@Override
	public boolean isSupportPlaybackOrder() {
		return false;
	}
	
	@Override
	public Song getPrevSong() {
		List<Song> songList = getSongList();
		// With 5 songs, index 0 becomes -1 and wraps to 4. With an empty list the index stays at
		// -1, and the unchanged mCurrentSong is returned.
		mCurrentSongIndex--;
		
		// Wrap around to the last song
		if (mCurrentSongIndex < 0) {
			mCurrentSongIndex = songList.size() - 1;
		}
		if (mCurrentSongIndex >= 0 && mCurrentSongIndex < songList.size()) {
			mCurrentSong = songList.get(mCurrentSongIndex);
		}
		
		mCurrentSongPlaybackPosition = 0;
		return mCurrentSong;
	}
	
	@Override
	public Song getCurrentSong() {
		// Picks the first song lazily on the first call. It stays null if the list is empty.
		if (mCurrentSong == null) {
			mCurrentSongIndex = 0;
			List<Song> songList = getSongList();
			if (mCurrentSongIndex >= 0 && mCurrentSongIndex < songList.size()) {
				mCurrentSong = songList.get(mCurrentSongIndex);
			}
		}
		return mCurrentSong;
	}
	
	@Override
	public Song getNextSong() {
		List<Song> songList = getSongList();
		// With 5 songs, index 4 becomes 5 and wraps to 0. With an empty list no song is chosen,
		// and the previous mCurrentSong is returned.
		mCurrentSongIndex++;
		
		// Wrap around to the first song
		if (mCurrentSongIndex >= songList.size()) {
			mCurrentSongIndex = 0;
		}
		if (mCurrentSongIndex >= 0 && mCurrentSongIndex < songList.size()) {
			mCurrentSong = songList.get(mCurrentSongIndex);
		}
		
		mCurrentSongPlaybackPosition = 0;
		return mCurrentSong;
	}
	
	@Override
	public void loadSongs() {
		super.loadSongs();
		
		// Just keep the most 20 latest songs
		loadSongList();
	}
	
	@Override
	protected synchronized void initSongsDB() {
		// Inserts run on a new thread, and the reload is posted to the main looper only after they
		// finish, so the reload sees the new rows.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				insertSongsToDB();
				
				new Handler(mContext.getMainLooper()).post(new Runnable() {
					
					@Override
					public void run() {
						loadSongsFromContentProvider();
						
				    	// Flips the order the content provider returned before initStatus runs.
				    	Collections.reverse(mSongs);
				    	
				        initStatus();
					}
				});
			}
		}).start();
	}
	
	private void loadSongList() {
		synchronized (mSongs) {
			List<OnlineSong> removeSongs = new ArrayList<OnlineSong>();
			
			mSongs.clear();
			
			int i = 0;
			// Walks backward and counts only status-1 songs. With 25 of them, the 20 nearest the
			// end go into mSongs and the other 5 are removed. Songs with any other status are
			// neither kept nor removed.
			for (int pos = mFullSongList.size() - 1; pos >= 0; pos--) {
				final OnlineSong song = mFullSongList.get(pos);
				
				// Check the status
				if (song.status == 1) {
					if (i < SONG_LIST_COUNT) {
						mSongs.add(song);
					} else {
						removeSongs.add(song);
					}
					
					i++;
				}
			}
			
			if (!removeSongs.isEmpty()) {
				// Remove all items that should be deleted 
				List<String> songIds = new ArrayList<String>();
				
				for (OnlineSong song: removeSongs) {
					songIds.add(String.valueOf(song.id));
					
		            // Delete the related file
		            File file = new File(song.path);
		            if (file.exists()) {
		            	file.delete();
		            }
				}
				
		        // For ids 3 and 7 the clause becomes _id IN (3,7), which deletes both rows in one
		        // call.
		        String ids = "(" + TextUtils.join(",", songIds) + ")";
		        String where = BaseColumns._ID + " IN " + ids;
		        mContext.getContentResolver().delete(MusicContentProvider.onlineUri, where, null);
			}
		}
	}
}
