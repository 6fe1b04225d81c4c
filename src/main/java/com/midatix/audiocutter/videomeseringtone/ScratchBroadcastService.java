package com.midatix.audiocutter.videomeseringtone;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import java.util.concurrent.TimeUnit;

/**
 * Counts down the short wait between two scratch cards. Each second it broadcasts "start" = true
 * and "countdown" (seconds left) on ACTION and tells the listener; at the end it broadcasts
 * "start" = false, tells the listener and stops itself.
 */
public class ScratchBroadcastService extends Service {

    private static final String ACTION = "com.myphoto.phone.screendialer.scratch";
    private static final long WAIT_MILLIS = 30000;

    public static ScratchServiceListener listener;

    private CountDownTimer timer;

    public interface ScratchServiceListener {
        void onCountdownTick(long millisUntilFinished);

        void onServiceStopped(Boolean stopped);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new CountDownTimer(WAIT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Intent intent = new Intent(ACTION);
                intent.putExtra("start", true);
                intent.putExtra("countdown", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
                sendBroadcast(intent);
                if (listener != null) {
                    listener.onCountdownTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(ACTION);
                intent.putExtra("start", false);
                sendBroadcast(intent);
                if (listener != null) {
                    listener.onServiceStopped(true);
                }
                stopSelf();
            }
        };
        timer.start();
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
