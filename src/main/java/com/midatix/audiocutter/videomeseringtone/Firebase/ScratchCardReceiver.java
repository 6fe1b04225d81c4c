package com.midatix.audiocutter.videomeseringtone.Firebase;

/**
 * Fired when the scratch card's one-day cooldown ends.
 */
public class ScratchCardReceiver extends ReminderReceiver {

    /**
     * Id 4, which is reused as the PendingIntent request code in ReminderReceiver.
     */
    public ScratchCardReceiver() {
        super(4, "Your scratch cards are ready again.");
    }
}
