/*
 * Runs when removal of one channel row is confirmed. It clears that channel's downloaded songs,
 * drops it from the activity's list and redraws the list.
 */
package com.cyviren.carspirit.common.setting;

import android.content.DialogInterface;

class RemoveChannelConfirmListener implements DialogInterface.OnClickListener {

    final DownloadChannelRemoveClickListener owner;

    private final int position;

    RemoveChannelConfirmListener(final DownloadChannelRemoveClickListener owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id is read before remove, since removal shifts later entries to lower indexes.
        owner.adapter.activity.channelGroup.clearDownloadedSongs(owner.adapter.activity.onlineChannels.get(position).getId());
        owner.adapter.activity.onlineChannels.remove(position);
        // The redraw rebinds rows, so each row gets listeners with its new position.
        owner.adapter.activity.folderAdapter.notifyDataSetChanged();
    }

}
