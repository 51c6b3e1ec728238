/*
 * Orders names by the byte length of the file each one names inside the browser's current
 * directory, smallest first. FileBrowser uses it for sort mode 3; for example, a 10-byte entry
 * sorts before a 2048-byte one.
 */
package com.cyviren.carspirit.common.utility;

import java.io.File;
import java.util.Comparator;

class SizeComparator implements Comparator {
	private final FileBrowser browser;
	
	SizeComparator(FileBrowser fileBrowser)
	{
		browser = fileBrowser;
	}
	public int compare(Object obj1, Object obj2) {
		return compareSizes((String) obj1, (String) obj2);
	}

	public int compareSizes(String size1, String size2) {
		String file1Path = browser.pathStack.peek() + "/" + size1;
		String file2Path = browser.pathStack.peek() + "/" + size2;
		Long file1Length = new File(file1Path).length();
		Long file2Length = new File(file2Path).length();

		return file1Length.compareTo(file2Length);
	}
}
