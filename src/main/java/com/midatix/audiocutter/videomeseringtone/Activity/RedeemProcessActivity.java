package com.midatix.audiocutter.videomeseringtone.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.midatix.audiocutter.videomeseringtone.AppClass;
import com.midatix.audiocutter.videomeseringtone.PrefsManager;
import com.midatix.audiocutter.videomeseringtone.R;

/**
 * Runs a timed progress bar that ticks five checkboxes. Tapping btn_get_money deducts points and
 * opens PaymentDoneActivity.
 */
public class RedeemProcessActivity extends AppCompatActivity implements View.OnClickListener {

    public CheckBox checkBox1;
    public CheckBox checkBox2;
    public CheckBox checkBox3;
    public CheckBox checkBox4;
    public CheckBox checkBox5;
    public Handler handler = new Handler();
    public int progress = 0;
    TextView completeText;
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

        /**
         * stepDuration is the time per progress unit. For example, 1000 ms over a max of 100 gives
         * 10 ms per unit. The division is integer, so a max above 1000 gives 0.
         */
        public ProgressAnimation(ProgressBar progressBar2, long j) {
            this.progressBar = progressBar2;
            this.stepDuration = j / ((long) this.progressBar.getMax());
        }

        public void applyTransformation(float f, Transformation transformation) {
            this.progressBar.setProgress((int) (((float) this.startProgress) + (((float) (this.endProgress - this.startProgress)) * f)));
        }

        /**
         * The target is clamped to the range 0 to max. Each animation starts from the bar's
         * current value, so the duration scales with the distance. For example, going from 15 to
         * 20 takes 5 × 10 = 50 ms.
         */
        public void animateTo(int i) {
            if (i < 0) {
                i = 0;
            }
            if (i > this.progressBar.getMax()) {
                i = this.progressBar.getMax();
            }
            this.endProgress = i;
            this.startProgress = this.progressBar.getProgress();
            setDuration(((long) Math.abs(this.endProgress - this.startProgress)) * this.stepDuration);
            this.progressBar.startAnimation(this);
        }
    }

    /**
     * Each known money tier has a fixed point cost. A balance not above the cost becomes 0, never
     * negative. For example, tier 800 with 75000 points leaves 5000, and with 50000 points leaves
     * 0. Any other money value, including the default 0, leaves the balance unchanged.
     */
    public void deductPoints() {
        int points = this.pointsStore.getInt("points", 0);
        int i = this.money;
        if (i == 350) {
            if (points > 60000) {
                this.pointsStore.putInt("points", points - 60000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (i == 800) {
            if (points > 70000) {
                this.pointsStore.putInt("points", points - 70000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (i == 1350) {
            if (points > 80000) {
                this.pointsStore.putInt("points", points - 80000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (i == 1600) {
            if (points > 90000) {
                this.pointsStore.putInt("points", points - 90000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (i == 2150) {
            if (points > 100000) {
                this.pointsStore.putInt("points", points - 100000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (i == 2600) {
            if (points > 110000) {
                this.pointsStore.putInt("points", points - 110000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (i == 5000) {
            if (points > 135000) {

                this.pointsStore.putInt("points", points - 135000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (i == 7500) {
            if (points > 150000) {
                this.pointsStore.putInt("points", points - 150000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (i == 10000) {
            if (points > 175000) {
                this.pointsStore.putInt("points", points - 175000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (i == 20000) {
            if (points > 200000) {
                this.pointsStore.putInt("points", points - 200000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        }
    }

    /**
     * The flags are set by the caller just before this call. Back sets finishRequested, and the
     * money button sets redeemRequested.
     */
    public void finishOrRedeem() {
        if (this.finishRequested) {
            finish();
        } else if (this.redeemRequested) {
            proceedToPayment();
        }
    }

    /**
     * Points are deducted as soon as the button is tapped, whether or not the progress has reached
     * 100.
     */
    public void proceedToPayment() {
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
        if (view.getId() == R.id.btn_get_money) {
            this.redeemRequested = true;
            this.finishRequested = false;
            finishOrRedeem();

        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_redeem_process);
        this.pointsStore = new PrefsManager(this);
        // A missing "money" extra reads as 0, which matches no tier in deductPoints.
        this.money = getIntent().getIntExtra("money", 0);
        ((TextView) findViewById(R.id.btn_get_money)).setOnClickListener(this);
        this.completeText = (TextView) findViewById(R.id.atv_complete_text);
        this.completeText.setTypeface(AppClass.getTypeface(this));
        this.checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        this.checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
        this.checkBox3 = (CheckBox) findViewById(R.id.checkBox3);
        this.checkBox4 = (CheckBox) findViewById(R.id.checkBox4);
        this.checkBox5 = (CheckBox) findViewById(R.id.checkBox5);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        this.progress = 0;
        // The counter runs on a separate thread, and UI changes go back through handler.
        new Thread(new ProgressRunnable(this, new ProgressAnimation(this.progressBar, 1000))).start();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
    }

}
