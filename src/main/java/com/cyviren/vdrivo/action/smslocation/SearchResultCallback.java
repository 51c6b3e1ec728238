/*
 * A string callback that restarts its PoiSearchFinder's search with the refined query it receives;
 * startPoiSearch resets the finder's flags before searching again.
 */
package com.cyviren.vdrivo.action.smslocation;

import com.cyviren.vdrivo.a.voicenavigation.StringCallback;

class SearchResultCallback implements StringCallback
{
    final PoiSearchFinder outer;

    SearchResultCallback(PoiSearchFinder outer)
    {
        super();
        this.outer = outer;
    }

    @Override
    public void onString(String refinedQuery)
    {
        outer.startPoiSearch(refinedQuery);
    }
}
