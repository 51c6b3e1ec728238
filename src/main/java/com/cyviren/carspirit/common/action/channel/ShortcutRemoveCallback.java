/*
 * Selection listener for the shortcut dialog. When a shortcut is chosen, it reaches the activity
 * through the owning long-click listener and calls refreshShortcuts, which reloads every slot's
 * image, name and listeners.
 */
package com.cyviren.carspirit.common.action.channel;

import com.cyviren.carspirit.common.action.shortcut.OnShortcutSelectedListener;

class ShortcutRemoveCallback implements OnShortcutSelectedListener
{
    final ShortcutLongClickListener owner;

    ShortcutRemoveCallback(ShortcutLongClickListener shortcutLongClickListener)
    {
        this.owner = shortcutLongClickListener;
    }

    @Override
    public void onShortcutSelected()
    {
        owner.activity.refreshShortcuts();
    }
}
