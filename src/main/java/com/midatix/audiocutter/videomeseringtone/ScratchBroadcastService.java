package com.midatix.audiocutter.videomeseringtone;

/**
 * Counts down the short wait between two scratch cards, as BroadcastService does for the wheel,
 * on the scratch card's action and listener.
 */
public class ScratchBroadcastService extends BroadcastService {

    /**
     * Kept apart from BroadcastService.listener, so the wheel and scratch screens can each listen
     * at the same time.
     */
    public static ScratchServiceListener listener;

    public interface ScratchServiceListener {
        void onCountdownTick(long millisUntilFinished);

        void onServiceStopped(Boolean stopped);
    }

    @Override
    String action() {
        // A fixed action instead of the package name, so wheel receivers do not get scratch ticks.
        return "com.myphoto.phone.screendialer.scratch";
    }

    @Override
    void notifyTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onCountdownTick(millisUntilFinished);
        }
    }

    @Override
    void notifyStopped() {
        if (listener != null) {
            listener.onServiceStopped(true);
        }
    }
}
