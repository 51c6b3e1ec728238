/*
 * Stores pairs of a recognized lexicon string and the real name it stands for, in a one-table
 * SQLite database at schema version 1; add inserts a pair and get looks a name up by its lexicon.
 */
package com.cyviren.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AsrContactNameDBHelper extends SQLiteOpenHelper {
	
	public AsrContactNameDBHelper(Context context) { 
		super(context, "asr_contact_name", null, 1);
	}
	
	/*
	* create table
	*/
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		db.execSQL("DROP TABLE IF EXISTS contact");
		db.execSQL("CREATE TABLE IF NOT EXISTS contact(lexicon TEXT, name TEXT);");
	}
	/*
	* upgrade
	*/
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	/**
	 * 识别结果结尾如果没有名，则将识别结果和对应的真实名字存储
	 * @param lexicon
	 * @param name
	 */
	public void add(String lexicon, String name) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("lexicon", lexicon);
		values.put("name", name);
		// Rows are never deduplicated, so adding the same lexicon twice stores two rows.
		db.insert("contact", null, values);
	}
	
	/**
	 * 根据识别结果得到真实姓名，如果为空，则返回null
	 * @param key: lexicon
	 * @return
	 */
	public String get(String key) 
	{
		String value = null;
		SQLiteDatabase db = this.getReadableDatabase();
		// The selection uses LIKE, so % and _ in key act as wildcards and ASCII letters match
		// case-insensitively.
		Cursor cursor = db.query("contact", new String[] { "name" }, "lexicon like ?", new String[] { key }, null, null, null);
		cursor.moveToFirst();
		// Each matching row overwrites value, so the name from the last row the cursor yields
		// wins; with no match the loop never runs and null is returned.
		while (!cursor.isAfterLast()) 
		{
			value = cursor.getString(0);
			cursor.moveToNext();
		}
		cursor.close();
		return value;
	}

}
