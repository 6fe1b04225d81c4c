package com.midatix.audiocutter.videomeseringtone.Firebase;

/**
 * Fired by the 09:00 daily alarm StartScreenActivity sets.
 */
public class MorningReceiver extends ReminderReceiver {

    /**
     * Id 1; each reminder's id must differ, or the notices replace each other.
     */
    public MorningReceiver() {
        super(1, "Good morning! Collect today's free points.");
    }
}
