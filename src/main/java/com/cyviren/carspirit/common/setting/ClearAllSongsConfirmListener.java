/*
 * Runs when the clear-all dialog is confirmed: it clears each listed channel's downloaded songs,
 * then empties the activity's channel list and redraws it.
 */
package com.cyviren.carspirit.common.setting;

import android.content.DialogInterface;

import com.cyviren.carspirit.common.action.channel.online.OnlineChannel;

class ClearAllSongsConfirmListener implements DialogInterface.OnClickListener {

    final ClearAllSongsClickListener owner;

    ClearAllSongsConfirmListener(
            final ClearAllSongsClickListener owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (OnlineChannel channel : owner.activity.onlineChannels) {
            owner.activity.channelGroup.clearDownloadedSongs(channel.getId());
        }
        // The list is cleared only after the loop, because the loop needs each channel's id and
        // clearing during iteration would break it.
        owner.activity.onlineChannels.clear();
        owner.activity.folderAdapter.notifyDataSetChanged();
    }

}
