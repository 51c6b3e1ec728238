/*
 * Callback that PoiSearchFinder calls each time its searching flag is set or cleared.
 */
package com.cyviren.vdrivo.action.smslocation;

public interface SearchUpdateListener
{
    public void onUpdate();
}
