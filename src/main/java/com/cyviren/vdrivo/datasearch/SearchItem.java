package com.cyviren.vdrivo.datasearch;

/**
 * Define one search item displayed in the list view.
 */
public class SearchItem {
	protected String text = null;
	
	/**
	 * Text may be null; getText and getDisplayText return it as given.
	 */
	public SearchItem(String text){
		this.text = text;
	}
	
	public String getText(){
		return text;
	}
	
	public String getDisplayText(){
		return text;
	}
	
	/**
	 * Subclasses override this to act on a chosen item.
	 */
	public void select(){
		//do nothing
	}
}
