// Stand-in for the Baidu navigation SDK: the SDK's own prompt player, plain: no voice data ships, so it plays nothing and stays idle (0).
package com.baidu.navisdk.comapi.tts;

public class BNTTSPlayer {
    public static void initPlayer() {}

    public static int playTTSText(String text, int playEnd) { return 0; }

    public static int getTTSState() { return 0; }
}
