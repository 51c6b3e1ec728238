/*
 * Receives a city search's POI items, or null when the search failed.
 */
package com.cyviren.vdrivo.navigation.poi;

import java.util.ArrayList;

import com.cyviren.vdrivo.datasearch.SearchItem;

public interface PoiListCallback
{
    public void onPoiList(ArrayList<SearchItem> poiList);
}
