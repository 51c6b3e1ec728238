/*
 * Plays songs supplied by a SongProvider through one MediaPlayer. The public play, pause and stop
 * calls set playbackState at once on the caller's thread and post a message. handleMessage then
 * runs the matching handler on a background HandlerThread while holding lock, which release also
 * takes, so teardown never overlaps a handler. Focus changes, call state and the noisy broadcast
 * feed back through AudioFocusListener, onCallStateChanged and NoisyReceiver, and a task on the
 * main thread restores ducked volume. setSongProvider must be called before play, or play does
 * nothing.
 */
package com.cyviren.carspirit.common.player;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.utils.VLog;

public class MusicPlayer implements 
	MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Handler.Callback {

	/**
	 * Values for playbackState, the intended state; the MediaPlayer lags behind until the queued
	 * message runs.
	 */
	static final class PlaybackState {
		static final int PAUSED = 1;
		static final int PLAYING = 2;
		static final int STOPPED = 3;
	}

	private Context context = null;
	private SongProvider songProvider = null;
	MediaPlayer mediaPlayer = null;
	
	private PlaybackEventListener listener = null;
	private Song currentSong = null;
	private int playbackPosition = 0;
	
	private NoisyReceiver noisyReceiver = null;
	/**
	 * True only between a successful prepare and the next reset or stop, so handlePlay knows it
	 * can resume without loading again.
	 */
	private boolean prepared = false;
	/**
	 * Each flag records that a call or a focus loss paused active playback, so the matching end
	 * event resumes it once.
	 */
	private boolean resumeAfterCallChange = false;
	private boolean resumeAfterFocusLoss = false;
	private AudioManager audioManager = null;
	Handler mainHandler = null;
	
	private Looper playbackLooper = null;
	private Handler playbackHandler = null;
	private TelephonyManager telephonyManager = null;
	
	private final Object[] lock = new Object[0];
	
	int playbackState = PlaybackState.PAUSED;
	boolean ducked = false;
	
	private AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);
	
	Runnable restoreVolumeTask = new VolumeRestoreTask(this);

	
    public MusicPlayer(Context context) {
    	this.context = context;
    	initialize();
    }
    
	private void initialize() {
		HandlerThread playbackThread = new HandlerThread("CarSpiritMediaPlayer", 
			Process.THREAD_PRIORITY_BACKGROUND);
		playbackThread.start();
	  	initMediaPlayer();
	  	noisyReceiver = new NoisyReceiver(this);
	  	IntentFilter filter = new IntentFilter();
	  	filter.addAction("android.media.AUDIO_BECOMING_NOISY");
	  	context.registerReceiver(noisyReceiver, filter);
	  	audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	  	mainHandler = new Handler(context.getMainLooper());
	   	telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	    playbackLooper = playbackThread.getLooper();
	    playbackHandler = new Handler(playbackLooper, this);
	}
	
	/**
	 * Quits the looper first so no further queued message is handled, then frees the MediaPlayer
	 * under lock so a handler already running finishes before the player goes away.
	 */
	public void release() {
		if (playbackLooper != null) {
			playbackLooper.quit();
			playbackLooper = null;
		}
		
		synchronized (lock) {
			if (mediaPlayer != null) {
				mediaPlayer.setOnCompletionListener(null);
				mediaPlayer.setOnErrorListener(null);
				// stop throws IllegalStateException when the player was never prepared; the
				// exception is ignored because the player is released next.
				try {
					mediaPlayer.stop();
				} catch (IllegalStateException e) {
				}
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	
		if (noisyReceiver != null) {
			context.unregisterReceiver(noisyReceiver);
			noisyReceiver = null;
		}
	
		if (mainHandler != null) {
			mainHandler.removeCallbacks(restoreVolumeTask);
		}
		
    	audioManager.abandonAudioFocus(focusListener);
	}
	
	public void setSongProvider(SongProvider songProvider) {
		this.songProvider = songProvider;
	}

	/**
	 * The stored position is what handlePlay seeks to the next time it loads this song from
	 * scratch.
	 */
	public void savePlaybackPosition() {
		if (songProvider != null) {
			songProvider.setCurrentSongPlaybackPosition(this.mediaPlayer.getCurrentPosition());
		}
	}
	
	public void setListener(PlaybackEventListener listener) {
		this.listener = listener;
	}

	public void play() {
		playbackState = PlaybackState.PLAYING;
		playbackHandler.sendEmptyMessage(MSG_PLAY);
	}

	public void pause() {
		playbackState = PlaybackState.PAUSED;
		playbackHandler.sendEmptyMessage(MSG_PAUSE);
	}
	
	public void stop() {
		playbackState = PlaybackState.STOPPED;
		playbackHandler.sendEmptyMessage(MSG_STOP);
	}
	
	private void handlePlay() {
		VLog.debug("CarSpiritMediaPlayer", "play, call state: " + telephonyManager.getCallState());

		if (songProvider != null) {
			Song song = songProvider.getCurrentSong();
			if (song == null) {
				return;
			}
			
			if (listener != null) {
				listener.onSongChanged(song);
			}

			// During a ringing or active call only a toast is shown, and the player is left as it
			// was.
			if (telephonyManager != null && telephonyManager.getCallState() !=
				TelephonyManager.CALL_STATE_IDLE) {
				Toast.makeText(context, StringResources.toast_can_not_play_music_when_phone_in_call,
					Toast.LENGTH_SHORT).show();
			} else if (playbackState == PlaybackState.PLAYING) {
			  	// playbackState is read here on the playback thread, so a pause issued after this
			  	// play was queued turns it into a no-op, although onSongChanged has already fired.
			  	audioManager.requestAudioFocus(focusListener,
					AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

				// The same path, compared ignoring case, with a prepared player only resumes from
				// the current position; any other song is loaded from scratch.
				if (prepared && currentSong != null &&
					song.path.compareToIgnoreCase(currentSong.path) == 0) {
					if (!mediaPlayer.isPlaying()) {
						mediaPlayer.start();
					}
				} else {
					this.currentSong = song;
					playbackPosition = 0;
					if (mediaPlayer.isPlaying()) {
						mediaPlayer.stop();
					}
					try {
						mediaPlayer.reset();
						prepared = false;
						mediaPlayer.setDataSource(song.path);
						mediaPlayer.prepare();
						prepared = true;
						// A stored 42000 seeks to 42 s; 0 skips the seek.
						playbackPosition = songProvider.getCurrentSongPlaybackPosition();
						if (playbackPosition != 0) {
							mediaPlayer.seekTo(playbackPosition);
						}
						mediaPlayer.start();
					} catch (Exception e) {
						// On failure prepared stays false, so the next play retries loading, and
						// the listener hears onPlaybackFailed.
						VLog.error("CarSpiritMediaPlayer", Log.getStackTraceString(e));
						playbackPosition = 0;
						if (listener != null) {
							listener.onPlaybackFailed();
						}
					}
				}
			
				if (mediaPlayer.isPlaying()) {
					if (listener != null) {
						listener.onPlaybackStarted();
					}
				}
			}
		}
	}
	
	private void handlePause() {
		VLog.debug("CarSpiritMediaPlayer", "pause, call state: " + telephonyManager.getCallState());
		if (mediaPlayer != null) {
			try {
				mediaPlayer.pause();
			} catch (IllegalStateException e) {
			}
		}
		if (listener != null) {
			listener.onPlaybackPaused();
		}
	}
	
	private void handleStop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			// Clearing prepared makes the next play reset and load the song again, since a stopped
			// MediaPlayer cannot simply start.
			prepared = false;
		}
	}
	
	public void togglePlayPause() {
		// Decides from the MediaPlayer's actual state, not playbackState, so a play that is still
		// queued counts as not playing.
		if (isPlaying()) {
			pause();
		} else {
			play();
		}
	}
	
	public void playPrevious() {
		if (songProvider != null) {
			songProvider.getPrevSong();
			play();
		}
	}
	
	public void playNext() {
		if (songProvider != null) {
			// getNextSong moves the provider's index and clears its stored position; play then
			// sees a new path and loads it.
			songProvider.getNextSong();
			play();
		}
	}
	
	public boolean isPlaying() {
		if (mediaPlayer != null) {
			return mediaPlayer.isPlaying();
		}
		return false;
	}
	
	public boolean isInPlayState() {
		return playbackState == PlaybackState.PLAYING;
	}
	
	public Song getCurrentSong() {
		return currentSong;
	}
	
	public int getCurrentPosition() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			playbackPosition = mediaPlayer.getCurrentPosition(); 
		}
		return playbackPosition;
	}
	
	public void seekTo(int position) {
		if (mediaPlayer != null) {
			mediaPlayer.seekTo(position);
		}
	}
	
	/**
	 * Returning false makes MediaPlayer call onCompletion next, which skips to the next song if
	 * playback is intended.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Only advances when the intended state is PLAYING, so a completion while paused or
		// stopped leaves the song in place.
		if (playbackState == PlaybackState.PLAYING) {
			playNext();
		}
	}

	public static final int MSG_PLAY = 1;
	public static final int MSG_PAUSE = 2;
	public static final int MSG_STOP = 3;

	@Override
	public boolean handleMessage(Message msg) {
		boolean rc = true;
		synchronized (lock) {
			// After release the MediaPlayer is null, so late messages are dropped.
			if (mediaPlayer == null) {
				return rc;
			}
			switch (msg.what) {
			case MSG_PLAY:
				handlePlay();
				break;
			case MSG_PAUSE:
				handlePause();
				break;
			case MSG_STOP:
				handleStop();
				break;
			default:
				rc = false;
			}
		}
		return rc;
	}

	private void initMediaPlayer() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setVolume(1.0f, 1.0f);
	}

	public void pauseForFocusLoss() {
		// The flag is set but never cleared by repeated losses, so a second loss arriving after
		// the first pause, when the state is already PAUSED, still keeps the resume.
		if (!resumeAfterFocusLoss) {
			resumeAfterFocusLoss =
				(playbackState == PlaybackState.PLAYING);
		}
		pause();
	}

	public void resumeAfterFocusLoss() {
		if (resumeAfterFocusLoss) {
			resumeAfterFocusLoss = false;
			play();
		}
	}

	public void onCallStateChanged(int state) {
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			if (resumeAfterCallChange) {
				resumeAfterCallChange = false;
				play();
			}
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
		case TelephonyManager.CALL_STATE_RINGING:
			// Ringing followed by off-hook pauses once, because the second event sees the flag
			// already set; idle resumes only if this path paused playback.
			if (!resumeAfterCallChange &&
				playbackState == PlaybackState.PLAYING) {
				resumeAfterCallChange = true;
				pause();
			}
			break;
		}
	}


}
