package com.cyviren.tts;

import android.content.Context;

import com.cyviren.utils.VLog;

/**
 * The Class TtsResource.
 */
public class TtsResource {

    /** The context. */
    protected Context mContext = null;

    /**
     * Instantiates a new tts resource.
     *
     * @param context the context
     */
    public TtsResource(Context context) {
        mContext = context;
    }

    /**
     * Initializes the resource.
     */
    public void init() {

    }

    /**
     * Release.
     */
    public void release() {

    }

    /**
     * Gets the tts text.
     *
     * @param resId the res id
     * @return the tts text
     */
    public String getTtsText(int resId) {
        String text = "";
        // A resId of 0 means no text. The empty result is treated by startTTS as an immediately
        // finished request.
        if (resId != 0) {
            text = mContext.getString(resId);
            VLog.debug("TtsResource", text);
        }
        return text;
    }

    /**
     * Gets the tts text.
     *
     * @param resId the res id
     * @param args the args
     * @return the tts text
     */
    public String getTtsText(int resId, Object... args) {
        String text = "";
        if (resId != 0) {
            // args fill the resource's format specifiers. For example, "%1$d items" with 3 gives
            // "3 items".
            text = String.format(mContext.getString(resId), args);
            VLog.debug("TtsResource", text);
        }
        return text;
    }

}
