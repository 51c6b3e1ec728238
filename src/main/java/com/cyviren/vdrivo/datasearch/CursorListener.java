package com.cyviren.vdrivo.datasearch;

/**
 * Receives a ResultCursor's selection changes and confirmations.
 */
public interface CursorListener {
	void onItemChanged();
	void onConfirmed();
}
