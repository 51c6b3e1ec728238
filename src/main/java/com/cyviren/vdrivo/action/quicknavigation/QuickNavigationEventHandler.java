package com.cyviren.vdrivo.action.quicknavigation;

import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.SearchListener2;

/**
 * Forwards list visibility to the action's callback and uses the item under the cursor when
 * selected.
 */
class QuickNavigationEventHandler implements SearchListener2
{
    final QuickNavigationAction outer;

    QuickNavigationEventHandler(QuickNavigationAction outer)
    {
        super();
        this.outer = outer;
    }

    @Override
    public void onSearchStarted()
    {
    }

    @Override
    public void onSearchFinished()
    {
    }

    @Override
    public void onListShown()
    {
        // The callback is optional. Events are dropped while it is unset.
        if (outer.callback != null)
        {
            outer.callback.onListShown();
        }

    }

    @Override
    public void onListHidden()
    {
        if (outer.callback != null)
        {
            outer.callback.onListHidden();
        }
    }

    @Override
    public void onItemSelected()
    {
        // The cursor position must be an index within the current results, or get throws.
        SearchItem item = outer.poiSearch.getResults().get(outer.poiSearch.getPosition());

        item.select();

        VDrivoService.showStatusResources(StringResourceIds.event_navigation,
                StringResourceIds.event_quick_navigation_use_destination);
    }

}
