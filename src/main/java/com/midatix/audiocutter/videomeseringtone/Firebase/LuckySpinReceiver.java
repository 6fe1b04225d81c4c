package com.midatix.audiocutter.videomeseringtone.Firebase;

/**
 * Fired when the lucky wheel's one-day cooldown ends.
 */
public class LuckySpinReceiver extends ReminderReceiver {

    /**
     * Id 3, which is also the request code of its open-app PendingIntent.
     */
    public LuckySpinReceiver() {
        super(3, "Your lucky spins are ready again.");
    }
}
