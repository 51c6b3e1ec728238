/*
 * Maps remote key values to result cursor moves: 1001 steps back, 1002 steps forward, 1005 and
 * 1007 confirm, and other keys are ignored.
 */
package com.cyviren.vdrivo.datasearch.contact;

import com.cyviren.vdrivo.datasearch.ResultCursor;
import com.cyviren.vdrivo.datasearch.SearchBase;
import com.cyviren.vdrivo.datasearch.SearchController;
import com.cyviren.vdrivo.datasearch.SpokenResultList;

public class ContactKeyHandler extends SearchController {

	public ContactKeyHandler(SearchBase search, SpokenResultList resultList, ResultCursor cursor) {
		super(search, resultList, cursor);		
	}

	@Override
	public boolean handleKey(int key) {
		
		switch (key) {
		case 1001:
			cursor.previous();
			break;
		case 1002:
			cursor.next();
			break;
		case 1005:
		case 1007:
			cursor.confirm();
			break;
		default:
			break;	
		}
		
		// Returns false for every key, including handled ones.
		return false;
	}
}
