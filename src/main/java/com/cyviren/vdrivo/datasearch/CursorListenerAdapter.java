/*
 * Passes cursor events to the owning SearchController, which sends item changes and confirmations
 * on to its own listener.
 */
package com.cyviren.vdrivo.datasearch;

class CursorListenerAdapter implements CursorListener {
	SearchController controller = null;
	
	CursorListenerAdapter(SearchController controller){
		this.controller = controller;
	}

	@Override
	public void onItemChanged(){
		controller.notifyItemChanged();
	}
	
	@Override
	public void onConfirmed(){
		controller.notifyConfirmed();
	}
}
