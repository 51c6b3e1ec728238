/*
 * Tracks which entry of a SpokenResultList is selected and moves that selection one step at a time
 * or straight to an index. A move to a new index that is in range stores the index, speaks the
 * entry unless the move is silent, and notifies the listener. confirm notifies only when the
 * position is in range.
 */
package com.cyviren.vdrivo.datasearch;

import android.media.MediaPlayer;

/**
 * Define the class to handle selection changes in the search result list.
 */
public class ResultCursor {
	protected SpokenResultList resultList = null;
	/**
	 * -1 means nothing is selected, and reset restores it; previous from -1 asks for -2, which is
	 * rejected as out of range.
	 */
	protected int position = -1;
	private CursorListener listener = null;
	private MediaPlayer player = null;
	
	public ResultCursor(SpokenResultList items){
		this.resultList = items;
	}
	
	public void setListener(CursorListener listener){
		this.listener = listener;
	}
	
	public void reset(){
		position = -1;
	}
	
	public void select(int index){
		moveTo(index, false);
	}
	
	public void selectSilently(int index){
		moveTo(index, true);
	}
	
	public int getPosition(){
		return position;
	}
	
	public void previous(){
		select(position - 1);
	}
	
	public void next(){
		select(position + 1);
	}
	
	public void confirm(){
		if(position >= 0 && position < resultList.getItems().size()){
			if(listener != null){
				listener.onConfirmed();
			}
		}
	}
	
	/**
	 * A target at or past either end, such as next on the last entry, leaves the position
	 * unchanged and notifies no one.
	 */
	private void moveTo(int index, boolean silent){
		if(index != this.position){
			if(index == this.position || index < 0 || index >= resultList.getItems().size()){
				if(player != null){
					player.start();
				}
			}
			else{
				this.position = index;
				
				if(!silent){
					resultList.speakItem(index);
				}
				
				if(listener != null){
					listener.onItemChanged();
				}
			}
		}
	}
}
