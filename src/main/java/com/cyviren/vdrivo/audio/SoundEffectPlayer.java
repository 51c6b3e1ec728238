/*
 * Preloads a fixed table of short notification sounds into a single-stream SoundPool and plays
 * them by integer key. init must run before play: it creates the map and the pool and loads every
 * resource, pairing the pool's sound ID with a pause length in a SoundEffect. play starts the
 * sound and then hands that pause to CommonUtil.wait. release frees the pool and drops the table,
 * after which init has to be called again before sounds can be played.
 */
package com.cyviren.vdrivo.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.cyviren.utils.CommonUtil;
import com.cyviren.vdrivo.SoundResources;

import java.util.HashMap;
import java.util.Map;

/**
 * Sound effect player.
 */
public class SoundEffectPlayer {

    private Context context = null;
    private SoundPool soundPool = null;
    Map<Integer, SoundEffect> sounds = null;

    /**
     * Initializes the sound player.
     */
    public void init(Context context) {
        this.context = context;
        sounds = new HashMap<Integer, SoundEffect>();

        // At most one stream plays at a time, on the music stream, with quality 0, so two effects
        // never sound together.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        // load returns the pool's sound ID at once while the resource is decoded in the
        // background; that ID, not the resource, is what play later uses. The third SoundEffect
        // argument is the pause in milliseconds, here 250.
        sounds.put(1,
                new SoundEffect(
                        this,
                        soundPool.load(this.context, SoundResources.start_record_5sec, 1),
                        250));

        // Keys 2 and 9 load the same resource and differ only in the pause that follows, 550
        // against 10.
        sounds.put(2,
                new SoundEffect(
                        this,
                        soundPool.load(this.context, SoundResources.notification_stop_voice_record, 1),
                        550));

        sounds.put(3,
                new SoundEffect(
                        this,
                        soundPool.load(this.context, SoundResources.notification_recognition_success, 1),
                        100));

        sounds.put(4,
                new SoundEffect(
                        this,
                        soundPool.load(this.context, SoundResources.notification_recognition_error, 1),
                        100));

        // Keys 5 through 12 all pause only 10 after starting.
        sounds.put(5,
                new SoundEffect(
                        this,
                        soundPool.load(this.context, SoundResources.notification_toggle_screen, 1),
                        10));

        sounds.put(6,
                new SoundEffect(
                        this,
                        soundPool.load(this.context, SoundResources.notification_switch_to_headset, 1),
                        10));

        sounds.put(7,
                new SoundEffect(
                        this,
                        soundPool.load(this.context, SoundResources.notification_switch_from_headset, 1),
                        10));

        sounds.put(8,
                new SoundEffect(
                        this,
                        soundPool.load(this.context, SoundResources.notification_start_voice_record, 1),
                        10));

        sounds.put(9,
                new SoundEffect(
                        this,
                        soundPool.load(this.context, SoundResources.notification_stop_voice_record, 1),
                        10));

        sounds.put(10,
                new SoundEffect(
                        this,
                        soundPool.load(this.context, SoundResources.notification_error_alert, 1),
                        10));

        sounds.put(11,
                new SoundEffect(
                        this,
                        soundPool.load(this.context, SoundResources.notification_incoming_message, 1),
                        10));

        sounds.put(12,
                new SoundEffect(
                        this,
                        soundPool.load(this.context, SoundResources.camera_click, 1),
                        10));
    }

    /**
     * Releases resources used by the sound player.
     */
    public void release() {
        if (soundPool != null) {
            soundPool.release();
            // Both fields are nulled, so a second release passes through the null checks and does
            // nothing.
            soundPool = null;
        }

        if (sounds != null) {
            sounds.clear();
            sounds = null;
        }
    }

    /**
     * Plays a sound effect and waits for its duration.
     *
     * @param type Key of the sound.
     */
    public void play(int type) {
        // Keys without an entry are ignored. For key 2 the sound starts at full volume on both
        // channels, priority 0, no loop and normal rate, and a pause of 550 follows.
        if (sounds.containsKey(type)) {
            SoundEffect sound = sounds.get(type);
            soundPool.play(sound.getSoundId(), 1, 1, 0, 0, 1);
            CommonUtil.wait(sound.getDuration());
        }
    }
}
