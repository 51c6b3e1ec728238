/*
 * Channel action that plays a song provider's list through a music player. run(JSONObject) decides
 * whether playback starts, then run() attaches this channel's provider, plays if asked and opens
 * the main activity. exit() records whether the player was playing, saves the position and pauses,
 * so a later run that asks to resume play state restores that choice. Songs are loaded at init and
 * saved at destroy, and remove stops the player and detaches the provider.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.Context;

import com.cyviren.carspirit.common.player.MusicPlayer;
import com.cyviren.carspirit.common.player.SongProvider;
import com.cyviren.tts.TTS;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.action.ActionInit;
import com.cyviren.vdrivo.audio.AudioFocusControllerFactory;

import org.json.JSONObject;

public class SongListChannel extends ActionBase {
	private static final String TAG = "SongListChannel";
	protected MusicPlayer       mCarSpiritMediaPlayer = null;
	public SongProvider       mSongProvider = null;
	protected TTS mTts = null;
	/**
	 * Whether the player was playing at the last exit. It starts true, so a resume request before
	 * any exit still plays.
	 */
	protected boolean           mPlayBeforeExit = true;
	/**
	 * Read by internal_run; each run(JSONObject) call sets it, and otherwise it keeps its last
	 * value.
	 */
	protected boolean           mAutoPlayWhenRun = true;

	public SongListChannel(Context context, Class<?> actionMapping, MusicPlayer mediaPlayer, SongProvider songProvider, 
			AudioFocusControllerFactory afcFactory, TTS tts){
		super(context, actionMapping);
		mCarSpiritMediaPlayer = mediaPlayer;
		mSongProvider = songProvider;
		mTts = tts;
	}

	@Override
	public void internal_init(ActionInit init) {
		super.internal_init(init);
		mSongProvider.loadSongs();
		mSongProvider.load();
	}

	@Override
	protected void internal_destroy() {
		super.internal_destroy();
		mSongProvider.save();
	}

	@Override
	public void remove() {
		super.remove();
		mCarSpiritMediaPlayer.stop();
		// Detaching after stopping leaves the player without this channel's provider once the
		// channel is removed.
		mCarSpiritMediaPlayer.setSongProvider(null);
		mSongProvider.remove();
	}

	@Override
	public void run() {
		super.run();
		internal_run();
	}

	@Override
	public void run(JSONObject json) {
		// Missing keys read as false, except auto_play, which defaults to true.
		boolean fromDevice = json.optBoolean("from_device");
		boolean shouldResumePlayState = json.optBoolean("resume_play_state");
		boolean autoPlayAfterCommand = json.optBoolean("auto_play", true);
		
		VLog.debug(TAG, "from device: " + fromDevice
				+ ", resume play state: " + shouldResumePlayState
				+ ", play before exit: " + mPlayBeforeExit
				+ ", auto play: " + autoPlayAfterCommand);

		if (fromDevice) {
			// Only commands from a device announce the channel through TTS.
			mTts.startTTS(getTTS(), null);
		}

		mAutoPlayWhenRun = autoPlayAfterCommand;
		// Example: with auto_play false, resume_play_state true and the player playing at the last
		// exit, playback still starts, because the saved state wins.
		if (shouldResumePlayState) {
			mAutoPlayWhenRun = mPlayBeforeExit;
		}
		run();
	}

	@Override
	public void exit() {
		super.exit();
		// Recorded before pausing; once paused, the player would no longer report a play state.
		mPlayBeforeExit = mCarSpiritMediaPlayer.isInPlayState();
		mCarSpiritMediaPlayer.savePlaybackPosition();
		mCarSpiritMediaPlayer.pause();
	}

	protected void internal_run() {
		// The provider is attached on every run because remove() sets it to null.
		mCarSpiritMediaPlayer.setSongProvider(mSongProvider);
		if(mAutoPlayWhenRun){
			mCarSpiritMediaPlayer.play();
		}
		openMainActivity();
	}

	public MusicPlayer getMediaPlayer(){
		return mCarSpiritMediaPlayer;
	}

	public SongProvider getSongProvider() {
		return mSongProvider;
	}

	@Override
	protected void setupOnKeyPressedListener() {
		// Installs SongListKeyListener so remote keys drive this channel's player.
		mOnKeyPressedListener = new SongListKeyListener(this);
	}
}
