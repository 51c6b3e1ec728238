/*
 * A song from the online table that also carries track, channel, order and download data. It
 * orders songs by channel and then track, and it never reads album art.
 */
package com.cyviren.carspirit.common.player;

import android.database.Cursor;
import android.graphics.Bitmap;

import java.io.File;

public class OnlineSong extends Song {
	public static final String onlineColumns[] = new String[] {
		"_id",                             //0
		"_data",                           //1
		"title",                           //2
		"artist",                          //3
		"duration",                        //4
		"trackId",                         //5     
		"channelId",                       //6   
		"created_time",                    //7
		"download_path",                   //8
		"status",                          //9
		"song_order"						//10
	};
	
	public long trackId = 0;
	public long channelId = 0;
	public int status = 0;
	public long createdTime = 0;
	public String downloadPath = "";
	public long songOrder = 0;

	@Override
	public void loadFromCursor(Cursor cursor) {
		super.loadFromCursor(cursor);
	    // Columns 0 to 4 are read through Song first, so a cursor projected with onlineColumns
	    // fills every field.
	    this.trackId = cursor.getLong(5);
	    this.channelId = cursor.getLong(6);
	    this.createdTime = cursor.getLong(7);
	    this.downloadPath = cursor.getString(8);
	    this.status = cursor.getInt(9);
	    this.songOrder = cursor.getLong(10);
	}

	@Override
	public Bitmap getAlbumArt() {
		return null;
	}
	
	public void deleteDownloadedFile() {
		// Only status 1 removes a file, and it removes path, not downloadPath.
		if (this.status == 1) {
			File file = new File(this.path);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	@Override
	public int compareById(Song song) {
		// A non-online argument always yields -1. Otherwise channel decides first: channel 2 track
		// 1 against channel 1 track 9 gives 1, and equal channel and track give 0.
		int rc = -1;
		if (song instanceof OnlineSong) {
			OnlineSong os = (OnlineSong) song;
			if (this.trackId == os.trackId && this.channelId == os.channelId) {
				rc = 0;
			} else if (this.channelId > os.channelId
					|| (this.channelId == os.channelId && this.trackId > os.trackId)){
				rc = 1;
			}
		}
		return rc;
	}
}
