/*
 * Exposes two content URIs, local and online, and maps each to its table in MusicDatabaseHelper
 * for insert, delete, query and update. A URI that matches neither falls through every switch, so
 * writes do nothing and query returns null. Writes report no result: insert always returns null,
 * and delete and update always return 0, whatever rows were affected.
 */
package com.cyviren.carspirit.common.player;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.cyviren.utils.VLog;

public class MusicContentProvider extends ContentProvider {
	public static Uri localUri = Uri.parse("content://com.cyviren.carspirit.music.contentprovider/local");
	public static Uri onlineUri = Uri.parse("content://com.cyviren.carspirit.music.contentprovider/online");
	/**
	 * Maps the provider authority plus path to URITYPE_LOCAL or URITYPE_ONLINE; any other URI
	 * yields NO_MATCH.
	 */
	private static final UriMatcher uriMatcher;
	
	public static final int URITYPE_LOCAL = 1;
	public static final int URITYPE_ONLINE = 2;
	
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.cyviren.carspirit.music.contentprovider", "local", URITYPE_LOCAL);
		uriMatcher.addURI("com.cyviren.carspirit.music.contentprovider", "online", URITYPE_ONLINE);
	}
	
	/**
	 * Created in onCreate, so every other method relies on onCreate having run first.
	 */
	private MusicDatabaseHelper databaseHelper = null;

	@Override
	public boolean onCreate() {
		databaseHelper = new MusicDatabaseHelper(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		switch (uriMatcher.match(uri)) {
		case URITYPE_LOCAL: 
			// Duplicate handling lives in MusicDatabaseHelper.insertRow, which skips online rows
			// that already exist.
			databaseHelper.insertRow(MusicDatabaseHelper.TABLE_NAME_LocalMusic, values);
			break;
		case URITYPE_ONLINE:
			databaseHelper.insertRow(MusicDatabaseHelper.TABLE_NAME_OnlineMusic, values);
			break;
		}
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		switch (uriMatcher.match(uri)) {
		case URITYPE_LOCAL: 
			databaseHelper.deleteRows(MusicDatabaseHelper.TABLE_NAME_LocalMusic, selection, selectionArgs);
			break;
		case URITYPE_ONLINE:
			databaseHelper.deleteRows(MusicDatabaseHelper.TABLE_NAME_OnlineMusic, selection, selectionArgs);
			break;
		}
		return 0;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		switch (uriMatcher.match(uri)) {
		case URITYPE_LOCAL:
			// Use the own table when it holds rows, otherwise fall back to the system media store
			if (databaseHelper.hasTable(MusicDatabaseHelper.TABLE_NAME_LocalMusic)) {
				VLog.debug("MusicContentProvider", "custom content provider");
				cursor = databaseHelper.query2(MusicDatabaseHelper.TABLE_NAME_LocalMusic, projection, selection, selectionArgs, sortOrder);
			} else {
				VLog.debug("MusicContentProvider", "system content provider");
				// The fallback passes the caller's projection, selection and sort order straight
				// to the media store, so they must name columns valid there as well as in
				// local_music.
				cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
			}
			break;
		case URITYPE_ONLINE:
			// Online reads never fall back; an empty table gives an empty cursor, which the caller
			// must close.
			cursor = databaseHelper.query2(MusicDatabaseHelper.TABLE_NAME_OnlineMusic, projection, selection, selectionArgs, sortOrder);
			break;
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		switch (uriMatcher.match(uri)) {
		case URITYPE_LOCAL:
			databaseHelper.updateRows(MusicDatabaseHelper.TABLE_NAME_LocalMusic, values, selection, selectionArgs);
			break;
		case URITYPE_ONLINE:
			databaseHelper.updateRows(MusicDatabaseHelper.TABLE_NAME_OnlineMusic, values, selection, selectionArgs);
			break;
		}
		return 0;
	}

}
