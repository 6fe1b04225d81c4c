/*
 * Runs a timed progress sequence and lets the user claim the amount passed in the "money" extra.
 * onCreate starts a ProgressRunnable thread that steps the public progress field and posts
 * ProgressUpdater work to handler; that work animates progressBar through ProgressAnimation and
 * ticks the five checkboxes. The get-money button leads to deducting the matching point cost,
 * opening PaymentDoneActivity and finishing this screen.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.midatix.audiocutter.videomeseringtone.AppClass;
import com.midatix.audiocutter.videomeseringtone.PrefsManager;
import com.midatix.audiocutter.videomeseringtone.R;

public class RedeemProcessActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read by ProgressUpdater, which ticks one box per progress threshold.
     */
    public CheckBox checkBox1;
    public CheckBox checkBox2;
    public CheckBox checkBox3;
    public CheckBox checkBox4;
    public CheckBox checkBox5;
    /**
     * Created during construction on the main thread, so work posted to it runs there. The
     * background thread uses it to reach the UI.
     */
    public Handler handler = new Handler();
    /**
     * Written by the ProgressRunnable thread and read by ProgressUpdater on the main thread. It
     * runs from 0 to 100 in steps of 5.
     */
    public int progress = 0;
    TextView completeText;
    /**
     * Set by back or by the get-money click to choose the branch finishOrRedeem takes. The two
     * flags are always set to opposite values together.
     */
    boolean finishRequested = false;
    int money;
    PrefsManager pointsStore;
    ProgressBar progressBar;
    boolean redeemRequested = false;

    public class ProgressAnimation extends Animation {
        private int endProgress;
        private ProgressBar progressBar;
        private long stepDuration;
        private int startProgress;

        public ProgressAnimation(ProgressBar progressBar, long duration) {
            this.progressBar = progressBar;
            // Milliseconds per progress unit. With duration 1000 and a bar max of 100, this is 10.
            this.stepDuration = duration / this.progressBar.getMax();
        }

        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Blends linearly from start to end; for example, start 20, end 25 at interpolatedTime
            // 0.4 gives 22.
            this.progressBar.setProgress((int) (this.startProgress + (this.endProgress - this.startProgress) * interpolatedTime));
        }

        public void animateTo(int progress) {
            // Clamps the target into 0..max, starts from the bar's current value and scales the
            // duration by the distance. For example, going from 20 to 25 with a 10 ms step takes
            // 50 ms.
            if (progress < 0) {
                progress = 0;
            }
            if (progress > this.progressBar.getMax()) {
                progress = this.progressBar.getMax();
            }
            this.endProgress = progress;
            this.startProgress = this.progressBar.getProgress();
            setDuration(Math.abs(this.endProgress - this.startProgress) * this.stepDuration);
            this.progressBar.startAnimation(this);
        }
    }

    public void deductPoints() {
        // Each listed amount has a fixed point cost. A balance at or below the cost is set to 0,
        // so it never goes negative. For example, money 350 with 65000 points leaves 5000; with
        // 50000 points it leaves 0. Any other amount, including the default 0, leaves the points
        // unchanged.
        int points = this.pointsStore.getInt("points", 0);
        if (this.money == 350) {
            if (points > 60000) {
                this.pointsStore.putInt("points", points - 60000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (this.money == 800) {
            if (points > 70000) {
                this.pointsStore.putInt("points", points - 70000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (this.money == 1350) {
            if (points > 80000) {
                this.pointsStore.putInt("points", points - 80000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (this.money == 1600) {
            if (points > 90000) {
                this.pointsStore.putInt("points", points - 90000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (this.money == 2150) {
            if (points > 100000) {
                this.pointsStore.putInt("points", points - 100000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (this.money == 2600) {
            if (points > 110000) {
                this.pointsStore.putInt("points", points - 110000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (this.money == 5000) {
            if (points > 135000) {

                this.pointsStore.putInt("points", points - 135000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (this.money == 7500) {
            if (points > 150000) {
                this.pointsStore.putInt("points", points - 150000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (this.money == 10000) {
            if (points > 175000) {
                this.pointsStore.putInt("points", points - 175000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (this.money == 20000) {
            if (points > 200000) {
                this.pointsStore.putInt("points", points - 200000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        }
    }

    /**
     * Only onClick calls this, after setting redeemRequested, so the redeem branch is the one
     * taken.
     */
    public void finishOrRedeem() {
        if (this.finishRequested) {
            finish();
        } else if (this.redeemRequested) {
            proceedToPayment();
        }
    }

    public void proceedToPayment() {
        // Points are deducted before the next screen starts. This screen is then finished, so back
        // does not return to it.
        deductPoints();
        startActivity(new Intent(this, PaymentDoneActivity.class));
        finish();
    }

    public void onBackPressed() {
        this.finishRequested = true;
        this.redeemRequested = false;
        super.onBackPressed();
    }

    public void onClick(View view) {
        // The click does not check progress: it redeems whether or not the sequence has reached
        // 100.
        if (view.getId() == R.id.btn_get_money) {
            this.redeemRequested = true;
            this.finishRequested = false;
            finishOrRedeem();

        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_redeem_process);
        this.pointsStore = new PrefsManager(this);
        this.money = getIntent().getIntExtra("money", 0);
        findViewById(R.id.btn_get_money).setOnClickListener(this);
        this.completeText = findViewById(R.id.atv_complete_text);
        this.completeText.setTypeface(AppClass.getTypeface(this));
        this.checkBox1 = findViewById(R.id.checkBox1);
        this.checkBox2 = findViewById(R.id.checkBox2);
        this.checkBox3 = findViewById(R.id.checkBox3);
        this.checkBox4 = findViewById(R.id.checkBox4);
        this.checkBox5 = findViewById(R.id.checkBox5);
        this.progressBar = findViewById(R.id.progressBar1);
        // Reset before the thread starts, so the first step goes from 0 to 5.
        this.progress = 0;
        // The ProgressAnimation constructor reads the bar's max, so progressBar must be found
        // first. The thread is not stored or stopped here; it ends once progress reaches 100.
        new Thread(new ProgressRunnable(this, new ProgressAnimation(this.progressBar, 1000))).start();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
    }

}
