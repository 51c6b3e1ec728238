/*
 * Keeps a list of local audio files. scan decodes each given path, inserts a row for each track at
 * least one minute long, and then reloads. loadSongs reads those rows back and keeps only files
 * that exist, last a minute or more and match a configured extension, filling a separate shuffled
 * copy as well. The scan paths and the last exit time are saved as JSON, and a gap of over 30
 * minutes resets the saved playback position.
 */
package com.cyviren.carspirit.common.action.channel.local;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.Log;

import com.baidu.music.audiotag.MediaDecoder;
import com.baidu.music.audiotag.MusicFile;
import com.cyviren.carspirit.common.ConfigResources;
import com.cyviren.carspirit.common.player.MusicContentProvider;
import com.cyviren.carspirit.common.player.Song;
import com.cyviren.carspirit.common.player.SongProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalSongProvider extends SongProvider {

    /**
     * Replaced wholesale by setScanFolders and refilled by readObject.
     */
    private List<String> scanFolders = null;

    public LocalSongProvider(Context context) {
        super(context);

        scanFolders = new ArrayList<String>();
    }

    @Override
    public void loadSongs() {
        mSongs.clear();

        ContentResolver cr = mContext.getContentResolver();
        Cursor cursor = cr.query(MusicContentProvider.localUri,
             		Song.columns, null, null, null);
        
        if (cursor != null) {
            if (cursor.getCount() > 0) {
            	while (cursor.moveToNext()) {
            		Song song = new Song();
            		song.loadFromCursor(cursor);
            		
            		if(isValidSong(song)) {
            			mSongs.add(song);
            		}
            	}
            	
            	// Shuffled only when the query returned rows, so an empty result leaves
            	// mShuffleSongs as it was.
            	shuffleSongs();
            }
        
            cursor.close();
        }
    
        // Called even when the query returns null or no rows.
        onSongProviderReady();
    }

    @Override
    public boolean isSupportPlaybackMode() {
    	return true;
    }
    
    @Override
    public void scan(List<String> folders) {
        ContentResolver cr = mContext.getContentResolver();
        
        // The delete runs before scanning. The reload and the reset of mCurrentSong come after all
        // inserts, so playback starts over on the new list.
        cr.delete(MusicContentProvider.localUri, BaseColumns._ID + "!=?", new String[]{"NULL"});
        
        for (String folder: folders) {
            // Each entry is passed to scanFile as a single media file path.
            scanFile(folder);
        }
        
        // Load local songs again
        loadSongs();
        
        mCurrentSongPlaybackPosition = 0;
        mCurrentSong = null;
    }
    
    public void setScanFolders(List<String> folders) {
        scanFolders = folders;
        
        save();
    }
    
    public List<String> getScanFolders() {
        return scanFolders;
    }
    
    private void scanFile(String filePath) {
    	Log.d("TEST", "scan file: " + filePath);
    	
        try {
            MediaDecoder mediaDecoder = new MediaDecoder();
            MusicFile musicFile = new MusicFile();
            musicFile.path = filePath;
            mediaDecoder.decode(musicFile);

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            long duration;
            try {
                retriever.setDataSource(filePath);
                // If the duration tag is absent, Long.valueOf gets null and throws. The catch
                // below then skips the file, and no row is inserted.
                duration = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                retriever.release();
            }

            // 60000 ms is one minute, so a 59999 ms track is skipped. isValidSong applies the same
            // limit on load.
            if (duration >= 60000) { // Only for a song of at least 1 minute
                ContentValues values = new ContentValues();
                values.put("_data", filePath);

                String title = musicFile.title;
                if (title == null || title.isEmpty()) {
                    File file = new File(filePath);
                    title = file.getName();
                    // For /music/my.song.mp3 the fallback title is my.song. A name with no dot is
                    // kept whole.
                    int pos = title.lastIndexOf(".");

                    // Remove the file extension
                    if (pos != -1) {
                        title = title.substring(0, pos);
                    }
                }
                String artist = musicFile.artist;

                values.put(MediaStore.MediaColumns.TITLE, title);
                values.put(MediaStore.Audio.AudioColumns.ARTIST, artist);
                values.put(MediaStore.Audio.AudioColumns.DURATION, duration);
                mContext.getContentResolver().insert(MusicContentProvider.localUri, values);
            }
        } catch (Exception e) {
        }
    }

    private boolean isValidSong(Song song) {
        // A row is kept only while its file still exists, so rows whose files are gone are
        // filtered out on load.
        File file = new File(song.path);
        
        return file.exists() 
            && song.duration >= 60000
            && isSupportedFormat(song.path);
    }

    private boolean isSupportedFormat(String path) {
        String[] supportedFormats = mContext.getResources().getStringArray(
                ConfigResources.array_support_music_format);
        for (int i = 0; i < supportedFormats.length; i++) {
            // This is a case-sensitive suffix test: with mp3 configured, a.mp3 matches but a.MP3
            // does not.
            if (path.endsWith(supportedFormats[i])) {
                return true;
            }
        }

        return false;
    }
    
    private void shuffleSongs() {
    	// The shuffled list is a separate copy, so shuffling leaves the order of mSongs untouched.
    	mShuffleSongs.clear();
    	mShuffleSongs.addAll(mSongs);
		Collections.shuffle(mShuffleSongs);
    }

    @Override
    protected String getObjectId() {
        return "local_song_provider";
    }

    @Override
    protected void readObject(JSONObject json) throws JSONException {
        super.readObject(json);

        scanFolders.clear();
        // getJSONArray throws if the key is missing, so a saved object without this list fails to
        // load.
        JSONArray folders = json.getJSONArray("song_scan_folder_list");
        for (int i = 0; i < folders.length(); i++) {
            JSONObject folder = folders.getJSONObject(i);
            scanFolders.add(folder.optString("folder"));
        }
        
        // We need to check the last exit time
        long lastExitTime = json.optLong("last_exit_time");
        // 30 minutes is 1,800,000 ms. If last_exit_time was never saved, optLong gives 0, the gap
        // is the whole clock value, and the position is reset.
        long now = System.currentTimeMillis();
        
        // More than 30 minutes?
        if (now - lastExitTime > 30 * 60 * 1000) {
        	mCurrentSongPlaybackPosition = 0;
        }
    }

    @Override
    protected void writeObject(JSONObject json) throws JSONException {
        super.writeObject(json);
        
        JSONArray folders = new JSONArray();
        // Each path is written as an object with a folder key, the same shape readObject parses.
        for (String hotwordItem: scanFolders) {
            JSONObject obj = new JSONObject();
            obj.put("folder", hotwordItem);
            folders.put(obj);
        }
        json.put("song_scan_folder_list", folders);
        
        // Store the last exit time, we will use it to change the playback position
        json.put("last_exit_time", System.currentTimeMillis());
    }
}
