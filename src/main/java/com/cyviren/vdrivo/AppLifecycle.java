package com.cyviren.vdrivo;

/**
 * The app's start and stop hooks, run by VDrivoService when it starts and when it is cleaned up.
 */
public abstract class AppLifecycle {

    public abstract void onStart();

    public abstract void onStop();
}
