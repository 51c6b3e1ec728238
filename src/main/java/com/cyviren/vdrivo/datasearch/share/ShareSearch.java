package com.cyviren.vdrivo.datasearch.share;

import com.cyviren.vdrivo.datasearch.SearchBase;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.location.LocationHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Define a search module based on navigation share list.
 */
public class ShareSearch extends SearchBase {
	private LocationHistory source = null;
	
	/**
	 * The list made here replaces the one made by super(), and is just as empty.
	 */
	public ShareSearch(LocationHistory locations){
		super();
		this.source = locations;
		
		this.results = new ArrayList<SearchItem>();
	}
	
	@Override
	public void reload(){
		// This clears the results and reports an empty list, so entries are appended to an empty
		// list.
		super.reload();
		
		//push the new entries into the local result list
		List<ShareItem> entries = source.getEntries();
		for(ShareItem item : entries){
			results.add(item);
		}
		
		// With no entries the search is cancelled, and onResultsFilled is not called again.
		if(listener != null){
			if(results.isEmpty()){
				//no entries, cancel the search
				listener.onCancelled();
			}
			else{
				listener.onResultsFilled(results);
			}
		}
	}
}
