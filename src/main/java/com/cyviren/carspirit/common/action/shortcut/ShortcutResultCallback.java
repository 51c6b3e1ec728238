/*
 * Ties a cursor over the spoken shortcut list to the all-shortcuts action that owns it. All cursor
 * behaviour comes from ResultCursor.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.datasearch.ResultCursor;
import com.cyviren.vdrivo.datasearch.SpokenResultList;

/**
 * Cursor over the all-shortcuts list.
 */
class ShortcutResultCallback extends ResultCursor {

    final AllShortcutAction owner;

    ShortcutResultCallback(AllShortcutAction owner, SpokenResultList items) {
        super(items);
        this.owner = owner;
    }
}
