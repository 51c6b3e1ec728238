/*
 * Type of the provider's searchHandle field; it declares no methods.
 */
package com.cyviren.vdrivo.navigation.poi;

public interface PoiSearchHandle
{
}
