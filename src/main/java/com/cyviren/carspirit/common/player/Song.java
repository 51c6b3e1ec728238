/*
 * A playable song record filled from a database cursor. Album art is read from the file's embedded
 * picture, and songs are ordered by row id.
 */
package com.cyviren.carspirit.common.player;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

public class Song implements Comparable
{
	/**
	 * Projection whose order matches the fixed indices in loadFromCursor.
	 */
	public static final String columns[] = new String[] {
		"_id",      //0
		"_data",    //1
		"title",    //2
		"artist",   //3
		"duration", //4
	};
	public long id;
	public String path;
	public String title;
    public String artist;
    public long duration;
	
    @Override
    public int compareTo(Object obj) {
		// Casts to Song, so comparing with any other type throws ClassCastException.
		return compareById((Song) obj);
	}
    
    public void loadFromCursor(Cursor cursor) {
    	this.id = cursor.getLong(0);
    	this.path = cursor.getString(1);
    	this.title = cursor.getString(2);
    	this.artist = cursor.getString(3);
    	this.duration = cursor.getLong(4);
    }
    
    public void reset() {
    	
    }
    
    public Bitmap getAlbumArt() {
		Bitmap bitmap = null;
		if (this.path != null) {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			// Any failure, including a file with no embedded picture, ends in the catch block and
			// returns null; the retriever is released either way.
			try {
				retriever.setDataSource(this.path);
				byte[] carr = retriever.getEmbeddedPicture();
				bitmap = BitmapFactory.decodeByteArray(carr, 0, carr.length);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					retriever.release();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
    }
	
    @Override
    public String toString() {
    	return String.format("%d %s", this.id, this.path);
    }
    
	public int compareById(Song song) {
		int rc = 0;
		// Ascending by id: 5 against 3 gives 1.
		if (this.id == song.id) {
			rc = 0;
		} else if (this.id > song.id) {
			rc = 1;
		} else {
			rc = -1;
		}
		return rc;
	}
}
