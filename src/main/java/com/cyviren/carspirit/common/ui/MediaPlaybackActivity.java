/*
 * Runs the player screen for one song channel, which it looks up by id through the running
 * service. If no channel is found, onCreate finishes at once, and every later lifecycle method
 * checks channel for null. Otherwise onCreate takes the channel's player and song provider and
 * registers exit and player listeners. onResume shows the current song and starts a refresh loop
 * that reposts itself every second while playing; onPause stops it. The static currentListener
 * lets onDestroy detach listeners only when no newer screen has replaced them.
 */
package com.cyviren.carspirit.common.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.ChannelAction;
import com.cyviren.carspirit.common.action.channel.SongListChannel;
import com.cyviren.carspirit.common.player.MusicPlayer;
import com.cyviren.carspirit.common.player.Song;
import com.cyviren.carspirit.common.player.SongProvider;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.ActionBase;

/**
 * The player screen of a song channel (extra "action_id"): current song, elapsed time on a seek
 * bar of 1000 steps, previous / play-pause / next and the song list. Closes when the channel exits.
 */
public class MediaPlaybackActivity extends Activity {

	/**
	 * Package-private so the listener objects, which are each handed this activity, can reach the
	 * player, channel and views.
	 */
	MusicPlayer playback = null;
	SongProvider player = null;
	ActionBase channel = null;
	ImageView playPauseButton = null;
	/**
	 * Length of the current song in milliseconds, set by showCurrentSong; while it is 0 the seek
	 * bar is not moved, which avoids dividing by zero.
	 */
	int duration = 0;
	SongListDialog songListDialog = null;

	private TextView titleView = null;
	private TextView artistView = null;
	private TextView elapseView = null;
	private TextView durationView = null;
	private SeekBar seekBar = null;
	/**
	 * Handler() binds to the looper of the constructing thread, the main thread, so refreshTask
	 * may touch views.
	 */
	private final Handler handler = new Handler();
	/** The listener of the newest playback screen; a closing screen clears only its own. */
	private static PlayerEventListener currentListener = null;
	private PlayerEventListener playerListener = null;
	private final Runnable refreshTask = new RefreshUiRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_media_playback);

		// A missing extra gives id 0; findChannel returns null when the service or the channel
		// action is absent.
		channel = findChannel(getIntent().getIntExtra("action_id", 0));
		if (channel == null) {
			finish();
			return;
		}
		// Assumes every channel reached here is a SongListChannel; any other type throws
		// ClassCastException.
		playback = ((SongListChannel) channel).getMediaPlayer();
		player = ((SongListChannel) channel).getSongProvider();
		channel.setOnActionExitListener(new ExitActionListener(this));
		playerListener = new PlayerEventListener(this);
		// Set before the player listener so that, when an older screen is destroyed after this one
		// starts, it sees a different listener and leaves these alone.
		currentListener = playerListener;
		playback.setListener(playerListener);
		initView();
	}

	protected void initView() {
		findViewById(ViewIds.btn_action_bar_back).setOnClickListener(new MediaPlaybackCloseListener(this));
		((TextView) findViewById(ViewIds.title_action_bar)).setText(channel.getName());
		findViewById(ViewIds.imageview_scan_music).setVisibility(View.GONE);

		titleView = (TextView) findViewById(ViewIds.textview_song_title);
		artistView = (TextView) findViewById(ViewIds.textview_song_artist);
		elapseView = (TextView) findViewById(ViewIds.textview_song_elapse);
		durationView = (TextView) findViewById(ViewIds.textview_song_duration);
		seekBar = (SeekBar) findViewById(ViewIds.seekbar_song_elapse);
		// Progress runs 0 to 1000, per mille of the song's duration, see refreshUi.
		seekBar.setMax(1000);
		seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));

		playPauseButton = (ImageView) findViewById(ViewIds.play_pause);
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		findViewById(ViewIds.previous).setOnClickListener(new PreviousClickListener(this));
		findViewById(ViewIds.next).setOnClickListener(new NextClickListener(this));
		findViewById(ViewIds.imagebutton_list).setOnClickListener(new ShowSongListClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Views were never set up when onCreate found no channel.
		if (channel == null) {
			return;
		}
		Song song = player.getCurrentSong();
		if (song != null) {
			showCurrentSong(song);
		}
		playPauseButton.setImageResource(playback.isInPlayState()
				? DrawableResources.icon_music_pause : DrawableResources.icon_music_play);
		refreshUi();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the pending tick so the loop does not run while hidden; onResume starts it again.
		handler.removeCallbacks(refreshTask);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (channel != null) {
			// The next screen may already have set its own listeners (it starts before this one
			// is destroyed).
			if (currentListener == playerListener) {
				playback.setListener(null);
				currentListener = null;
				channel.setOnActionExitListener(null);
			}
		}
		// A dialog still showing when its activity is destroyed would leak its window.
		if (songListDialog != null) {
			songListDialog.dismiss();
		}
	}

	void resetPlaybackUi() {
		seekBar.setProgress(0);
		elapseView.setText(formatTime(0));
	}

	/**
	 * Shows the elapsed time and, while playing, runs again a second later.
	 */
	void refreshUi() {
		// Clears any pending tick first so repeated calls never leave two loops running.
		handler.removeCallbacks(refreshTask);
		int position = playback.getCurrentPosition();
		elapseView.setText(formatTime(position));
		if (duration != 0) {
			// Example: 90,000 ms into a 180,000 ms song gives 90,000 * 1000 / 180,000 = 500, half
			// way. The long cast keeps positions above 2,147,483 ms from overflowing int.
			seekBar.setProgress((int) ((long) position * 1000 / duration));
		}
		if (playback.isPlaying()) {
			// When paused, nothing is reposted, so the loop stays stopped until refreshUi is
			// called again.
			handler.postDelayed(refreshTask, 1000);
		}
	}

	void showCurrentSong(Song song) {
		titleView.setText(song.title);
		artistView.setText(song.artist);
		// Milliseconds, narrowed to int for the progress maths and formatTime.
		duration = (int) song.duration;
		durationView.setText(formatTime(duration));
		resetPlaybackUi();
	}

	/**
	 * The channel with the given id under the channel action (160000), or null without the service.
	 */
	static ActionBase findChannel(int id) {
		// Null whenever the service is not running, which makes the screen close.
		VDrivoService service = VDrivoService.getInstance();
		if (service == null) {
			return null;
		}
		// The cast fails with ClassCastException if that id holds another action type.
		ChannelAction action = (ChannelAction) service.getCommandProcessor().getAction(160000);
		return action == null ? null : action.findChannel(id);
	}

	private static String formatTime(int ms) {
		// Integer division truncates: 125,500 ms gives 125 s, "02:05". Minutes are not capped at
		// 59, so 3,600,000 ms gives "60:00".
		int seconds = ms / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
