package com.cyviren.carspirit.common.utility;

import android.content.Context;

import com.cyviren.vdrivo.audio.AudioFocusController;

/**
 * Focus controller handed out by FileBrowserManager. Requesting focus registers it, so the manager
 * pauses the player; abandoning focus unregisters it.
 */
public class FileBrowserCallback extends AudioFocusController {

    private FileBrowserManager manager = null;
    // optional controller that the focus requests are passed on to
    private AudioFocusController delegate = null;

    public FileBrowserCallback(Context context, FileBrowserManager manager,
            boolean delegated) {
        super(context);
        this.manager = manager;

        if (delegated) {
            delegate = new AudioFocusController(context);
        }
    }

    @Override
    public void requestFocus(int focus) {
        manager.addListener(this);
        // delegate the request to the controller
        if (delegate != null) {
            // Forwarded with the fixed value 2, whatever focus value was requested.
            delegate.requestFocus(2);
        }
    }

    @Override
    public void abandonFocus() {
        manager.removeListener(this);
        // delegate the request to the controller
        if (delegate != null) {
            delegate.abandonFocus();
        }
    }

}
