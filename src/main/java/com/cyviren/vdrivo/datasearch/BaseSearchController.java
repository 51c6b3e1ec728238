package com.cyviren.vdrivo.datasearch;

/**
 * Root of the search controllers.
 */
public abstract class BaseSearchController {
}
