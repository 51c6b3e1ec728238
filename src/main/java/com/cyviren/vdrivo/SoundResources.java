/*
 * Holds fixed integer constants named for sound effects, with no logic. Because they are static
 * final primitives, they are copied into any class that reads them when it is compiled, so a
 * change here reaches those classes only after they are recompiled.
 */
package com.cyviren.vdrivo;

public final class SoundResources
{
    public final static int start_record_5sec = 2131099660;

    public final static int camera_click = 2131099648;

    public final static int notification_switch_to_headset = 2131099657;

    public final static int notification_switch_from_headset = 2131099656;

    public final static int notification_toggle_screen = 2131099658;

    public final static int notification_incoming_message = 2131099651;

    public final static int notification_start_voice_record = 2131099654;

    public final static int notification_stop_voice_record = 2131099655;

    public final static int notification_recognition_success = 2131099653;

    public final static int notification_recognition_error = 2131099652;

    public final static int notification_error_alert = 2131099650;

    public final static int no_action_sound_effect = 2131099649;

    public final static int silence_1sec = 2131099659;
}
