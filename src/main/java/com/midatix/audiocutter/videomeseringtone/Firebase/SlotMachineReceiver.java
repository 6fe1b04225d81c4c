package com.midatix.audiocutter.videomeseringtone.Firebase;

/**
 * Fired when the slot machine's one-day cooldown ends.
 */
public class SlotMachineReceiver extends ReminderReceiver {

    /**
     * Id 5; it must differ from the other reminders' ids.
     */
    public SlotMachineReceiver() {
        super(5, "The slot machine is ready again.");
    }
}
