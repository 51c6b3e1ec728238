/*
 * Pauses the music player while any of its focus controllers holds focus and resumes it once all
 * of them have let go. Each controller it creates is a FileBrowserCallback, which calls
 * addListener on requestFocus and removeListener on abandonFocus. The listeners list is therefore
 * the set of current holders.
 */
package com.cyviren.carspirit.common.utility;

import android.content.Context;

import com.cyviren.carspirit.common.player.MusicPlayer;
import com.cyviren.vdrivo.audio.AudioFocusController;
import com.cyviren.vdrivo.audio.AudioFocusControllerFactory;

import java.util.ArrayList;
import java.util.List;

public class FileBrowserManager extends AudioFocusControllerFactory {
	public boolean showHidden = false;
	private List<AudioFocusController> listeners = null;
	private MusicPlayer playerControl = null;

	public FileBrowserManager(Context context, MusicPlayer control) {
		super(context);
		listeners = new ArrayList<AudioFocusController>();
		playerControl = control;
	}

	public AudioFocusController createListener(boolean shouldPause) {
		FileBrowserCallback callback = new FileBrowserCallback(context, this,
				shouldPause);
		controllers.add(callback);
		return callback;
	}
	
	@Override
	public AudioFocusController createController() {
		return createListener(true);
	}

	public void addListener(AudioFocusController listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
		// The player is paused on every request, even one from a callback already in the list.
		playerControl.pauseForFocusLoss();
	}

	public void removeListener(AudioFocusController listener) {
		if (listeners.contains(listener))
			listeners.remove(listener);
		// Resuming waits for the list to be empty: if two callbacks hold focus, abandoning one
		// keeps playback paused and abandoning the second resumes it.
		if (listeners.isEmpty())
			playerControl.resumeAfterFocusLoss();
	}

}
