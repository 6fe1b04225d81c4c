package com.midatix.audiocutter.videomeseringtone.Firebase;

/**
 * Fired when the flip cards' cooldown ends.
 */
public class FlipCardReceiver extends ReminderReceiver {

    /**
     * Id 6; a later alarm replaces a flip card notice that is still showing.
     */
    public FlipCardReceiver() {
        super(6, "Your flip cards are ready again.");
    }
}
