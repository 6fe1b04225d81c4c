package com.midatix.audiocutter.videomeseringtone;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import java.util.concurrent.TimeUnit;

/**
 * Counts down the short wait between two lucky spins. Each second it broadcasts "start" = true
 * and "countdown" (seconds left) on the package name and tells the listener; at the end it
 * broadcasts "start" = false, tells the listener and stops itself.
 */
public class BroadcastService extends Service {

    /**
     * 30 seconds, ticking once a second.
     */
    private static final long WAIT_MILLIS = 30000;

    /**
     * Only one listener at a time; setting it replaces the previous one.
     */
    public static CountdownListener listener;

    private CountDownTimer timer;

    public interface CountdownListener {
        void onTick(long millisUntilFinished);

        void onStopped(Boolean val);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, so a startService call while the service is already running does
        // not restart the count.
        timer = new CountDownTimer(WAIT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Intent intent = new Intent(action());
                intent.putExtra("start", true);
                // Whole seconds, rounded down: 29,400 ms left sends 29.
                intent.putExtra("countdown", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
                sendBroadcast(intent);
                notifyTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(action());
                intent.putExtra("start", false);
                sendBroadcast(intent);
                notifyStopped();
                // Ends the service once the wait is over; onDestroy then cancels the timer, which
                // has already finished.
                stopSelf();
            }
        };
        timer.start();
    }

    /** The action the countdown is broadcast on. */
    String action() {
        return getPackageName();
    }

    void notifyTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }

    void notifyStopped() {
        if (listener != null) {
            listener.onStopped(true);
        }
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
