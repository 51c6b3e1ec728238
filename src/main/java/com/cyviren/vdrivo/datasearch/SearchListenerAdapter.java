/*
 * Turns SearchBase listener events into calls on a SearchController. Changes and cancels go on to
 * its listener, and filled results go to updateResults, which replaces the shown list.
 */
package com.cyviren.vdrivo.datasearch;

import java.util.ArrayList;

class SearchListenerAdapter implements SearchListener {
	SearchController controller = null;
	
	SearchListenerAdapter(SearchController controller){
		this.controller = controller;
	}

	@Override
	public void onChanged(){
		controller.notifyChanged();
	}
	
	@Override
	public void onCancelled(){
		controller.notifyCancelled();
	}
	
	@Override
	public void onResultsFilled(ArrayList<SearchItem> items){
		controller.updateResults(items);
	}
}
