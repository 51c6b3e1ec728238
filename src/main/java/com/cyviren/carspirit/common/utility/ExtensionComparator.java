/*
 * Orders file names by lowercased extension and falls back to a case-insensitive comparison of the
 * whole name when the extensions match; FileBrowser uses it for sort mode 2.
 */
package com.cyviren.carspirit.common.utility;

import java.util.Comparator;

class ExtensionComparator implements Comparator {
	private final FileBrowser browser;
	
	ExtensionComparator(FileBrowser fileBrowser)
	{
		browser = fileBrowser;
	}
	public int compare(Object obj1, Object obj2) {
		return compareExtensions((String) obj1, (String) obj2);
	}

	public int compareExtensions(String name1, String name2) {
		String extensionOf1 = "";
		String extensionOf2 = "";
		int returnValue = 0;

		try {
			// With no dot, lastIndexOf gives -1, so the substring starts at 0 and the whole name
			// acts as the extension. For example, "b.TXT" and "a.txt" share "txt", so the full
			// names decide and "a.txt" sorts first.
			extensionOf1 = name1.substring(name1.lastIndexOf(".") + 1,
					name1.length()).toLowerCase();
			extensionOf2 = name2.substring(name2.lastIndexOf(".") + 1,
					name2.length()).toLowerCase();

			returnValue = extensionOf1.compareTo(extensionOf2);
		} catch (IndexOutOfBoundsException ex) {
			return returnValue;
		}
		if (returnValue == 0) {
			returnValue = name1.toLowerCase().compareTo(name2.toLowerCase());
		}
		return returnValue;
	}
}
