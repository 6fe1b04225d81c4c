/*
 * Runs a card-flip reward game. Sixteen face-down cards each hide a random prize number, and
 * tapping one turns it over, reveals that prize and opens a dialog that credits it. The points
 * total, the flips left and the end of a cooldown live in PrefsManager under "points", "flip_left"
 * and "after_two_flip", and the header values are read back from there. When the dialog spends the
 * last flip, the cards are locked, an end time one day ahead is stored and a daily alarm to
 * FlipCardReceiver is set. onResume later compares that end time with the clock and refills eight
 * flips once it has passed.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.midatix.audiocutter.videomeseringtone.AppClass;
import com.midatix.audiocutter.videomeseringtone.Firebase.FlipCardReceiver;
import com.midatix.audiocutter.videomeseringtone.PrefsManager;
import com.midatix.audiocutter.videomeseringtone.R;
import com.midatix.audiocutter.videomeseringtone.p.FullScreenAds;
import com.midatix.audiocutter.videomeseringtone.p.LargeNativeAds;
import com.midatix.audiocutter.videomeseringtone.p.NativeBannerAds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Each of the sixteen cards is a trio of views sharing one number: the image that is tapped, the
 * layout shown once it is turned, and the text holding its prize. They are numbered fields, not
 * arrays, so every per-card step (binding, enabling, randomizing and the click case) is written
 * out sixteen times, and a new card needs an edit in each of those places.
 */
public class FlipCardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Face-down card images, the only views wired to onClick. Each one turns GONE when its out
     * animation ends, and only bindViews makes it VISIBLE again.
     */
    ImageView cardImage1, cardImage2, cardImage3, cardImage4, cardImage5, cardImage6, cardImage7, cardImage8, cardImage9, cardImage10,
            cardImage11, cardImage12, cardImage13, cardImage14, cardImage15, cardImage16;

    /**
     * Revealed faces. Each is made VISIBLE in place of its image when the out animation ends, and
     * nothing in this class hides it again.
     */
    RelativeLayout cardLayout1, cardLayout2, cardLayout3, cardLayout4, cardLayout5, cardLayout6, cardLayout7, cardLayout8, cardLayout9,
            cardLayout10, cardLayout11, cardLayout12, cardLayout13, cardLayout14, cardLayout15, cardLayout16;

    /**
     * Prize labels, filled once per onCreate by randomizePrizeTexts. The tapped card's text is
     * what gets credited, so it must stay a plain decimal number.
     */
    TextView prize1Text, prize2Text, prize3Text, prize4Text, prize5Text, prize6Text, prize7Text, prize8Text, prize9Text, prize10Text, prize11Text
            , prize12Text, prize13Text, prize14Text, prize15Text, prize16Text;
    /**
     * Header values mirrored from prefs: the points total, the flips left, and the time of day the
     * cooldown ends, or "00" once the flips are refilled.
     */
    TextView coinText, flipLeftText, timeLeftText;

    /**
     * Prize text of the card revealed most recently. The animation end listener writes it just
     * before showRewardDialog reads it.
     */
    String prizeValue;
    /**
     * The reward dialog shown most recently; each reveal replaces it with a new one.
     */
    public Dialog rewardDialog;
    PrefsManager prefs;
    /**
     * Shared by all cards and reassigned on each tap to animators built for the tapped card's
     * image.
     */
    ObjectAnimator flipOutAnimator;
    ObjectAnimator flipInAnimator;



    /**
     * Four link tiles set up in onCreate. In link mode "1", the quiz and tech tiles open the quiz
     * URL and the coin and game tiles open the game URL.
     */
    LinearLayout quizLayout,coinLayout,gameZopLayout,techLayout;
    /**
     * Loaded once in onCreate and started on whichever tile is tapped.
     */
    Animation clickAnimation;



    /**
     * Locks all sixteen card images against taps. Only the enabled state changes; visibility,
     * layouts and prize texts are left as they are, so revealed faces stay shown.
     */
    public void disableCards() {
        cardImage1.setEnabled(false);
        cardImage2.setEnabled(false);
        cardImage3.setEnabled(false);
        cardImage4.setEnabled(false);
        cardImage5.setEnabled(false);
        cardImage6.setEnabled(false);
        cardImage7.setEnabled(false);
        cardImage8.setEnabled(false);
        cardImage9.setEnabled(false);
        cardImage10.setEnabled(false);
        cardImage11.setEnabled(false);
        cardImage12.setEnabled(false);
        cardImage13.setEnabled(false);
        cardImage14.setEnabled(false);
        cardImage15.setEnabled(false);
        cardImage16.setEnabled(false);
    }

    /**
     * Makes all sixteen card images tappable again. Cards already turned are GONE, so enabling
     * them here does not let them be tapped a second time.
     */
    public void enableCards() {
        cardImage1.setEnabled(true);
        cardImage2.setEnabled(true);
        cardImage3.setEnabled(true);
        cardImage4.setEnabled(true);
        cardImage5.setEnabled(true);
        cardImage6.setEnabled(true);
        cardImage7.setEnabled(true);
        cardImage8.setEnabled(true);
        cardImage9.setEnabled(true);
        cardImage10.setEnabled(true);
        cardImage11.setEnabled(true);
        cardImage12.setEnabled(true);
        cardImage13.setEnabled(true);
        cardImage14.setEnabled(true);
        cardImage15.setEnabled(true);
        cardImage16.setEnabled(true);
    }

    /**
     * Sets a repeating alarm that sends a broadcast to FlipCardReceiver at the given time of day.
     * The string must hold three colon-separated integers for hours, minutes and seconds, as in
     * "14:05:30". Fewer parts throw ArrayIndexOutOfBoundsException, and non-digits throw
     * NumberFormatException. Calendar is lenient by default, so out-of-range parts roll over
     * instead of failing.
     */
    public void scheduleDailyAlarm(String time) {
        String[] parts = time.split(":");
        int hours = Integer.parseInt(parts[0]);
        int minutes = Integer.parseInt(parts[1]);
        int seconds = Integer.parseInt(parts[2]);

        // Starts from today's date and overwrites only the time of day. Milliseconds are cleared
        // so the fire time falls on a whole second.
        Calendar alarmStartTime = Calendar.getInstance();
        alarmStartTime.set(Calendar.HOUR_OF_DAY, hours);
        alarmStartTime.set(Calendar.MINUTE, minutes);
        alarmStartTime.set(Calendar.SECOND, seconds);
        alarmStartTime.set(Calendar.MILLISECOND, 0);

        // A time already passed today moves to tomorrow. At 15:00, "09:30:00" gives 09:30 the next
        // day, while "18:00:00" stays today. A time equal to the current millisecond is not after
        // it, so it is kept.
        Calendar now = Calendar.getInstance();
        if (now.after(alarmStartTime)) {
            alarmStartTime.add(Calendar.DATE, 1);
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(this, FlipCardReceiver.class);
        // Every call uses request code 10000 with the same explicit intent, so each call matches
        // the PendingIntent of the one before. FLAG_UPDATE_CURRENT reuses it, and AlarmManager
        // cancels any alarm already set for it. Only the alarm from the latest call remains.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 10000, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The interval is exactly one day. RTC_WAKEUP counts in wall-clock time and wakes the device
        // when the alarm fires.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Returns a prize from 100 to 299 inclusive. nextInt(200) yields 0 to 199 and min is added to
     * it, so a draw of 0 gives 100 and a draw of 199 gives 299. A new Random is made for each
     * call.
     */
    public int randomPrizeValue() {
        int max = 200;
        int min = 100;
        Random rand = new Random();
        return rand.nextInt(max) + min;
    }

    /**
     * Gives each of the sixteen labels its own independent draw, written as bare decimal digits so
     * that showRewardDialog can parse it. onCreate calls it once, after bindViews, so the prizes
     * are fixed until the activity is created again. Two cards can show the same value.
     */
    public void randomizePrizeTexts() {
        prize1Text.setText(randomPrizeValue() + "");
        prize2Text.setText(randomPrizeValue() + "");
        prize3Text.setText(randomPrizeValue() + "");
        prize4Text.setText(randomPrizeValue() + "");
        prize5Text.setText(randomPrizeValue() + "");
        prize6Text.setText(randomPrizeValue() + "");
        prize7Text.setText(randomPrizeValue() + "");
        prize8Text.setText(randomPrizeValue() + "");
        prize9Text.setText(randomPrizeValue() + "");
        prize10Text.setText(randomPrizeValue() + "");
        prize11Text.setText(randomPrizeValue() + "");
        prize12Text.setText(randomPrizeValue() + "");
        prize13Text.setText(randomPrizeValue() + "");
        prize14Text.setText(randomPrizeValue() + "");
        prize15Text.setText(randomPrizeValue() + "");
        prize16Text.setText(randomPrizeValue() + "");
    }


    /**
     * Builds and shows the non-cancelable dialog for the card just revealed; prizeValue must
     * already hold that card's text. Back and outside taps do nothing, so the button handler is
     * the only way out, and it is where points are credited and the flip is spent. Leaving the
     * screen without tapping the button credits nothing and leaves the flip count unchanged,
     * though the card stays turned in this activity instance.
     */
    public void showRewardDialog() {

        rewardDialog = new Dialog(FlipCardActivity.this, R.style.creativeDialogTheme);
        rewardDialog.setContentView(R.layout.spin_win_dialog);
        rewardDialog.setCancelable(false);

        ImageView btnGetPoints = rewardDialog.findViewById(R.id.btn_get_points);
        TextView pointValue = rewardDialog.findViewById(R.id.atv_point_value);
        // The message uses the prize text exactly as the revealed card shows it. The button closes
        // this same dialog and credits this same card's prize, even if another card is flipped
        // meanwhile.
        Dialog dialog = rewardDialog;
        String prize = prizeValue;
        // For a prize of "173" the message reads "173 Points Added Successfully.".
        pointValue.setText(prize + " Points Added Successfully.");

        btnGetPoints.setOnClickListener(view -> {
            dialog.dismiss();
            // When showAd is false, no ad is made this time and the flag is set to true, so the
            // next reward tap builds FullScreenAds.
            if (AppClass.showAd) {
                new FullScreenAds(FlipCardActivity.this, null);
            } else {
                AppClass.showAd = true;
            }
            // The total is read from prefs on each tap, so each credit adds to whatever value is
            // stored. For example, a stored 450 and a prize of "173" give 623.
            int allPoints = prefs.getInt("points", 0);
            // prize comes from text written by randomizePrizeTexts, so it always holds digits
            // that Integer.parseInt accepts.
            prefs.putInt("points", allPoints + Integer.parseInt(prize));
            // The label is set from the value read back from prefs, so it shows what was
            // persisted.
            coinText.setText(prefs.getInt("points", 0) + "");

            // A stored count of 0 leaves the count and the cooldown alone, though the prize above
            // is still credited. From 8, the handler stores 7 and does nothing more. From 1, the
            // new count is 0 and the branch below starts the cooldown.
            int flipLeft = prefs.getInt("flip_left", 0);
            if (flipLeft != 0) {
                prefs.putInt("flip_left", flipLeft - 1);
                flipLeftText.setText(prefs.getInt("flip_left", 0) + "");
                // flipLeft still holds the value read before the decrement, so this checks the new
                // count.
                if (flipLeft - 1 == 0) {
                    // make timer for next day
                    disableCards();
                    // The end time is exactly now plus one calendar day. It is saved in the
                    // "yyyyMMdd_HHmmss" pattern, which onResume parses with the same default
                    // locale. The two patterns must stay identical; otherwise onResume treats the
                    // end as already passed.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date());
                    cal.add(Calendar.DATE, 1);
                    prefs.putString("after_two_flip", simpleDateFormat.format(cal.getTime()));
                    // Only the time of day of the end goes to the alarm. A tap at 14:05:30.450
                    // gives "14:05:30". scheduleDailyAlarm sets today's 14:05:30.000, which is
                    // already behind the clock, so it moves the alarm to 14:05:30 tomorrow, the
                    // same second as the stored end.
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm:ss");
                    String time = simpleDateFormat2.format(cal.getTime());
                    // The label shows the 12-hour end time with no date, such as "02:05 PM" for
                    // the example above in an English locale.
                    SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("hh:mm aa");
                    String hhtime = simpleDateFormat3.format(cal.getTime());
                    timeLeftText.setText(hhtime);
                    scheduleDailyAlarm(time);
                }
            }
        });

        rewardDialog.show();

    }


    /**
     * Creates prefs, binds the header labels and the three views of each card, and makes each card
     * image VISIBLE with this activity as its click listener. onResume and the dialog handler both
     * use prefs, so this must run in onCreate before either. Because the images are forced VISIBLE
     * here, which cards were turned does not carry over to a new instance of the activity.
     */
    public void bindViews() {
        prefs = new PrefsManager(this);
        coinText = findViewById(R.id.atv_coin_value);
        flipLeftText = findViewById(R.id.atv_flip_left_value);
        timeLeftText = findViewById(R.id.atv_time_left_value);

        // Each card follows this pattern: image iv_N, prize text atv_N and revealed layout rl_N.
        // The ids must match the card's number, since that card's click case reads and shows the
        // views bound here under that number.
        cardImage1 = findViewById(R.id.iv_1);
        cardImage1.setVisibility(View.VISIBLE);
        cardImage1.setOnClickListener(this);
        prize1Text = findViewById(R.id.atv_1);
        cardLayout1 = findViewById(R.id.rl_1);

        cardImage2 = findViewById(R.id.iv_2);
        cardImage2.setVisibility(View.VISIBLE);
        cardImage2.setOnClickListener(this);
        prize2Text = findViewById(R.id.atv_2);
        cardLayout2 = findViewById(R.id.rl_2);

        cardImage3 = findViewById(R.id.iv_3);
        cardImage3.setVisibility(View.VISIBLE);
        cardImage3.setOnClickListener(this);
        prize3Text = findViewById(R.id.atv_3);
        cardLayout3 = findViewById(R.id.rl_3);

        cardImage4 = findViewById(R.id.iv_4);
        cardImage4.setVisibility(View.VISIBLE);
        cardImage4.setOnClickListener(this);
        prize4Text = findViewById(R.id.atv_4);
        cardLayout4 = findViewById(R.id.rl_4);

        cardImage5 = findViewById(R.id.iv_5);
        cardImage5.setVisibility(View.VISIBLE);
        cardImage5.setOnClickListener(this);
        prize5Text = findViewById(R.id.atv_5);
        cardLayout5 = findViewById(R.id.rl_5);

        cardImage6 = findViewById(R.id.iv_6);
        cardImage6.setVisibility(View.VISIBLE);
        cardImage6.setOnClickListener(this);
        prize6Text = findViewById(R.id.atv_6);
        cardLayout6 = findViewById(R.id.rl_6);

        cardImage7 = findViewById(R.id.iv_7);
        cardImage7.setVisibility(View.VISIBLE);
        cardImage7.setOnClickListener(this);
        prize7Text = findViewById(R.id.atv_7);
        cardLayout7 = findViewById(R.id.rl_7);

        cardImage8 = findViewById(R.id.iv_8);
        cardImage8.setVisibility(View.VISIBLE);
        cardImage8.setOnClickListener(this);
        prize8Text = findViewById(R.id.atv_8);
        cardLayout8 = findViewById(R.id.rl_8);

        cardImage9 = findViewById(R.id.iv_9);
        cardImage9.setVisibility(View.VISIBLE);
        cardImage9.setOnClickListener(this);
        prize9Text = findViewById(R.id.atv_9);
        cardLayout9 = findViewById(R.id.rl_9);

        cardImage10 = findViewById(R.id.iv_10);
        cardImage10.setVisibility(View.VISIBLE);
        cardImage10.setOnClickListener(this);
        prize10Text = findViewById(R.id.atv_10);
        cardLayout10 = findViewById(R.id.rl_10);

        cardImage11 = findViewById(R.id.iv_11);
        cardImage11.setVisibility(View.VISIBLE);
        cardImage11.setOnClickListener(this);
        prize11Text = findViewById(R.id.atv_11);
        cardLayout11 = findViewById(R.id.rl_11);

        cardImage12 = findViewById(R.id.iv_12);
        cardImage12.setVisibility(View.VISIBLE);
        cardImage12.setOnClickListener(this);
        prize12Text = findViewById(R.id.atv_12);
        cardLayout12 = findViewById(R.id.rl_12);

        cardImage13 = findViewById(R.id.iv_13);
        cardImage13.setVisibility(View.VISIBLE);
        cardImage13.setOnClickListener(this);
        prize13Text = findViewById(R.id.atv_13);
        cardLayout13 = findViewById(R.id.rl_13);

        cardImage14 = findViewById(R.id.iv_14);
        cardImage14.setVisibility(View.VISIBLE);
        cardImage14.setOnClickListener(this);
        prize14Text = findViewById(R.id.atv_14);
        cardLayout14 = findViewById(R.id.rl_14);

        cardImage15 = findViewById(R.id.iv_15);
        cardImage15.setVisibility(View.VISIBLE);
        cardImage15.setOnClickListener(this);
        prize15Text = findViewById(R.id.atv_15);
        cardLayout15 = findViewById(R.id.rl_15);

        cardImage16 = findViewById(R.id.iv_16);
        cardImage16.setVisibility(View.VISIBLE);
        cardImage16.setOnClickListener(this);
        prize16Text = findViewById(R.id.atv_16);
        cardLayout16 = findViewById(R.id.rl_16);
    }

    /**
     * Adds nothing to the default back handling. The back icon set up in onCreate also calls it,
     * so any exit step placed here applies to both.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Flips the tapped card around its vertical axis by animating scaleX: the out half goes from 1
     * to 0, then flipInAnimator returns the image's scaleX from 0 to 1. Each half uses the default
     * animator duration. At the edge-on midpoint the image becomes GONE and the revealed layout
     * VISIBLE. The prize text is also captured there, and the reward dialog opens at once without
     * waiting for the in half.
     */
    @Override
    public void onClick(View view) {
        // Only the 16 card image ids are handled. Any other view id falls through the switch with
        // no effect. A tapped card takes no second tap while it flips.
        view.setEnabled(false);
        switch (view.getId()) {
            case R.id.iv_1: {
                // Both animators target the image, not the layout; the in animator runs on the
                // image after it has been made GONE.
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage1, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage1, "scaleX", 0f, 1f);

                // The out half slows down as the card narrows; the in half speeds up, then slows
                // down.
                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                // The listener runs on the thread that started the animator, which here is the
                // main thread, so it may change views. The order matters: prizeValue must be set
                // before showRewardDialog, which reads it.
                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage1.setVisibility(View.GONE);
                        cardLayout1.setVisibility(View.VISIBLE);
                        prizeValue = prize1Text.getText().toString();
                        flipInAnimator.start();
                        showRewardDialog();
                    }
                });
                flipOutAnimator.start();
            }
            break;
            // Cards 2 to 16 repeat card 1's steps with their own image, layout and prize text, so
            // any change to the flip must be made in every case.
            case R.id.iv_2: {
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage2, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage2, "scaleX", 0f, 1f);

                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage2.setVisibility(View.GONE);
                        cardLayout2.setVisibility(View.VISIBLE);
                        prizeValue = prize2Text.getText().toString();
                        flipInAnimator.start();
                        showRewardDialog();
                    }
                });
                flipOutAnimator.start();
            }
            break;
            case R.id.iv_3: {
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage3, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage3, "scaleX", 0f, 1f);

                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage3.setVisibility(View.GONE);
                        cardLayout3.setVisibility(View.VISIBLE);
                        prizeValue = prize3Text.getText().toString();
                        flipInAnimator.start();
                        showRewardDialog();
                    }
                });
                flipOutAnimator.start();
            }
            break;
            case R.id.iv_4: {
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage4, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage4, "scaleX", 0f, 1f);

                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage4.setVisibility(View.GONE);
                        cardLayout4.setVisibility(View.VISIBLE);
                        prizeValue = prize4Text.getText().toString();
                        flipInAnimator.start();
                        showRewardDialog();
                    }
                });
                flipOutAnimator.start();
            }
            break;
            case R.id.iv_5: {
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage5, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage5, "scaleX", 0f, 1f);

                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage5.setVisibility(View.GONE);
                        cardLayout5.setVisibility(View.VISIBLE);
                        prizeValue = prize5Text.getText().toString();
                        flipInAnimator.start();
                        showRewardDialog();
                    }
                });
                flipOutAnimator.start();
            }
            break;
            case R.id.iv_6: {
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage6, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage6, "scaleX", 0f, 1f);

                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage6.setVisibility(View.GONE);
                        cardLayout6.setVisibility(View.VISIBLE);
                        prizeValue = prize6Text.getText().toString();
                        flipInAnimator.start();
                        showRewardDialog();
                    }
                });
                flipOutAnimator.start();
            }
            break;
            case R.id.iv_7: {
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage7, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage7, "scaleX", 0f, 1f);

                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage7.setVisibility(View.GONE);
                        cardLayout7.setVisibility(View.VISIBLE);
                        prizeValue = prize7Text.getText().toString();
                        flipInAnimator.start();
                        showRewardDialog();
                    }
                });
                flipOutAnimator.start();
            }
            break;
            case R.id.iv_8: {
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage8, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage8, "scaleX", 0f, 1f);

                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage8.setVisibility(View.GONE);
                        cardLayout8.setVisibility(View.VISIBLE);
                        prizeValue = prize8Text.getText().toString();
                        flipInAnimator.start();
                        showRewardDialog();
                    }
                });
                flipOutAnimator.start();
            }
            break;
            case R.id.iv_9: {
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage9, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage9, "scaleX", 0f, 1f);

                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage9.setVisibility(View.GONE);
                        cardLayout9.setVisibility(View.VISIBLE);
                        prizeValue = prize9Text.getText().toString();
                        flipInAnimator.start();
                        showRewardDialog();
                    }
                });
                flipOutAnimator.start();
            }
            break;
            case R.id.iv_10: {
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage10, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage10, "scaleX", 0f, 1f);

                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage10.setVisibility(View.GONE);
                        cardLayout10.setVisibility(View.VISIBLE);
                        prizeValue = prize10Text.getText().toString();
                        flipInAnimator.start();
                        showRewardDialog();
                    }
                });
                flipOutAnimator.start();
            }
            break;
            case R.id.iv_11: {
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage11, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage11, "scaleX", 0f, 1f);

                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage11.setVisibility(View.GONE);
                        cardLayout11.setVisibility(View.VISIBLE);
                        prizeValue = prize11Text.getText().toString();
                        flipInAnimator.start();
                        showRewardDialog();
                    }
                });
                flipOutAnimator.start();
            }
            break;
            case R.id.iv_12: {
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage12, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage12, "scaleX", 0f, 1f);

                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage12.setVisibility(View.GONE);
                        cardLayout12.setVisibility(View.VISIBLE);
                        prizeValue = prize12Text.getText().toString();
                        flipInAnimator.start();
                        showRewardDialog();
                    }
                });
                flipOutAnimator.start();
            }
            break;
            case R.id.iv_13: {
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage13, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage13, "scaleX", 0f, 1f);

                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage13.setVisibility(View.GONE);
                        cardLayout13.setVisibility(View.VISIBLE);
                        prizeValue = prize13Text.getText().toString();
                        flipInAnimator.start();
                        showRewardDialog();
                    }
                });
                flipOutAnimator.start();
            }
            break;
            case R.id.iv_14: {
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage14, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage14, "scaleX", 0f, 1f);

                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage14.setVisibility(View.GONE);
                        cardLayout14.setVisibility(View.VISIBLE);
                        prizeValue = prize14Text.getText().toString();
                        flipInAnimator.start();
                        showRewardDialog();
                    }
                });
                flipOutAnimator.start();
            }
            break;
            case R.id.iv_15: {
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage15, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage15, "scaleX", 0f, 1f);

                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage15.setVisibility(View.GONE);
                        cardLayout15.setVisibility(View.VISIBLE);
                        prizeValue = prize15Text.getText().toString();
                        flipInAnimator.start();
                        showRewardDialog();
                    }
                });
                flipOutAnimator.start();
            }
            break;
            // The last case. Its ids must match those bound for card 16 in bindViews, or a tap on
            // that card does nothing.
            case R.id.iv_16: {
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage16, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage16, "scaleX", 0f, 1f);

                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage16.setVisibility(View.GONE);
                        cardLayout16.setVisibility(View.VISIBLE);
                        prizeValue = prize16Text.getText().toString();
                        flipInAnimator.start();
                        showRewardDialog();
                    }
                });
                flipOutAnimator.start();
            }
            break;
        }
    }
    /**
     * Sets up the screen in a fixed order. The layout is inflated first so findViewById can find
     * views, then the window goes full screen and a native banner is placed in ad_view. Next the
     * cards are bound and the four tiles get handlers. Prizes are drawn last, because
     * randomizePrizeTexts writes to labels that bindViews binds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flip_card);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The back icon follows the same path as the system back key, through onBackPressed.
        ImageView ivback = findViewById(R.id.ivback);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        LinearLayout ad_view = findViewById(R.id.ad_view);
        new NativeBannerAds(this,ad_view);

        bindViews();


        clickAnimation= AnimationUtils.loadAnimation(this,R.anim.viewclick);
        quizLayout=findViewById(R.id.linmeagaquiz);
        coinLayout=findViewById(R.id.linqiurecacoin);
        gameZopLayout=findViewById(R.id.lingzop);
        techLayout=findViewById(R.id.linqurecatech);



        // With linkMode "1", the quiz URL from SplashActivity.adConfig opens in a Custom Tab
        // tinted colorPrimary and pinned to the Chrome package. With "0", a full-screen dialog
        // with a large native ad appears instead. Any other value means the tap does nothing
        // beyond the click animation.
        quizLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);

                if (AppConfig.linkMode.equals("1")) {

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(FlipCardActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(FlipCardActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getQuizUrl()));

                } else if (AppConfig.linkMode.equals("0")) {
                    // Back and outside taps can't close this dialog; btnNo is its only way out. A
                    // new dialog and a new ad are built on each tap.
                    Dialog dialog = new Dialog(FlipCardActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);

                    LinearLayout ad_view = dialog.findViewById(R.id.ad_view);
                    new LargeNativeAds(FlipCardActivity.this, ad_view);

                    TextView btnNo = dialog.findViewById(R.id.btnNo);
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }





            }
        });
        // Uses the same two modes as the quiz tile, but mode "1" opens the game URL.
        coinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);

                if (AppConfig.linkMode.equals("1")) {

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(FlipCardActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(FlipCardActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getGameUrl()));

                } else if (AppConfig.linkMode.equals("0")) {

                    Dialog dialog = new Dialog(FlipCardActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);

                    LinearLayout ad_view = dialog.findViewById(R.id.ad_view);
                    new LargeNativeAds(FlipCardActivity.this, ad_view);

                    TextView btnNo = dialog.findViewById(R.id.btnNo);
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }

            }
        });

        // Behaves like the coin tile: mode "1" opens the game URL, and mode "0" shows the same
        // dialog layout.
        gameZopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);

                if (AppConfig.linkMode.equals("1")) {

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(FlipCardActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(FlipCardActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getGameUrl()));

                } else if (AppConfig.linkMode.equals("0")) {
                    Dialog dialog = new Dialog(FlipCardActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);

                    LinearLayout ad_view = dialog.findViewById(R.id.ad_view);
                    new LargeNativeAds(FlipCardActivity.this, ad_view);

                    TextView btnNo = dialog.findViewById(R.id.btnNo);
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }

            }
        });

        // Behaves like the quiz tile, opening the quiz URL in mode "1".
        techLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);

                if (AppConfig.linkMode.equals("1")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(FlipCardActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(FlipCardActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getQuizUrl()));
                } else if (AppConfig.linkMode.equals("0")) {
                    Dialog dialog = new Dialog(FlipCardActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);

                    LinearLayout ad_view = dialog.findViewById(R.id.ad_view);
                    new LargeNativeAds(FlipCardActivity.this, ad_view);

                    TextView btnNo = dialog.findViewById(R.id.btnNo);
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }



            }
        });

        // Prizes are drawn once per creation. onResume does not redraw them, so returning to the
        // screen keeps the same hidden values.
        randomizePrizeTexts();

    }



    /**
     * Adds nothing beyond the default teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Brings the screen in line with stored state on each return, including right after onCreate.
     * First the header and the card lock follow flip_left alone. Then a stored cooldown end
     * overrides that. If the end has passed, the cooldown is cleared and the count is refilled to
     * 8. If not, the cards stay locked and the alarm is set again for the end time.
     */
    @Override
    public void onResume() {
        coinText.setText(prefs.getInt("points", 0) + "");
        flipLeftText.setText(prefs.getInt("flip_left", 0) + "");
        int flipLeft = prefs.getInt("flip_left", 0);
        if (flipLeft == 0) {
            disableCards();
        } else {
            enableCards();
        }
        super.onResume();
        // An empty string, the default, means no cooldown is pending. With no cooldown and a count
        // of 0, including a missing key, the cards stay locked from the step above.
        String cooldownEnd = prefs.getString("after_two_flip", "");
        if (!cooldownEnd.equalsIgnoreCase("")) {
            // a cooldown end time is stored
            long cooldownEndMillis = 0;
            Date cooldownEndDate = null;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                cooldownEndDate = sdf.parse(cooldownEnd);
            } catch (ParseException e) {
                e.printStackTrace();
                // An end time that can't be read counts as passed, so the flips are refilled.
                cooldownEndDate = new Date(0);
            }
            // The stored pattern has no milliseconds, so the end falls on a whole second. The
            // check is strict, so a resume at exactly that millisecond still counts as waiting.
            cooldownEndMillis = cooldownEndDate.getTime();
            long millis = System.currentTimeMillis();
            if (millis > cooldownEndMillis) {
                // enable all cards
                prefs.putString("after_two_flip", "");
                prefs.putInt("flip_left", 8);
                flipLeftText.setText(prefs.getInt("flip_left", 0) + "");
                timeLeftText.setText("00");
                enableCards();
            } else {
                // While waiting, the alarm is set again on each resume from the stored end. If the
                // end is today at 09:30:00 and it is now 08:00, the alarm goes to today at 09:30.
                // If the end is tomorrow at 09:30 and it is now 20:00, today's 09:30 has passed,
                // so scheduleDailyAlarm moves it to tomorrow. Either way the alarm lands on the
                // end time, and the fixed request code keeps a single alarm.
                disableCards();

                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
                String time = sdf2.format(cooldownEndMillis);

                SimpleDateFormat sdf3 = new SimpleDateFormat("hh:mm aa");
                String hhtime = sdf3.format(cooldownEndMillis);
                timeLeftText.setText(hhtime);
                scheduleDailyAlarm(time);
            }
        } else if (flipLeft != 0) {
            // no cooldown stored, flips left
            enableCards();
        }

    }
}
