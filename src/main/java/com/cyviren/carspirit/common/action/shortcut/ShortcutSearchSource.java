package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.datasearch.SearchBase;

/**
 * The shortcut group's available actions (but the all-shortcuts action itself) that are enabled; an
 * action not yet in the enabled map is added to it as enabled.
 */
class ShortcutSearchSource extends SearchBase {

    final AllShortcutAction owner;

    ShortcutSearchSource(AllShortcutAction owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void reload() {
        super.reload();

        for (ActionBase action : owner.shortcutController.getAvailableActions()) {
            if (action == null || action == owner) {
                continue;
            }
            Boolean enabled = owner.actionEnabled.get(action.getId());
            if (enabled == null) {
                enabled = true;
                owner.actionEnabled.put(action.getId(), enabled);
            }
            if (enabled) {
                results.add(new ShortcutItem(owner, action));
            }
        }

        if (listener != null) {
            if (results.isEmpty()) {
                listener.onCancelled();
            } else {
                listener.onResultsFilled(results);
            }
        }
    }
}
