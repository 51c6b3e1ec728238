package com.cyviren.vdrivo.datasearch;

/**
 * Define an interface to receive notification of search completion.
 */
public interface SearchCompletionListener {
	/**
	 * Called each time recording starts or stops.
	 */
	public void onCompleted();
}
