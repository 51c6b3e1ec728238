/*
 * Cancel listener for the shortcut selection dialog. The slots are redrawn only after a selection,
 * and onCancel does nothing.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.DialogInterface;

class ShortcutMenuCancelListener implements DialogInterface.OnCancelListener
{
    final ShortcutLongClickListener owner;

    ShortcutMenuCancelListener(ShortcutLongClickListener shortcutLongClickListener)
    {
        this.owner = shortcutLongClickListener;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
    }
}
