/*
 * Opens the song list screen for one downloaded channel when its row is tapped, passing the
 * channel's id, channel id and name as extras.
 */
package com.cyviren.carspirit.common.setting;

import android.content.Intent;
import android.view.View;

class DownloadChannelItemClickListener implements View.OnClickListener {

    final DownloadChannelAdapter adapter;

    private final int position;

    DownloadChannelItemClickListener(
            final DownloadChannelAdapter adapter, final int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, DownloadSongSettingActivity.class);
        // The position was captured when the row was bound; the list is read at click time, so it
        // must still hold that index.
        intent.putExtra("action_id", adapter.activity.onlineChannels.get(position).getId());
        intent.putExtra("channel_id", adapter.activity.onlineChannels.get(position).getChannelId());
        intent.putExtra("channel_name", adapter.activity.onlineChannels.get(position).getName());
        adapter.activity.startActivity(intent);
    }
}
