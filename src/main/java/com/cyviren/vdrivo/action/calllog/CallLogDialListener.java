/*
 * Search listener for CallLogDialAction: result updates and selection changes reach the owner's
 * CallLogListener, if set, as onStart and onStop, and confirming dials the selected entry.
 */
package com.cyviren.vdrivo.action.calllog;

import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.SearchListener2;

class CallLogDialListener implements SearchListener2 {
	
	final CallLogDialAction owner;
	
    CallLogDialListener(CallLogDialAction owner) {
		this.owner = owner;
	}

	@Override
    public void onChanged() {
    }

    @Override
    public void onCancelled() {
    }

    /**
     * Updated results notify the manager's onStart.
     */
    @Override
    public void onResultsUpdated() {
        if (owner.manager != null) {
            owner.manager.onStart();
        }
    }

    /**
     * A selection change notifies the manager's onStop.
     */
    @Override
    public void onItemChanged() {
        if (owner.manager != null) {
            owner.manager.onStop();
        }
    }

    @Override
    public void onConfirmed() {
        // Get the current selection and execute it
        ((SearchItem) owner.currentSearch.getResults().get(
        		owner.currentSearch.getPosition())).select();
        
        // This status is shown even when select places no call, such as when the lookup finds no
        // matching contact.
        VDrivoService.showStatusResources(
        		StringResourceIds.event_dial,
        		StringResourceIds.event_call_log_dial);
        
    }
}
