// Stand-in for the Baidu navigation SDK: the app's voice for guidance prompts.
package com.baidu.navisdk.comapi.tts;

public interface IBNTTSPlayerListener {
    int playTTSText(String text, int playEnd);

    int getTTSState();

    void phoneHangUp();

    void phoneCalling();
}
