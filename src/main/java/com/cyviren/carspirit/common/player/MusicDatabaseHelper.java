/*
 * Owns the SQLite database behind MusicContentProvider, with one table for local songs and one for
 * online songs, and offers thin wrappers for query, insert, delete and update. Each wrapper opens
 * the database itself, so callers pass only a table name and SQL fragments. Online inserts first
 * check for an identical row. Schema upgrades change only the online table.
 */
package com.cyviren.carspirit.common.player;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MusicDatabaseHelper extends SQLiteOpenHelper {
	static final String TABLE_NAME_OnlineMusic = "online_music";
	static final String TABLE_NAME_LocalMusic = "local_music";
	
	private Context context = null;
	public MusicDatabaseHelper(Context context) {
		// Database version 4; raising it sends existing installs through onUpgrade.
		super(context, "carspirit_music_store", null, 4);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets onUpgrade call this method again without failing on the local table
		// it leaves in place.
		String localMusicSql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_LocalMusic +
	        "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +  //0
	        "_data TEXT UNIQUE, " +          //1
	        "title TEXT, " +                 //2
	        "artist TEXT, " +                //3
	        "duration LONG" +                //4
	        ");";
		db.execSQL(localMusicSql);
		// The column order differs from OnlineSong.onlineColumns. Reads must pass onlineColumns as the
		// projection so the indices in loadFromCursor line up.
		String onlineMusicSql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_OnlineMusic +
	        "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +  //0
	        "_data TEXT, " +                 //1
	        "title TEXT, " +                 //2
	        "artist TEXT, " +                //3
	        "duration LONG, " +              //4 
	        "trackId LONG, " +               //5
	        "channelId LONG, " +             //6
	        "download_path TEXT, " +         //7
	        "created_time LONG, " +          //8
	        "song_order LONG, " +			 //9
	        "status INTEGER" +               //10
	        ");";
		db.execSQL(onlineMusicSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only a 3 to 4 step keeps online rows, adding song_order with 0 for each existing row;
		// any other version jump drops online_music and its data, while local_music survives.
		if (oldVersion == 3 && newVersion == 4) {
	        String onlineMusicAddColumnSql = "ALTER TABLE " + TABLE_NAME_OnlineMusic + " ADD COLUMN song_order LONG DEFAULT 0";
			db.execSQL(onlineMusicAddColumnSql);
		} else {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_OnlineMusic);
			onCreate(db);
		}
	}
	
	/**
	 * Returns an open cursor that the caller must close; grouping and having are not used.
	 */
	public Cursor query2(String table, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor;
		SQLiteDatabase db = this.getReadableDatabase();
		
		cursor = db.query(table, projection, selection, selectionArgs, null,
				null, sortOrder);
		return cursor;
	}
	
	public void insertRow(String table, ContentValues values) {
		if (table.equals(TABLE_NAME_OnlineMusic)) {
			// Online songs are only inserted when no identical row exists yet
			Cursor musicCursor = query2(
					TABLE_NAME_OnlineMusic, 
					new String[] {"_id"}, 
					"title=? AND artist=? AND duration=? AND trackId=? AND channelId=? AND download_path=? AND created_time=?",
					new String[] {
						values.getAsString("title"), 
						values.getAsString("artist"), 
						values.getAsString("duration"), 
						values.getAsString("trackId"), 
						values.getAsString("channelId"), 
						values.getAsString("download_path"), 
						values.getAsString("created_time")
					}, null);
			// All seven columns must match for a row to count as a duplicate, so a changed
			// created_time, for example, inserts a second copy of the same track. A null cursor
			// skips the insert.
			if (musicCursor != null) {
				if (musicCursor.getCount() <= 0) {
					SQLiteDatabase db = this.getWritableDatabase();
					db.insert(table, null, values);
				}
				musicCursor.close();
			}
		} else {
			// Local inserts skip the duplicate check; the UNIQUE _data column makes
			// SQLiteDatabase.insert reject a repeated path and return -1 instead.
			SQLiteDatabase db = this.getWritableDatabase();
			db.insert(table, null, values);
		}
	}
	
	/**
	 * Selection and arguments go straight to SQLiteDatabase; a null selection deletes every row in
	 * the table.
	 */
	public void deleteRows(String table, String selection, String[] selectionArgs) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(table, selection, selectionArgs);
	}
	
	public void updateRows(String table, ContentValues values, String selection, 
			String[] selectionArgs) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.update(table, values, selection, selectionArgs);
	}

	// True when the table holds at least one row
	public boolean hasTable(String tableName) {
		boolean rc = false;
		SQLiteDatabase db = this.getReadableDatabase();
		if (db != null) {
			// Reads every row only to count them, so the result says nothing about whether the
			// table exists in the schema.
			Cursor cursor = db.rawQuery("select * from " + tableName, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					rc = true;
				}
				cursor.close();
			}
		}
		return rc;
	}
}
