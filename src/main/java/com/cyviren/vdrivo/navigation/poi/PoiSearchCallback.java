/*
 * Callback type taken by nearby searches; it declares no methods.
 */
package com.cyviren.vdrivo.navigation.poi;

public interface PoiSearchCallback
{
}
