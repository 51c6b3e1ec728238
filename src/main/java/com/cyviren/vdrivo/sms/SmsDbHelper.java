/*
 * Keeps received messages in a SQLite table (sender, text, type, location title, status) that
 * works as a queue. insertSms adds a pending row unless a row with the same type, sender and text
 * already exists; getPendingSms reads the pending rows; markAsRead changes their status; clearAll
 * empties the table. The public methods are synchronized on the helper, so a duplicate check and
 * the insert that follows it cannot interleave with another call.
 */
package com.cyviren.vdrivo.sms;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyviren.utils.VLog;

import java.util.ArrayList;

public class SmsDbHelper extends SQLiteOpenHelper
{
	static final int DATABASE_VERSION = 3;
	static final String SMS_DATABASE_NAME = "received_sms";
	static final String SMS_TABLE_NAME = "sms";

	static final String SENDER_NAME = "sender";
	static final String TEXT_NAME = "text";
	static final String TYPE_NAME = "type";
	static final String LOCATION_TITLE_NAME = "locationTitle";
	static final String STATUS_NAME = "status";

	/**
	 * Values of the status column: new rows start pending and become read through markAsRead.
	 */
	static final int STATUS_PENDING = 0;
	static final int STATUS_READ = 1;

	public SmsDbHelper(Context context)
	{
		super(context, SMS_DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Fresh installs get all five columns here, so onUpgrade applies only to older databases.
		String createSMS = "CREATE TABLE IF NOT EXISTS " + SMS_TABLE_NAME + "("
				+ SENDER_NAME + " TEXT, "
				+ TEXT_NAME + " TEXT, "
				+ TYPE_NAME + " integer, "
				+ LOCATION_TITLE_NAME + " TEXT, "
				+ STATUS_NAME + " integer);";

		db.execSQL(createSMS);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// The steps are cumulative, so a version 1 database gets both; a failed ALTER, such as one
		// adding a column that already exists, is logged and skipped.
		if (oldVersion < 2)
		{
			try
			{
				db.execSQL("ALTER TABLE " + SMS_TABLE_NAME + " ADD " + TYPE_NAME + " integer;");
				db.execSQL("ALTER TABLE " + SMS_TABLE_NAME + " ADD " + LOCATION_TITLE_NAME + " TEXT;");
			}
			catch (SQLException e)
			{
				VLog.debug("SmsDBHelper", "update table failed");
			}
		}

		if (oldVersion < 3)
		{
			try
			{
				db.execSQL("ALTER TABLE " + SMS_TABLE_NAME + " ADD " + STATUS_NAME + " integer;");
			}
			catch (SQLException e)
			{
				VLog.debug("SmsDBHelper", "update table failed");
			}
		}
	}

	public synchronized ArrayList<SmsRecord> getPendingSms()
	{
		String[] projection = {
				SENDER_NAME, TEXT_NAME, TYPE_NAME, LOCATION_TITLE_NAME, STATUS_NAME
		};

		SQLiteDatabase db = getReadableDatabase();
		// Only rows still marked pending are returned.
		Cursor cursor = db.query(SMS_TABLE_NAME, projection, STATUS_NAME + "=" + STATUS_PENDING,
                null, null, null, null);

		ArrayList<SmsRecord> list = new ArrayList<SmsRecord>();
		if (cursor != null)
		{
			while (cursor.moveToNext())
			{
				int msgType = cursor.getInt(cursor.getColumnIndex(TYPE_NAME));
				String number = cursor.getString(cursor.getColumnIndex(SENDER_NAME));
				String text = cursor.getString(cursor.getColumnIndex(TEXT_NAME));
				String locationTitle = cursor.getString(cursor.getColumnIndex(LOCATION_TITLE_NAME));

				SmsRecord sms = new SmsRecord(this, msgType, number, text, locationTitle);
				list.add(sms);
			}
			cursor.close();

			// Three outcomes: a list of pending rows; null when the cursor is fine but has no
			// pending rows; an empty list when the query gives no cursor. Callers must handle both
			// null and empty.
			if (!list.isEmpty()) return list;
		}
		else
		{
			return list;	// return empty list
		}
		return null;
	}

	private boolean isDuplicate(int msgType, String sender, String text)
	{
		boolean isDup = false;
		String[] columns = { SENDER_NAME, TEXT_NAME, TYPE_NAME };

		try
		{
			SQLiteDatabase db = getReadableDatabase();
			String sql = TYPE_NAME + "=? AND " + SENDER_NAME + "=? AND " + TEXT_NAME + "=?";
			// String.valueOf turns a null sender or text into the literal "null", so a null value
			// matches only rows that store that text.
			String[] args = { String.valueOf(msgType), String.valueOf(sender), String.valueOf(text) };

			Cursor cursor = db.query(SMS_TABLE_NAME, columns, sql, args, null, null, null);
			// A single matching row is enough to count as a duplicate.
			isDup = (cursor == null ? false : cursor.moveToFirst());
			if (cursor != null) cursor.close();
		}
		catch (SQLException e)
		{
			VLog.debug("SmsDBHelper", "query SMS failed");
		}

		return isDup;
	}

	public synchronized void insertSms(int msgType, String sender, String text, String locationTitle)
	{
		// The check ignores status, so a message that was already read is not queued again.
		if (isDuplicate(msgType, sender, text))
		{
			VLog.debug("SmsDBHelper", "Is duplicate from:" + sender);
		}
		else
		{
			SQLiteDatabase db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(SENDER_NAME, sender);
			values.put(TEXT_NAME, text);
			// The type is stored as a string; the column's integer affinity stores "3" as 3, which
			// matches getInt and the equality tests in isDuplicate and markAsRead.
			values.put(TYPE_NAME, String.valueOf(msgType));
			values.put(LOCATION_TITLE_NAME, locationTitle);
			values.put(STATUS_NAME, STATUS_PENDING);

			try
			{
				db.insert(SMS_TABLE_NAME, null, values);
			}
			catch (SQLException e)
			{
				VLog.debug("SmsDBHelper", "insert SMS failed");
			}
		}
	}

	public synchronized void clearAll()
	{
		SQLiteDatabase db = getWritableDatabase();
		// Deletes every row, whatever its status.
		db.delete(SMS_TABLE_NAME, null, null);
	}

	public synchronized void markAsRead(int msgType, String sender, String text)
	{
		SQLiteDatabase db = getWritableDatabase();

		// The type is inlined as an int, while sender and text are bound; every matching row
		// becomes read, including duplicates and rows already read.
		String sql = "UPDATE " + SMS_TABLE_NAME
                + " SET " + STATUS_NAME + "=" + STATUS_READ
                + " WHERE " + TYPE_NAME + "=" + msgType + " AND " + SENDER_NAME + "=? AND " +
                TEXT_NAME + "=?;";
		try
		{
			db.execSQL(sql, new Object[] { String.valueOf(sender), String.valueOf(text) });
		}
		catch (SQLException e)
		{
			VLog.debug("SmsDBHelper", "update failed");
		}
	}
}
