// Stand-in for the Baidu navigation SDK: holds the app's voice for guidance prompts.
package com.baidu.navisdk.comapi.tts;

public class BNavigatorTTSPlayer {
    static IBNTTSPlayerListener listener;

    public static void setTTSPlayerListener(IBNTTSPlayerListener l) { listener = l; }

    public static IBNTTSPlayerListener getTTSPlayerListener() { return listener; }
}
