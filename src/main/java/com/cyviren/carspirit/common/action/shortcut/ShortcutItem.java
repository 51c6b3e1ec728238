package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.datasearch.SearchItem;

/**
 * One shortcut of the all-shortcuts list; selecting it makes its action the active one and runs it.
 */
class ShortcutItem extends SearchItem {

    final AllShortcutAction owner;
    final ActionBase action;

    ShortcutItem(AllShortcutAction owner, ActionBase action) {
        super(action.getName());
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void select() {
        owner.activeAction = action;
        action.run();
    }
}
