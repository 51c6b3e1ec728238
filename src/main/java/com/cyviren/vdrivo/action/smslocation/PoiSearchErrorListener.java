/*
 * The search-error callback object that PoiSearchFinder creates for itself, keeping a reference
 * back to that finder.
 */
package com.cyviren.vdrivo.action.smslocation;

import com.cyviren.vdrivo.navigation.poi.PoiSearchCallback;

class PoiSearchErrorListener implements PoiSearchCallback
{
    final PoiSearchFinder outer;

    PoiSearchErrorListener(PoiSearchFinder outer)
    {
        super();
        this.outer = outer;
    }

}
