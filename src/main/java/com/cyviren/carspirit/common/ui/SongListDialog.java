/*
 * Left-anchored dialog that lists the player's songs and offers playback mode, playback order and
 * close buttons. setPlayer must run before show, because onCreate builds the views, reads the list
 * size for the count label and asks the player for its mode and order. The songList field is
 * shared with the adapter and with the mode and order listeners, which replace it and notify the
 * adapter. refreshSongList needs the adapter, so it works only after the dialog has been created.
 */
package com.cyviren.carspirit.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.StyleIds;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.player.Song;
import com.cyviren.carspirit.common.player.SongProvider;

import java.util.ArrayList;
import java.util.List;

public class SongListDialog extends Dialog {

	public SongListDialog(Context context) {
		super(context, StyleIds.SongListDialog);
		// An empty list until setPlayer replaces it with the provider's list.
		songList = new ArrayList<Song>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.dialog_song_list);
		getWindow().setGravity(Gravity.LEFT);
		getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		initViews();
	}

	public void setPlayer(SongProvider player) {
		this.player = player;
		songList = this.player.getSongList();
	}

	public void refreshSongList() {
		adapter.notifyDataSetChanged();

		Song currentSong = player.getCurrentSong();
		if (currentSong != null) {
			// Scrolls the current song into view; the count label set at creation is not updated
			// here.
			songListView.smoothScrollToPosition(songList.indexOf(currentSong));
		}
	}

	public void setSongSelectListener(SongSelectCallback listener) {
		songSelectListener = listener;
	}

	private void initViews() {
		TextView textViewSongCount = (TextView) findViewById(ViewIds.textview_song_count);
		songListView = (ListView) findViewById(ViewIds.listview_song);
		adapter = new SongListAdapter(this);
		songListView.setAdapter(adapter);
		// Shows the list size at creation; later list changes don't update this label.
		textViewSongCount.setText(String.format(
				getContext().getString(StringResources.song_count),
				songList.size()));

		playbackModeButton = (ImageButton) findViewById(ViewIds.imagebutton_playback_mode);
		playbackModeButton.setOnClickListener(new PlaybackModeClickListener(this));
		updatePlaybackModeButton();

		playbackOrderButton = (ImageButton) findViewById(ViewIds.imagebutton_playback_order);
		playbackOrderButton.setOnClickListener(new PlaybackOrderClickListener(this));
		updatePlaybackOrderButton();

		View closeButton = findViewById(ViewIds.imagebutton_close);
		closeButton.setOnClickListener(new CloseDialogClickListener(this));
	}
	
	/**
	 * Hides the button when the player lacks mode support but still sets its icon; mode 0 shows
	 * repeat, any other value random.
	 */
	final void updatePlaybackModeButton() {
		if (!player.isSupportPlaybackMode()) {
			playbackModeButton.setVisibility(View.GONE);
		}
		int playbackMode = player.getPlaybackMode();
		if (playbackMode == 0) {
			playbackModeButton
					.setImageResource(DrawableResources.icon_music_repeat);
		} else {
			playbackModeButton
					.setImageResource(DrawableResources.icon_music_random);
		}
	}

	/**
	 * Same pattern for order: 0 shows the ascending icon, any other value descending.
	 */
	final void updatePlaybackOrderButton() {
		if (!player.isSupportPlaybackOrder()) {
			playbackOrderButton.setVisibility(View.GONE);
		}
		int playbackOrder = player.getPlaybackOrder();
		if (playbackOrder == 0) {
			playbackOrderButton
					.setImageResource(DrawableResources.ic_sort_asc);
		} else {
			playbackOrderButton
					.setImageResource(DrawableResources.ic_sort_desc);
		}
	}

	SongSelectCallback songSelectListener = null;
	/**
	 * Shared with SongListAdapter, which reads it for the count and the rows, and replaced by the
	 * mode and order listeners.
	 */
	List<Song> songList = null;
	SongProvider player = null;

	private ImageButton playbackModeButton = null;
	private ImageButton playbackOrderButton = null;
	private ListView songListView = null;
	
	SongListAdapter adapter = null;
}
