/*
 * Feeds the download settings list with one row per online channel held in the activity. getView
 * inflates or reuses a row, fills the channel name and a downloaded-song summary, and attaches
 * item and remove listeners. The click listeners read the activity's channel list by position, so
 * that list and this adapter must change together, followed by notifyDataSetChanged.
 */
package com.cyviren.carspirit.common.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.action.channel.online.OnlineChannel;
import com.cyviren.carspirit.common.player.OnlineSong;
import com.cyviren.carspirit.common.player.Song;

import java.io.File;

class DownloadChannelAdapter extends BaseAdapter {
    final DownloadSettingActivity activity;

    DownloadChannelAdapter(final DownloadSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null channel list counts as empty, so the list shows no rows instead of failing.
        return activity.onlineChannels != null ? activity.onlineChannels.size() : 0;
    }

    @Override
    public Object getItem(
            int position) {
        // Rows are built straight from the activity's list, so getItem and getItemId return fixed
        // placeholders.
        return null;
    }

    @Override
    public long getItemId(
            int position) {
        return 0;
    }

    @Override
    public View getView(
            final int position, View convertView, ViewGroup parent) {

        DownloadChannelViewHolder holder = null;
        // A recycled row already carries its holder in its tag; only new rows are inflated and
        // looked up.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(LayoutIds.item_channel_download_setting, parent,
                    false);

            holder = new DownloadChannelViewHolder(activity);
            holder.title = (TextView) convertView.findViewById(ViewIds.textview_album_name);
            holder.info = (TextView) convertView.findViewById(ViewIds.textview_album_info);
            holder.removeButton = convertView.findViewById(ViewIds.button_remove);
            convertView.setTag(holder);
        } else {
            holder = (DownloadChannelViewHolder) convertView.getTag();
        }

        holder.title.setText(activity.onlineChannels.get(position).getName());
        // Listeners are recreated on each bind because a recycled row can now stand for a
        // different position.
        convertView.setOnClickListener(new DownloadChannelItemClickListener(this, position));

        holder.info.setText(buildDownloadInfo(activity.onlineChannels.get(position)));
        holder.removeButton.setOnClickListener(new DownloadChannelRemoveClickListener(this, position));
        return convertView;
    }

    private String buildDownloadInfo(OnlineChannel channel) {
        int songCount = 0;
        long size = 0;
        for (Song song : channel.getSongProvider().getSongList()) {
            // Every song from an online channel's provider must be an OnlineSong, or this cast
            // throws ClassCastException.
            OnlineSong onlineSong = (OnlineSong) song;
            if (onlineSong.status == 1) {
                File songFile = new File(song.path);
                if (songFile.exists()) {
                    // Sizes are summed in bytes and floored to whole MB once for the channel.
                    size += songFile.length();
                    ++songCount;
                }
            }
        }
        // Only songs with status 1 whose file still exists are counted. Example: three files of
        // 700000 bytes give 2100000 bytes, divided by 1048576 gives 2 MB.
        return String.format(activity.getString(StringResources.title_download_songs_info), songCount,
                size / (1024 * 1024));
    }

}
