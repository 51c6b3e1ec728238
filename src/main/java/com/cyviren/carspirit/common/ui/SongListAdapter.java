/*
 * Builds the rows of the song list dialog from the dialog's songList, recycling row views with a
 * view holder stored as the view tag. Each row shows the song title. A row is marked selected when
 * its song equals the player's current song. A row is disabled for an online song whose status is
 * not 1.
 */
package com.cyviren.carspirit.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.player.OnlineSong;
import com.cyviren.carspirit.common.player.Song;

class SongListAdapter extends BaseAdapter {

	SongListAdapter(SongListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		return dialog.songList != null ? dialog.songList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder viewHolder;
		// Only new rows are inflated and looked up; recycled rows reuse the holder from their tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) dialog.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(LayoutIds.item_song_list_dialog,
					parent, false);

			viewHolder = new ItemViewHolder(dialog);
			viewHolder.textView = (TextView) convertView
					.findViewById(ViewIds.textview_song_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder) convertView.getTag();
		}

		Song song = dialog.songList.get(position);
		viewHolder.textView.setText(song.title);
		Song currentSong = dialog.player.getCurrentSong();
		boolean selected = currentSong != null && currentSong.equals(song);
		viewHolder.textView.setSelected(selected);
		boolean enabled = true;
		if (song instanceof OnlineSong) {
			enabled = ((OnlineSong)song).status == 1;
		}
		viewHolder.textView.setEnabled(enabled);

		// A new listener is bound on every call, so a recycled row clicks through to its current
		// position.
		convertView.setOnClickListener(new DownloadItemClickListener(this,
				position));

		return convertView;
	}

	final SongListDialog dialog;
}
