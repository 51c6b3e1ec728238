package com.cyviren.vdrivo.datasearch;

import java.util.ArrayList;

/**
 * An interface to receive search changed event.
 */
public interface SearchListener {
	/**
	 * onChanged follows onResultsFilled within a reload.
	 */
	public void onChanged();
	
	/**
	 * Receives the search's own list; keep a copy to hold the items.
	 */
	public void onResultsFilled(ArrayList<SearchItem> items);
	
	public void onCancelled();
}
