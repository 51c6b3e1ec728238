/*
 * Click handler for one shortcut slot on ChannelMainActivity: it plays the shortcut at its fixed
 * slot index through the activity's ChannelAction, passing false as the second argument.
 */
package com.cyviren.carspirit.common.action.channel;

import android.view.View;

class ShortcutClickListener implements View.OnClickListener
{
    final ChannelMainActivity activity;
    private final int index;

    ShortcutClickListener(ChannelMainActivity channelMainActivity, int index)
    {
        this.activity = channelMainActivity;
        this.index = index;
    }

    @Override
    public void onClick(View v)
    {
        activity.channelService.playShortcut(index, false);
    }
}
