/*
 * Orders names case-insensitively, so "apple" comes before "Banana", whereas plain compareTo would
 * put "Banana" first.
 */
package com.cyviren.carspirit.common.utility;

import java.util.Comparator;

class NameComparator implements Comparator {
	public int compare(Object obj1, Object obj2) {
		return compareNames((String) obj1, (String) obj2);
	}

	public int compareNames(String name1, String name2) {
		return name1.toLowerCase().compareTo(name2.toLowerCase());
	}
}
