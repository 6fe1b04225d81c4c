/*
 * Runs on a background thread, raising the activity's progress by 5 once per second. After each
 * step it posts a ProgressUpdater to the activity's handler, so the UI changes happen on that
 * handler's thread.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

class ProgressRunnable implements Runnable {
    final RedeemProcessActivity activity;
    final RedeemProcessActivity.ProgressAnimation progressAnimation;

    ProgressRunnable(RedeemProcessActivity activity, RedeemProcessActivity.ProgressAnimation progressAnimation) {
        this.activity = activity;
        this.progressAnimation = progressAnimation;
    }

    public void run() {
        // Starting from 0, this takes 20 steps. An interrupted sleep still counts as a step.
        while (this.activity.progress < 100) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.activity.progress += 5;
            this.activity.handler.post(new ProgressUpdater(this));
        }
    }
}
