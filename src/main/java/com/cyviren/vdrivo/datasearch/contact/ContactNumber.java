/*
 * Parcelable phone entry of a contact, carrying a sort priority. queryByContactName reads phone
 * rows whose display name equals the given name and skips empty or repeated numbers. It maps
 * custom labels onto home, mobile, work or other, each with a priority, and returns the list
 * sorted by ascending priority. getTypeLabel gives a localized label, and writeToParcel and
 * CREATOR use the same field order.
 */
package com.cyviren.vdrivo.datasearch.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.cyviren.vdrivo.StringResourceIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class ContactNumber implements Parcelable {
	
	/**
	 * Lower values sort first: 0 for custom labels read as mobile, 1 for home, 2 for work, 3 for
	 * other custom labels, and 4 for every non-custom type.
	 */
	int priority;
	private String contactName;
	private int type;
	private String phoneNumber;
	
	public ContactNumber(int priority, String contactName, int type, String phoneNumber) {
		this.priority = priority;
		this.contactName = contactName;
		this.type = type;
		this.phoneNumber = phoneNumber;
	}
	
	public String getPhoneNumber() {
		return phoneNumber;
	}
	
	public String getContactName() {
		return contactName;
	}
	
	/**
	 * Only the home, mobile and work types give a label. Every other type returns null, which
	 * NumberChoiceCommand replaces with its own fallback string.
	 */
	public String getTypeLabel(Context context) {
		String label = null;
		switch (type) {
		case Phone.TYPE_HOME:
			label = context.getString(StringResourceIds.home);
			break;
		case Phone.TYPE_MOBILE:
			label = context.getString(StringResourceIds.mobile);
			break;
		case Phone.TYPE_WORK:
			label = context.getString(StringResourceIds.work);
			break;
		default:
			break;
		}
		return label;
	}
	
	/**
	 * Linear scan by exact string equality, so the same number written with different spacing
	 * counts as distinct.
	 */
	private static boolean containsNumber(ArrayList<ContactNumber> numberList, String newNumber){
		boolean contains = false;
		
		for(ContactNumber num : numberList){
			if(newNumber.equals(num.phoneNumber)){
				contains = true;
				break;
			}
		}
		
		return contains;
	}
	
	private static String lastQuery = null;
	
	public static ArrayList<ContactNumber> queryByContactName(Context context, String contactName) {
		ContentResolver cr = context.getContentResolver();
		// The MIME type is inserted literally, while the name is bound as a selection argument;
		// only exact display-name matches return rows.
		String where = ContactsContract.CommonDataKinds.Phone.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "' AND " +
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + "=?";
		Cursor c = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, where, new String[] { String.valueOf(contactName) }, null);
		ArrayList<ContactNumber> ret = new ArrayList<ContactNumber>();
		try {
		while (c.moveToNext()) {
			String number = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			// Null, empty and repeated numbers are skipped, so the first row seen for each number
			// is kept.
			if (number != null && !number.isEmpty() && !containsNumber(ret, number)) {
				int priority = 4;
				int type = c.getInt(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
				
				// for custom label string
				if (type == ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM) {
					// A missing custom label is treated as an empty string before lower-casing.
					String label = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL));
					if (label == null) {
						label = "";
					}
                    label = label.toLowerCase();
					// Matching checks substrings of the lower-cased label against English words
					// and resource strings, in the order home, mobile, work. So a label like "home
					// office" becomes home.
					if (label.contains("home") || label.contains("house") || label.contains(context.getString(StringResourceIds.home)) || label.contains(context.getString(StringResourceIds.home2))) {
						type = ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
						priority = 1;
					} else if (label.contains("mobile") || label.contains("cell") || label.contains(context.getString(StringResourceIds.mobile)) || label.contains(context.getString(StringResourceIds.mobile2))) {
						type = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
						priority = 0;
					} else if (label.contains("work") || label.contains("office") || label.contains(context.getString(StringResourceIds.work)) || label.contains(context.getString(StringResourceIds.work2))) {
						type = ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
						priority = 2;
					} else {
						type = ContactsContract.CommonDataKinds.Phone.TYPE_OTHER;
						priority = 3;
					}
				}
				
				ret.add(new ContactNumber(priority, contactName, type, number));
			}
		}
		} finally {
			c.close();
		}
		
		// sortByPriority is an instance method, so a throwaway instance is created just to call
		// it.
		ContactNumber dummyContactNumber = new ContactNumber(0, "", Phone.TYPE_HOME , "");
		return dummyContactNumber.sortByPriority(ret);
	}
	
	/**
	 * Arrays.sort on objects is stable, so numbers with equal priority keep their query order; the
	 * result is a new list.
	 */
	private ArrayList<ContactNumber> sortByPriority(ArrayList<ContactNumber> numbers)
	{
		ContactNumber[] numbersArray = new ContactNumber[numbers.size()];
		numbers.toArray(numbersArray);
		
		Comparator<ContactNumber> compare = new Comparator<ContactNumber>() {
			public int compare(ContactNumber number1, ContactNumber number2) {
				if (number1.priority < number2.priority) {
					return -1;
				} else if (number1.priority == number2.priority) {
					return 0;
				} else {
					return 1;
				}
			}
		};
		Arrays.sort(numbersArray, compare);
		ArrayList<ContactNumber>numbersList = new ArrayList<ContactNumber>();
		for(ContactNumber o : numbersArray){
			numbersList.add(o);
		}
		return numbersList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here must match the reads in createFromParcel: priority, name, type,
		// number.
		dest.writeInt(priority);
		dest.writeString(contactName);
		dest.writeInt(type);		
		dest.writeString(phoneNumber);
	}
	
	public static final Parcelable.Creator<ContactNumber> CREATOR =
			new Parcelable.Creator<ContactNumber>() {
		public ContactNumber createFromParcel(Parcel in) {
			return new ContactNumber(in.readInt(), in.readString(), in.readInt(), in.readString());
		}

		public ContactNumber[] newArray(int size) {
			return new ContactNumber[size];
		}
	};
}
