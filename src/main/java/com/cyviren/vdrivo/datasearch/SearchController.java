/*
 * Joins a SearchBase, a SpokenResultList and a ResultCursor, and reports to one SearchListener2.
 * Search results arrive through SearchListenerAdapter into updateResults, which replaces the list,
 * clears the selection and notifies the listener. Cursor moves come back through
 * CursorListenerAdapter. Key commands 1001, 1002 and 1005 move the cursor back, move it forward,
 * or confirm the selection.
 */
package com.cyviren.vdrivo.datasearch;

import java.util.ArrayList;

public class SearchController extends BaseSearchController {
	protected SearchBase search = null;
	protected SpokenResultList resultList = null;
	protected ResultCursor cursor = null;
	protected SearchListener2 listener = null;
	
	public SearchController(SearchBase search, SpokenResultList resultList, ResultCursor cursor){
		this.search = search;
		this.resultList = resultList;
		this.cursor = cursor;
		search.setListener(new SearchListenerAdapter(this));
		this.cursor.setListener(new CursorListenerAdapter(this));
	}
	
	public void onRefresh(){
		restart();
	}
	
	public void onCleared(){
		
	}
	
	public void setListener(SearchListener2 listener){
		this.listener = listener;
	}
	
	public void restart(){
		// The old items are cleared before the search is stopped and reloaded, so the list stays
		// empty until the reload reports new results.
		resultList.getItems().clear();
		search.onStop();
		search.reload();
	}

	public ArrayList<SearchItem> getResults(){
		return resultList.getItems();
	}
	
	public int getPosition(){
		return cursor.getPosition();
	}
	
	public boolean handleKey(int command){
		boolean handled = false;
		
		switch(command){
		case 1001:
			cursor.previous();
			break;
			
		case 1002:
			cursor.next();
			break;
						
		case 1005:
			cursor.confirm();
			break;
			
		default:
			break;
		}
		
		return handled;
	}
	
	protected void notifyChanged(){
		if(listener != null){
			listener.onChanged();
		}
	}
	
	protected void notifyCancelled(){
		if(listener != null){
			listener.onCancelled();
		}
	}
	
	protected void updateResults(ArrayList<SearchItem> items){
		resultList.setItems(items);
		
		// Resetting after the list is replaced stops an old position from pointing into the new
		// items.
		cursor.reset();
		
		if(listener != null){
			listener.onResultsUpdated();
		}
	}
	
	protected void notifyItemChanged(){
		if(listener != null){
			listener.onItemChanged();
		}
	}
	
	protected void notifyConfirmed(){
		if(listener != null){
			listener.onConfirmed();
		}
	}
}
