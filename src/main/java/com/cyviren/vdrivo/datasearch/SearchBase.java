package com.cyviren.vdrivo.datasearch;

import java.util.ArrayList;

/**
 * Define the initial base class for all search results.
 */
public class SearchBase {
	/**
	 * Holds one listener at a time; a later setListener call replaces the earlier one.
	 */
	public SearchListener listener = null;		//listener to receive results updated event
	protected ArrayList<SearchItem> results = null;
	
	public SearchBase(){
		results = new ArrayList<SearchItem>();
	}
	
	public void setListener(SearchListener listener){
		this.listener = listener;
	}
	
	/**
	 * Fills first, then notifies, so listeners always see onResultsFilled before onChanged.
	 */
	public void reload(){
		fillResults();
		if(listener != null){
			listener.onChanged();
		}
	}
	
	public void onStop(){
		//this function should be implemented by its derived class
	}
	
	/**
	 * The base version clears the list and reports it empty, handing the listener this same list
	 * object.
	 */
	public void fillResults(){
		results.clear();
		if(listener != null){
			listener.onResultsFilled(results);
		}
	}
}
