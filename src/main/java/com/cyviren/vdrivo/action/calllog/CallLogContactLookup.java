package com.cyviren.vdrivo.action.calllog;

import android.content.Context;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.cyviren.vdrivo.datasearch.contact.ContactLookup;
import com.cyviren.vdrivo.datasearch.contact.ContactNumber;

import java.util.ArrayList;
import java.util.Map;

/**
 * Looks a call log name up in the records of the last call log load, not in the contacts.
 */
public class CallLogContactLookup extends ContactLookup {
	final CallLogAction owner;
	private ArrayList<Map<String, String>> records = new ArrayList<Map<String, String>>();

	public CallLogContactLookup(CallLogAction owner, Context context) {
		super(context);
		this.owner = owner;
	}

	/**
	 * Replaces the records; each holds "name" and "number".
	 */
	synchronized void loadRecords(ArrayList<Map<String, String>> records) {
		this.records = records;
	}

	/**
	 * Returns the number recorded for the name, or an empty list.
	 */
	@Override
	public synchronized ArrayList<ContactNumber> lookup(String name) {
		ArrayList<ContactNumber> numbers = new ArrayList<ContactNumber>();
		for (Map<String, String> record : records) {
			if (record.get("name").equals(name)) {
				numbers.add(new ContactNumber(0, name, Phone.TYPE_OTHER, record.get("number")));
				break;
			}
		}
		return numbers;
	}
}
