/*
 * Applies one progress step to the screen: it animates the bar to the current value, then ticks
 * the checkbox or reveals the completion text tied to that value.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.util.Log;
import android.view.View;

import com.midatix.audiocutter.videomeseringtone.R;

class ProgressUpdater implements Runnable {
    final ProgressRunnable runnable;

    ProgressUpdater(ProgressRunnable progressRunnable) {
        this.runnable = progressRunnable;
    }

    public void run() {
        // Reads activity.progress when it runs on the handler's thread, not when it was posted, so
        // it sees the latest value.
        this.runnable.progressAnimation.animateTo(this.runnable.activity.progress);
        // The thresholds are all multiples of 5, matching the step size, so these equality checks
        // can match during the run.
        if (this.runnable.activity.progress == 20) {
            this.runnable.activity.checkBox1.setButtonDrawable(R.drawable.check);
        }
        if (this.runnable.activity.progress == 40) {
            this.runnable.activity.checkBox2.setButtonDrawable(R.drawable.check);
        }
        if (this.runnable.activity.progress == 60) {
            this.runnable.activity.checkBox3.setButtonDrawable(R.drawable.check);
        }
        if (this.runnable.activity.progress == 75) {
            this.runnable.activity.checkBox4.setButtonDrawable(R.drawable.check);
        }
        if (this.runnable.activity.progress == 90) {
            this.runnable.activity.checkBox5.setButtonDrawable(R.drawable.check);
        }
        if (this.runnable.activity.progress == 100) {
            this.runnable.activity.completeText.setVisibility(View.VISIBLE);
        }
        Log.e("showprog", "" + this.runnable.activity.progress);
    }
}
