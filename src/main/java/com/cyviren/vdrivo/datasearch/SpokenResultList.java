/*
 * Holds the current search items and reads one aloud through TTS, wrapped in the list-item text
 * resource. It copies any list it is given, but getItems returns its own live list, so callers can
 * clear it.
 */
package com.cyviren.vdrivo.datasearch;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.StringResourceIds;

import java.util.ArrayList;

/**
 * Define the class to wrap a search list with TTS ability.
 */
public class SpokenResultList {
	private TTS tts = null;
	private ArrayList<SearchItem> items = null;
	
	public SpokenResultList(TTS tts, ArrayList<SearchItem> arrayList){
		this.tts = tts;
		items = new ArrayList<SearchItem>();
		if(arrayList != null){
			items.addAll(arrayList);
		}
	}
	
	public void setItems(ArrayList<SearchItem> items){
		this.items = new ArrayList<SearchItem>();
		this.items.addAll(items);
	}
	
	public ArrayList<SearchItem> getItems(){
		return items;
	}
	
	public void speakItem(int position){
		// Only the upper bound is checked here; ResultCursor passes only indexes it has already
		// checked.
		if(position < items.size()){ 
			String text = tts.getTtsResource().getTtsText(StringResourceIds.tts_list_holder_item, items.get(position).getDisplayText());
			tts.startTTS(text, null);
		}
	}
}
