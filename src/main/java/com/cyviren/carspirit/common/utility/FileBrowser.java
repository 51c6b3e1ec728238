/*
 * Tracks the current directory as a stack of absolute paths and returns the visible subdirectory
 * names of the path on top. The bottom of the stack is "/". setRootPath, goUp and enterDirectory
 * each change the stack and then call listFiles, which refills and sorts one shared entries list.
 * The comparators read pathStack to resolve names against the current directory. Every call
 * returns the same ArrayList instance, so a list a caller kept changes on the next navigation.
 */
package com.cyviren.carspirit.common.utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Stack;

public class FileBrowser {
	private static final Comparator NAME_COMPARATOR = new NameComparator();
	private boolean showHidden = false;
	/**
	 * 1 sorts by name, 2 by extension and 3 by size; it picks the branch in listFiles.
	 */
	private int sortMode = 1;
	private long timestamp = 0;
	private final Comparator sizeComparator = new SizeComparator(this);
	private final Comparator extensionComparator = new ExtensionComparator(this);
	private ArrayList<String> entries = new ArrayList<String>();
	/**
	 * Each element is a full path, and the top is the current directory.
	 */
	Stack<String> pathStack = new Stack<String>();

	/**
	 * Sets the initial directory to /sdcard.
	 */
	public FileBrowser() {
		pathStack.push("/");
		pathStack.push(pathStack.peek() + "sdcard");
	}

	/**
	 * Returns the path of the current directory.
	 * 
	 * @return String
	 */
	public String getCurrentPath() {
		return pathStack.peek();
	}
	
	public ArrayList<String> setRootPath(String path)
	{
		// History is reset to "/" plus the given path, so goUp from there returns to "/".
		pathStack.clear();
		pathStack.push("/");
		pathStack.push(path);
		return listFiles();
	}
	
	public void setShowHidden(boolean show)
	{
		showHidden = show;
	}

	/**
	 * Moves to the parent of the current directory and lists it.
	 * 
	 * @return the directories in the parent directory
	 */
	public ArrayList<String> goUp() {
		int pathStackSize = pathStack.size();
		// The stack is popped only when something sits above "/", so repeated goUp stops at the
		// root; an empty stack is reseeded with "/".
		if (pathStackSize >= 2)
			pathStack.pop();
		else if (pathStackSize == 0)
			pathStack.push("/");

		return listFiles();
	}

	/**
	 * Enters the given directory and lists it.
	 * 
	 * @param inFile
	 *            the directory to traverse, relative to the current one or
	 *            absolute
	 */
	public ArrayList<String> enterDirectory(String inFile, boolean absolute) {

		int pathStackSize = pathStack.size();
		// A relative name is appended to the current path, so from "/sdcard", "Music" gives
		// "/sdcard/Music". With only "/" on the stack the result is "/Music" rather than
		// "//Music". Passing the current path itself pushes nothing and only relists.
		if ((!inFile.equals(pathStack.peek()) && !absolute)) {
			if (pathStackSize == 1) {
				pathStack.push("/" + inFile);
			} else {
				pathStack.push(pathStack.peek() + "/" + inFile);
			}

		} else if (!inFile.equals(pathStack.peek()) && absolute) {
			pathStack.push(inFile);
		}

		return listFiles();
	}

	/**
	 * List the directories in the current directory
	 */
	private ArrayList<String> listFiles() {
		if (!entries.isEmpty()) {
			entries.clear();
		}

		File workingDirectory = new File((String) pathStack.peek());

		if (workingDirectory.exists() && workingDirectory.canRead()) {
			String[] filesInDirectory = workingDirectory.list();
			for (int cursor = 0; cursor < filesInDirectory.length; cursor++) {
				File test = new File(workingDirectory.getAbsolutePath() + "/"
						+ filesInDirectory[cursor]);

				if (test.isDirectory()) {
					if (!showHidden) {
						// When hidden entries are off, any name starting with "." is skipped.
						if (filesInDirectory[cursor].toString().charAt(0) != '.') {
							entries.add(filesInDirectory[cursor]);
						}
					} else {
						entries.add(filesInDirectory[cursor]);
					}
				}
			}

			switch (sortMode) {
			case 1:
				/* Sort alphabetically */
				Object[] filteredFileList = entries.toArray();
				entries.clear();
				// NameComparator ignores case, so "apple" comes before "Banana".
				Arrays.sort(filteredFileList, NAME_COMPARATOR);
				for (Object elem : filteredFileList) {
					entries.add((String) elem);
				}
				break;
			case 2:
				/* Sort by extension */
				Object[] dirList2 = entries.toArray();
				String currentPath2 = (String) pathStack.peek();
				Arrays.sort(dirList2, extensionComparator);
				entries.clear();
				int elementCount2 = 0;
				for (Object elem : dirList2) {

					// Directories are inserted at a front index that advances with each one, which
					// keeps them ahead of other entries in their sorted order.
					if (new File(currentPath2 + "/" + (String) elem)
							.isDirectory()) {
						entries.add(elementCount2, (String) elem);
						elementCount2++;
					} else {
						entries.add((String) elem);
					}
				}
				break;
			case 3:
				Object[] dirList3 = entries.toArray();
				String currentPath3 = (String) pathStack.peek();
				Arrays.sort(dirList3, sizeComparator);
				entries.clear();
				int elementCount3 = 0;
				for (Object elem : dirList3) {

					if (new File(currentPath3 + "/" + (String) elem)
							.isDirectory()) {
						entries.add(elementCount3, (String) elem);
						elementCount3++;
					} else {
						entries.add((String) elem);
					}
				}
				break;
			}
		} else {
			// A missing or unreadable directory yields a one-element list holding a placeholder
			// label instead of an empty list.
			entries.add("Emtpy");
		}
		return entries;
	}
}
