package com.midatix.audiocutter.videomeseringtone.Firebase;

/**
 * Fired by the 18:00 daily alarm StartScreenActivity sets.
 */
public class EveningReceiver extends ReminderReceiver {

    /**
     * Id 2 keeps this notification apart from the morning one.
     */
    public EveningReceiver() {
        super(2, "Your evening points are waiting.");
    }
}
