/*
 * Keeps at most one message in current and the rest in queue; playNext is the one place a message
 * starts, and each flag setter either calls it or puts the playing message back through
 * holdCurrent. Completion returns through a done runnable posted to the main looper, and finished
 * matches the message by identity, so callbacks from a stopped or re-queued play are ignored.
 * Shown messages go through the DialogHandler and take key presses through the key manager; spoken
 * ones use TTS under this class's own audio focus.
 */
package com.cyviren.vdrivo.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import com.cyviren.tts.TTS;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.action.KeyManager2;
import com.cyviren.vdrivo.action.ParentKeyManager;
import com.cyviren.vdrivo.audio.AudioFocusController;
import com.cyviren.vdrivo.audio.AudioFocusControllerFactory;
import com.cyviren.vdrivo.dialog.DialogHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The notification center. It receives the ordered broadcast
 * com.cyviren.vdrivo.notification_action, whose "data" extra is JSON: type 101 {title, text} is
 * shown and spoken, type 102 {id, text} is spoken and then reported to the id's
 * MessageFinishedListener. Messages are played one at a time, in arrival order, and wait while
 * the monitor is disabled, a call is going on or a voice action runs. While a shown message
 * plays, a key press closes it.
 */
public class DrivingMonitor extends BroadcastReceiver implements ParentKeyManager {

    public static final String ACTION_NOTIFICATION = "com.cyviren.vdrivo.notification_action";
    /**
     * Values of the intent's "type" extra; anything else is dropped in onReceive.
     */
    public static final int TYPE_SHOW = 101;
    public static final int TYPE_SPEAK = 102;

    private static class Message {
        final int type;
        final String id;
        final String title;
        final String text;

        Message(int type, String id, String title, String text) {
            this.type = type;
            this.id = id;
            this.title = title;
            this.text = text;
        }
    }

    private final Context context;
    private final TTS tts;
    private final AudioFocusController audioFocus;
    private final DialogHandler dialogHandler;
    private final KeyManager2 keyManager;
    /**
     * Bound to the main looper; completions and the end of a call are posted here before the queue
     * moves on.
     */
    private final Handler handler;
    private final LinkedList<Message> queue = new LinkedList<Message>();
    private final HashMap<String, MessageFinishedListener> finishedListeners =
            new HashMap<String, MessageFinishedListener>();
    /**
     * The message now playing, or null when idle; finished compares against it by reference, not
     * by content.
     */
    private Message current = null;
    /**
     * Keeps start and stop from registering or unregistering the receiver twice.
     */
    private boolean started = false;
    /**
     * Starts false, so messages only queue up until setEnabled(true) is called.
     */
    private boolean enabled = false;
    private boolean inCall = false;
    private boolean inAction = false;

    public DrivingMonitor(Context context, TTS tts, AudioFocusControllerFactory audioFocusControllerFactory,
            DialogHandler dialogHandler, KeyManager2 keyManager) {
        this.context = context;
        this.tts = tts;
        this.audioFocus = audioFocusControllerFactory.createController();
        this.dialogHandler = dialogHandler;
        this.keyManager = keyManager;
        this.handler = new Handler(context.getMainLooper());
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        IntentFilter filter = new IntentFilter(ACTION_NOTIFICATION);
        // From API 33 a receiver registered at runtime must say whether it is exported; not
        // exported keeps other apps' broadcasts from reaching it.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        context.unregisterReceiver(this);
        // Waiting messages are dropped unreported; current is cleared only after stopCurrent,
        // which needs its type to know what to stop.
        queue.clear();
        stopCurrent();
        current = null;
    }

    public void setEnabled(boolean enabled) {
        // Disabling does not stop a message already playing; it only keeps the next one from
        // starting.
        this.enabled = enabled;
        playNext();
    }

    public void onCallStarted() {
        inCall = true;
        // The interrupted message goes back to the head of the queue and replays from its start
        // after the call.
        holdCurrent();
    }

    public void onCallEnded() {
        inCall = false;
        // Posted: the phone controller tells its listeners of the call's end before it stops the speech.
        handler.post(new Runnable() {
            @Override
            public void run() {
                playNext();
            }
        });
    }

    public void enterAction() {
        inAction = true;
        holdCurrent();
    }

    public void exitAction() {
        inAction = false;
        playNext();
    }

    /**
     * A null listener removes the one set for the id.
     */
    public void setMessageFinishedListener(String messageId, MessageFinishedListener listener) {
        if (listener == null) {
            finishedListeners.remove(messageId);
        } else {
            finishedListeners.put(messageId, listener);
        }
    }

    /**
     * Drops the waiting messages with the id and stops it if it is playing, without reporting it.
     */
    public void cancelMessage(String messageId) {
        // Ids are compared with the null-safe equal, so a null id removes every queued message
        // that has no id.
        for (Iterator<Message> it = queue.iterator(); it.hasNext();) {
            if (equal(it.next().id, messageId)) {
                it.remove();
            }
        }
        // Unlike finished, no MessageFinishedListener is told; the next waiting message may start
        // at once.
        if (current != null && equal(current.id, messageId)) {
            stopCurrent();
            current = null;
            playNext();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing type reads as 0, which fails the check below, so the broadcast is ignored.
        int type = intent.getIntExtra("type", 0);
        String data = intent.getStringExtra("data");
        if ((type != TYPE_SHOW && type != TYPE_SPEAK) || data == null) {
            VLog.warn("DrivingMonitor", "ignored notification type " + type + ": " + data);
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            // A missing id becomes null, so no finished listener can be reached for it; a missing
            // title or text becomes "".
            queue.add(new Message(type, json.optString("id", null), json.optString("title", ""),
                    json.optString("text", "")));
        } catch (JSONException e) {
            VLog.warn("DrivingMonitor", "bad notification data: " + data);
            return;
        }
        // Starts the message only if nothing plays and no flag holds the queue; otherwise it waits
        // its turn.
        playNext();
    }

    @Override
    public boolean onKeyPressed(int keyCode) {
        // Only a shown message consumes a key; otherwise false is returned and the key is left
        // unhandled here.
        if (current == null || current.type != TYPE_SHOW) {
            return false;
        }
        Message message = current;
        // cancelMessage on the handler never runs done, so finished is called directly to report
        // and move on.
        dialogHandler.cancelMessage();
        finished(message);
        return true;
    }

    private void playNext() {
        // Any one of these holds the queue; each caller that clears a condition calls this again.
        if (current != null || !enabled || inCall || inAction || queue.isEmpty()) {
            return;
        }
        final Message message = queue.removeFirst();
        current = message;
        // The callback may come from the dialog or TTS code; posting makes finished run on the
        // main looper.
        Runnable done = new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finished(message);
                    }
                });
            }
        };
        if (message.type == TYPE_SHOW) {
            // Registers this as the parent key manager, so onKeyPressed can close the dialog while
            // it shows.
            keyManager.setParentManager(this);
            dialogHandler.showMessage(message.title, message.text, done);
        } else {
            // Only spoken messages take focus here; a shown message leaves audio focus to the
            // DialogHandler.
            audioFocus.requestFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
            SpeakListener listener = new SpeakListener(done);
            tts.startTTS(message.text, listener);
            // The same listener also reports interruptions, so speech started by someone else
            // still ends the message, and it runs done only once.
            tts.setOnSpeakInterruptListener(listener);
        }
    }

    /**
     * Puts the playing message back at the head of the queue, to be played again when it may. It
     * goes back as a new object, so late callbacks of the stopped play find it no longer current.
     */
    private void holdCurrent() {
        if (current != null) {
            stopCurrent();
            // Example: while message A plays, enterAction stops it and queues a copy A2 at the
            // head; a late done for A reaches finished, where A is not current, and is ignored;
            // exitAction then plays A2.
            queue.addFirst(new Message(current.type, current.id, current.title, current.text));
            current = null;
        }
    }

    private void stopCurrent() {
        if (current == null) {
            return;
        }
        if (current.type == TYPE_SHOW) {
            // Releases the key hook and closes the dialog without reporting; finished does the
            // reporting.
            keyManager.setParentManager(null);
            dialogHandler.cancelMessage();
        } else {
            tts.stopTTS();
            audioFocus.abandonFocus();
        }
    }

    private void finished(Message message) {
        // A stale callback, from a held, cancelled or stopped play, carries a message that is no
        // longer current and is dropped here.
        if (message != current) {
            return;
        }
        // Cleared before the listener runs, so a listener that cancels this id finds nothing
        // playing to stop.
        current = null;
        if (message.type == TYPE_SHOW) {
            keyManager.setParentManager(null);
        } else {
            audioFocus.abandonFocus();
        }
        // Messages without an id are never reported.
        MessageFinishedListener listener = message.id == null ? null : finishedListeners.get(message.id);
        if (listener != null) {
            listener.onMessageFinished(message.id);
        }
        playNext();
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Ends a spoken message once, whether its speaking ends or other speech interrupts it.
     */
    private static class SpeakListener implements TTS.OnSpeakOverListener, TTS.OnSpeakInterruptListener {
        /**
         * Not final: end clears it so the first callback wins.
         */
        private Runnable done;

        SpeakListener(Runnable done) {
            this.done = done;
        }

        @Override
        public void onSpeakOver() {
            end();
        }

        @Override
        public void onSpeakInterrupt() {
            end();
        }

        private void end() {
            Runnable r = done;
            // Cleared before running, so a speak-over after an interrupt, or the reverse, does
            // nothing.
            done = null;
            if (r != null) {
                r.run();
            }
        }
    }
}
