package com.cyviren.vdrivo.audio;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory of AudioFocusController instances.
 */
public class AudioFocusControllerFactory {

    /**
     * Context of the factory.
     */
    protected Context context = null;

    /**
     * List of controllers associated with the factory.
     */
    protected List<AudioFocusController> controllers = null;

    /**
     * Constructor.
     *
     * @param context Context of the factory.
     */
    public AudioFocusControllerFactory(Context context) {
        this.context = context;
        controllers = new ArrayList<>();
    }

    /**
     * @return A new AudioFocusController instance.
     */
    public AudioFocusController createController() {
        // Every controller shares the factory's context.
        AudioFocusController controller = new AudioFocusController(context);
        // Keeps a reference to every controller it creates; nothing here removes them, so the list
        // grows with each call.
        controllers.add(controller);
        return controller;
    }
}
