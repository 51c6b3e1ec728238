/*
 * Holds the ordered song list, an alternate shuffle list and the current song for a player. It
 * persists the current song id, position, mode and order as JSON through JSONStorageObject.
 * Subclasses implement loadSongs. getSongList picks which list navigation uses, so the index and
 * previous and next all work on the list of the current mode. Readiness is signalled through
 * onSongProviderReady, and a listener set afterwards is called at once.
 */
package com.cyviren.carspirit.common.player;

import android.content.Context;

import com.cyviren.utils.JSONStorageObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SongProvider extends JSONStorageObject {
	// 播放模式
	// 顺序播放,随机播放
	public static final int PLAYBACK_MODE_REPEAT = 0;
	public static final int PLAYBACK_MODE_SHUFFLE = 1;

	// 播放排序
	// 升序,降序
	public static final int PLAYBACK_ORDER_ASC = 0;
	public static final int PLAYBACK_ORDER_DESC = 1;

	public List<Song> mSongs = null;                  // 所有歌曲列表
	protected List<Song> mShuffleSongs = null;        // 随机播放列表
	/**
	 * Index into whichever list getSongList returns, so a change of mode must recompute it, which
	 * setPlaybackMode does.
	 */
	protected int mCurrentSongIndex = 0;              // 当前歌曲索引
	protected Song mCurrentSong = null;               // 当前歌曲
	protected int mPlaybackMode = PLAYBACK_MODE_REPEAT;  // 播放模式
	public int mPlaybackOrder = PLAYBACK_ORDER_ASC;   // 播放顺序
	/**
	 * Milliseconds as read from MusicPlayer, reset to 0 whenever the current song changes.
	 */
	protected int mCurrentSongPlaybackPosition = 0;         // 播放位置

	protected OnSongProviderReadyListener mOnSongProviderReadyListener = null; 
	protected boolean mIsReady = false;
	
	public SongProvider(Context context) {
		super(context);
		
		this.mSongs = new ArrayList<Song>();
		this.mShuffleSongs = new ArrayList<Song>();
	}

	public void destroy() {
	}

	abstract public void loadSongs();

	public void remove() {
		this.mCurrentSong = null;
		this.mCurrentSongPlaybackPosition = 0;
		this.mCurrentSongIndex = 0;
		this.mPlaybackMode = PLAYBACK_MODE_REPEAT;
		this.mPlaybackOrder = PLAYBACK_ORDER_ASC;
	    clear();
	}

	public void setOnSongProviderReadyListener(OnSongProviderReadyListener listener) {
		this.mOnSongProviderReadyListener = listener;
		// Covers a listener registered after readiness, which would otherwise never hear onReady.
		if ((null != this.mOnSongProviderReadyListener) && (mIsReady)) {
			this.mOnSongProviderReadyListener.onReady();
		}
	}
	
	public void onSongProviderReady() {
		this.mIsReady = true;
		if (null != this.mOnSongProviderReadyListener) {
			this.mOnSongProviderReadyListener.onReady();
		}
	}

	public void scan(List<String> list) {
		
	}
	
	public boolean isSupportPlaybackMode() {
		return false;
	}
	
	public boolean isSupportPlaybackOrder() {
		return false;
	}
	
	public void setCurrentSong(Song song) {
		// Only a different id changes anything, so the same song keeps its position. An id not in
		// the list leaves index and song as they were but still clears the position.
		if (mCurrentSong == null || mCurrentSong.id != song.id) {
			List<Song> songList = getSongList();
        	for (int i = 0; i < songList.size(); i++) {
        		Song songItem = songList.get(i);
        		if (songItem.id == song.id) {
        			mCurrentSongIndex = i;
        			mCurrentSong = songList.get(i);
        			break;
        		}
        	}
        	mCurrentSongPlaybackPosition = 0;
		}
    }

    public void setCurrentSongPlaybackPosition(int position) {
    	mCurrentSongPlaybackPosition = position;
    }
    
    public int getCurrentSongPlaybackPosition() {
    	return mCurrentSongPlaybackPosition;
    }
    
    public void setPlaybackMode(int playbackMode) {
    	mPlaybackMode = playbackMode;
    	
    	List<Song> songList = getSongList();
    	if (mCurrentSong == null) {
    		mCurrentSongIndex = 0;
    	} else {
    		// indexOf relies on equals, which Song does not override, so only the same instance is
    		// found; otherwise the index becomes 0 while mCurrentSong stays unchanged.
    		int index = songList.indexOf(mCurrentSong);
    		if (index != -1) {
    			mCurrentSongIndex = index;
    		} else {
    			mCurrentSongIndex = 0;
    		}
    	}
    }
    
    public int getPlaybackMode() {
    	return mPlaybackMode;
    }
    
	public void setPlaybackOrder(int playbackOrder) {
    	mPlaybackOrder = playbackOrder;
    }
    
    public int getPlaybackOrder() {
    	return mPlaybackOrder;
    }
	
    public Song getPrevSong() {
    	List<Song> songList = getSongList();
    	// Wraps backward: with 3 songs, index 0 becomes 2. With an empty list the index ends at -1
    	// and mCurrentSong is kept.
    	mCurrentSongIndex--;
		if (mCurrentSongIndex < 0) {
			mCurrentSongIndex = songList.size() - 1;
		}

		if (mCurrentSongIndex >= 0 && mCurrentSongIndex < songList.size()) {
			mCurrentSong = songList.get(mCurrentSongIndex);
		}
		mCurrentSongPlaybackPosition = 0;
    	return mCurrentSong;
    }
    
    public Song getCurrentSong() {
    	// Lazily picks the first song of the current list; an empty list still returns null.
    	if (mCurrentSong == null) {
    		mCurrentSongIndex = 0;
        	List<Song> songList = getSongList();
        	if (mCurrentSongIndex >= 0 && mCurrentSongIndex < songList.size()) {
        		mCurrentSong = songList.get(mCurrentSongIndex);
        	}
    	}
    	return mCurrentSong;
    }
    
    public Song getNextSong() {
    	List<Song> songList = getSongList();
		// Wraps forward: with 3 songs, index 2 becomes 0. An empty list leaves index 0 and
		// mCurrentSong unchanged.
		mCurrentSongIndex++;
		if (mCurrentSongIndex >= songList.size()) {
			mCurrentSongIndex = 0;
		}
		
		if (mCurrentSongIndex >= 0 && mCurrentSongIndex < songList.size()) {
			mCurrentSong = songList.get(mCurrentSongIndex);
		}
		mCurrentSongPlaybackPosition = 0;
    	return mCurrentSong;
    }
    
	public List<Song> getSongList() {
		List<Song> songList = null;
    	songList = mSongs;
    	
    	if (mPlaybackMode == PLAYBACK_MODE_SHUFFLE) {
    		songList = mShuffleSongs;
    	}
    	return songList;
    }
	
	@Override
	public void load() {
		super.load();
		
    	List<Song> songList = getSongList();
    	// After super.load(), takes the song at the current index when that index lies inside the
    	// list.
    	if (mCurrentSongIndex >= 0 && mCurrentSongIndex < songList.size()) {
    		mCurrentSong = songList.get(mCurrentSongIndex);
    	}
	}

	@Override	
	protected void readObject(JSONObject jObj) throws JSONException {
		mCurrentSongPlaybackPosition = jObj.optInt("current_song_playback_position");
		mPlaybackMode = jObj.optInt("playback_mode", PLAYBACK_MODE_REPEAT);
		mPlaybackOrder = jObj.optInt("playback_order", PLAYBACK_ORDER_ASC);
		// A missing id reads as 0; if no song in the current list has the saved id, index and song
		// stay as they were.
		long currentSongId = jObj.optLong("current_song_id");
		List<Song> songList = getSongList();
		for (int i = 0; i < songList.size(); i++) {
			Song song = songList.get(i);
			if (song.id == currentSongId) {
				mCurrentSongIndex = i;
				mCurrentSong = songList.get(i);
				break;
			}
		}
	}
	
	@Override	
	protected void writeObject(JSONObject jObj) throws JSONException {
    	// Saves 0 as the id when no song is current.
    	jObj.put("current_song_id", (mCurrentSong != null) ? mCurrentSong.id : 0);
    	jObj.put("current_song_playback_position", mCurrentSongPlaybackPosition);
    	jObj.put("playback_mode", mPlaybackMode);
    	jObj.put("playback_order", mPlaybackOrder);
	}
	
}
