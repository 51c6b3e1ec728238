package com.cyviren.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.HashSet;

/**
 * Contact names from the phone book.
 */
public final class PhoneContact {

	private PhoneContact() {}

	/** The display names of all contacts. */
	public static HashSet<String> GetContactNames(Context context) {
		HashSet<String> names = new HashSet<String>();
		Cursor c = null;
		try {
			c = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
					new String[] { ContactsContract.Contacts.DISPLAY_NAME }, null, null, null);
			while (c != null && c.moveToNext()) {
				String name = c.getString(0);
				if (name != null && !name.isEmpty()) names.add(name);
			}
		} catch (SecurityException e) {
			VLog.warn("PhoneContact", "no contacts: " + e.getMessage());
		} finally {
			if (c != null) c.close();
		}
		return names;
	}

	/** The contact name for the number, or null when no contact has it. */
	public static String GetNameByNumber(Context context, String number) {
		if (number == null || number.isEmpty()) return null;
		Cursor c = null;
		try {
			c = context.getContentResolver().query(Uri.withAppendedPath(
					ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
					new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
			return c != null && c.moveToFirst() ? c.getString(0) : null;
		} catch (SecurityException e) {
			VLog.warn("PhoneContact", "no contacts: " + e.getMessage());
			return null;
		} finally {
			if (c != null) c.close();
		}
	}

	/** What to speak for a number: the contact name, else the number. */
	public static String getContactTtsText(Context context, String number) {
		String name = GetNameByNumber(context, number);
		return name == null || name.isEmpty() ? number : name;
	}
}
