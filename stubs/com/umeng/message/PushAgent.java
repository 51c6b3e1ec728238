// Stand-in for the Umeng push SDK (com.umeng.message): a plain stand-in; no push server is
// reached, so no message ever arrives.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public final class PushAgent {

    private static PushAgent instance = null;
    private final Context context;
    private boolean enabled = false;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public void enable() {
        enabled = true;
    }

    public void onAppStart() {
        Log.d("PushAgent", context.getPackageName() + " started, push " + (enabled ? "enabled" : "disabled"));
    }
}
