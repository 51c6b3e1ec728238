/*
 * Long-click handler for one shortcut slot. It opens a ShortcutSelectDialog for that slot index,
 * with ShortcutRemoveCallback to redraw the slots after a selection and ShortcutMenuCancelListener
 * for a cancel.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.View;

import com.cyviren.carspirit.common.action.shortcut.ShortcutSelectDialog;

class ShortcutLongClickListener implements View.OnLongClickListener
{
    final ChannelMainActivity activity;
    private final int index;

    ShortcutLongClickListener(ChannelMainActivity channelMainActivity, int index)
    {
        this.activity = channelMainActivity;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View v)
    {
        ShortcutSelectDialog dialog = new ShortcutSelectDialog(activity);
        dialog.setSlotIndex(index);
        dialog.setListener(new ShortcutRemoveCallback(this));
        dialog.setOnCancelListener(new ShortcutMenuCancelListener(this));
        dialog.show();
        // Returning true consumes the long press, so the slot's click listener does not also fire.
        return true;
    }
}
