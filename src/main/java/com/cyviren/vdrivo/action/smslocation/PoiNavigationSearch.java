/*
 * A SearchController for SMS location navigation, built on a PoiSearchFinder as its search
 * adapter; updateResults only defers to the base class, so results are handled as in
 * SearchController.
 */
package com.cyviren.vdrivo.action.smslocation;

import com.cyviren.vdrivo.datasearch.ResultCursor;
import com.cyviren.vdrivo.datasearch.SearchController;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.SpokenResultList;

import java.util.ArrayList;

public class PoiNavigationSearch extends SearchController
{

    /**
     * The adapter type is narrowed to PoiSearchFinder, the finder whose results this controller
     * shows.
     */
    public PoiNavigationSearch(PoiSearchFinder searchAdapter, SpokenResultList view,
            ResultCursor data)
    {
        super(searchAdapter, view, data);
    }

    @Override
    protected void updateResults(ArrayList<SearchItem> results)
    {
        super.updateResults(results);
    }

}
