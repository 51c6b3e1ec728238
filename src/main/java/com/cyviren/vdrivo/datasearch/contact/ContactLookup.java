package com.cyviren.vdrivo.datasearch.contact;

import android.content.Context;

import com.cyviren.utils.AsrContactNameDBHelper;

import java.util.ArrayList;

/**
 * Finds the phone numbers of a contact by the name the recognizer gave.
 */
public class ContactLookup {
	protected Context context = null;

	public ContactLookup(Context context) {
		this.context = context;
	}

	/**
	 * A recognized text stored with its real contact name is looked up under that name. Returns
	 * the numbers sorted by priority; empty, never null, when the contact has none.
	 */
	public ArrayList<ContactNumber> lookup(String name) {
		String realName = new AsrContactNameDBHelper(context).get(name);
		return ContactNumber.queryByContactName(context, realName != null ? realName : name);
	}
}
