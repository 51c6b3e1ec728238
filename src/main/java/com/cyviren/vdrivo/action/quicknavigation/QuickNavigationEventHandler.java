/*
 * Forwards events from the quick navigation SearchController. Result and selection changes go to
 * the action's callback when one is set. A confirmation selects the item at the controller's
 * current position and shows a status message. Changed and cancelled events are ignored.
 */
package com.cyviren.vdrivo.action.quicknavigation;

import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.SearchListener2;

class QuickNavigationEventHandler implements SearchListener2
{
    final QuickNavigationAction outer;

    QuickNavigationEventHandler(QuickNavigationAction outer)
    {
        super();
        this.outer = outer;
    }

    @Override
    public void onChanged()
    {
    }

    @Override
    public void onCancelled()
    {
    }

    @Override
    public void onResultsUpdated()
    {
        // The callback is optional and is set through setCallback.
        if (outer.callback != null)
        {
            outer.callback.onResultUpdated();
        }

    }

    @Override
    public void onItemChanged()
    {
        if (outer.callback != null)
        {
            outer.callback.onSelectionChanged();
        }
    }

    @Override
    public void onConfirmed()
    {
        // Uses the controller's current position as an index into its current result list.
        SearchItem item = outer.poiSearch.getResults().get(outer.poiSearch.getPosition());

        item.select();

        VDrivoService.showStatusResources(StringResourceIds.event_navigation,
                StringResourceIds.event_quick_navigation_use_destination);
    }

}
