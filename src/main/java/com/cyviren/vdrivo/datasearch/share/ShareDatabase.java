/*
 * Keeps a SQLite table of shared places, where each row holds a title, a detail text and
 * coordinates stored as text. saveShare removes any row with the same coordinates or the same
 * title, inserts the new row, then trims the table to the ten newest titles. Every write sets the
 * static dirty flag.
 */
package com.cyviren.vdrivo.datasearch.share;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyviren.vdrivo.datasearch.SearchItem;

import java.util.ArrayList;

/**
 * Define a database to store history of shared items.
 */
public class ShareDatabase extends SQLiteOpenHelper {
	/**
	 * The flag is static, so a write through any instance marks it for every instance; the
	 * constructor also sets it.
	 */
	private static boolean dirty = true;
	private ArrayList<SearchItem> items = null;
	private Context context = null;
	
	public ShareDatabase(Context context){
		super(context, "navigation_share", null, 1);
		this.context = context;
		
		items = new ArrayList<SearchItem>();
		
		dirty = true;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {	
		String sql = "CREATE TABLE IF NOT EXISTS share(title TEXT, detail TEXT, latitude TEXT, longitude TEXT);";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//do nothing in this place
	}

	public void saveShare(String title, String address, double latitude, double longitude){
		SQLiteDatabase db = this.getWritableDatabase();
		
		//remove duplicates by location
		deleteByLocation(latitude, longitude);
		
		//remove duplicates by name
		deleteByTitle(title);
		
		ContentValues cvalues = new ContentValues();
		cvalues.put("title", title);
		cvalues.put("detail", address);
		// Coordinates are stored as the text from String.valueOf, so deleteByLocation matches only
		// the same string form, for example 48.1 against "48.1".
		cvalues.put("latitude", String.valueOf(latitude));
		cvalues.put("longitude", String.valueOf(longitude));
		db.insert("share", null, cvalues);
		
		//keep only the 10 most recent entries
		String clearSql = "DELETE FROM share WHERE title NOT IN (SELECT title FROM share ORDER BY rowid DESC LIMIT 10)";
		
		db.beginTransaction();
		db.execSQL(clearSql);
		db.setTransactionSuccessful();
		db.endTransaction();
		
		dirty = true;
	}
	
	public void deleteByLocation(double latitude, double longitude){
		SQLiteDatabase db = this.getWritableDatabase();
		
		String whereClause = "latitude=? AND longitude=?";
		String[] whereArgs = {String.valueOf(latitude), String.valueOf(longitude)};
		db.delete("share", whereClause, whereArgs);
		
		dirty = true;
	}
	
	public void deleteByTitle(String location){
		SQLiteDatabase db = this.getWritableDatabase();
		
		String whereClause = "title=?";
		String[] whereArgs = {location};
		db.delete("share", whereClause, whereArgs);
		
		dirty = true;
	}
}
