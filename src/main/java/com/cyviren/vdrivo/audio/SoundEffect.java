package com.cyviren.vdrivo.audio;

/**
 * Sound effect played by the sound player.
 */
class SoundEffect {

    private int soundId = 0;
    private int durationMs = 0;

    final SoundEffectPlayer owner;

    /**
     * Constructor.
     *
     * @param soundId Sound ID.
     */
    public SoundEffect(SoundEffectPlayer owner, int soundId, int delay) {
        this.owner = owner;
        this.soundId = soundId;
        // The delay is kept as the wait in milliseconds after starting the sound, not as the
        // clip's length.
        this.durationMs = delay;
    }

    /**
     * @return Sound ID.
     */
    public int getSoundId() {
        return soundId;
    }

    /**
     * @return Time to wait after playing the sound.
     */
    public int getDuration() {
        return durationMs;
    }
}
