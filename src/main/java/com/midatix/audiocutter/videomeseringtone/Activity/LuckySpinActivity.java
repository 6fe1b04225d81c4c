/*
 * Runs a points wheel: tapping the spin button picks a random slot, the wheel's selection listener
 * maps it to a points value, and a win dialog adds those points to the "points" preference and
 * spends one of the "spin_left" spins. When the last spin is used, a cooldown end one day ahead is
 * saved under "after_two_hour" and shown, and a daily broadcast alarm to LuckySpinReceiver is set
 * for that time of day; otherwise BroadcastService is started. BroadcastService reports back
 * through the static listener (onTick, onStopped) or through broadcasts caught by resultReceiver,
 * and both are connected only between onResume and onPause. onResume rereads the preferences and
 * refills the spins to five once the saved end time has passed.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.midatix.audiocutter.videomeseringtone.AppClass;
import com.midatix.audiocutter.videomeseringtone.BroadcastService;
import com.midatix.audiocutter.videomeseringtone.Firebase.LuckySpinReceiver;
import com.midatix.audiocutter.videomeseringtone.PrefsManager;
import com.midatix.audiocutter.videomeseringtone.R;
import com.midatix.audiocutter.videomeseringtone.library.LuckyWheelView;
import com.midatix.audiocutter.videomeseringtone.library.model.WheelItem;
import com.midatix.audiocutter.videomeseringtone.p.BannerAds;
import com.midatix.audiocutter.videomeseringtone.p.FullScreenAds;
import com.midatix.audiocutter.videomeseringtone.p.NativeBannerAds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class LuckySpinActivity extends AppCompatActivity implements BroadcastService.CountdownListener {
    /**
     * Point values by slot index, in the same order as the texts added in addWheelItems, so
     * pointValues[i] matches the label of slot i.
     */
    String[] pointValues;
    ImageView spinButton, spinImage;
    public Dialog winDialog;
    LuckyWheelView wheelView;
    Animation clickAnimation;
    PrefsManager prefs;
    TextView coinText, spinLeftText, timeLeftText;
    /**
     * Value of the last landed slot, read by showWinDialog and parsed as an integer when points
     * are credited, so it must stay numeric.
     */
    String selectedPoints;
    /**
     * Registered in onResume with an action filter equal to the package name and unregistered in
     * onPause, so broadcasts are handled only while the screen is in the foreground.
     */
    public BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleCountdownIntent(intent);
        }
    };
    /**
     * Filled once by addWheelItems in onCreate. Its size bounds pickRandomIndex, so it must have
     * the same length as pointValues (12) for every index to stay valid there.
     */
    List<WheelItem> wheelItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pointValues = new String[]{"100", "150", "200", "250", "300", "350", "400", "450", "500", "550", "600", "650"};
        setContentView(R.layout.activity_lucky_spin);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        ImageView back = findViewById(R.id.ivback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        LinearLayout adview1 = findViewById(R.id.ad_view1);
        new BannerAds(this,adview1);
        LinearLayout adview = findViewById(R.id.ad_view);
        new NativeBannerAds(this,adview);
        clickAnimation = AnimationUtils.loadAnimation(
                this, R.anim.viewclick);
        prefs = new PrefsManager(LuckySpinActivity.this);
        coinText = findViewById(R.id.atv_coin_value);
        spinLeftText = findViewById(R.id.atv_spin_left_value);
        timeLeftText = findViewById(R.id.atv_time_left_value);

        spinImage = findViewById(R.id.iv_spin);
        spinButton = findViewById(R.id.btn_sin_here);
        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                // The target slot, 0 to 11, is chosen here before the spin starts. The payout is
                // decided later, when the wheel reports an index to the listener below.
                wheelView.spinTo(pickRandomIndex());
            }
        });
        wheelView = findViewById(R.id.luckyWheel_number);
        wheelView.setVisibility(View.VISIBLE);


        addWheelItems();
        wheelView.setData(wheelItems);
        wheelView.setRound(10);
        wheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyWheelListener() {
            @Override
            public void onItemSelected(int index) {
                int position = index;
                // The first slot pays out the second value
                if (position == 0) {
                    position = position + 1;
                }
                // For example, index 5 pays pointValues[5] = "350", while index 0 pays "150"
                // rather than "100".
                selectedPoints = pointValues[position];
                showWinDialog();
            }
        });

    }


    /**
     * Builds the 12 slots in ascending order from 100 to 650 and cycles six colours, so slot i and
     * slot i+6 share a colour. Each slot uses a transparent icon, so only its text and colour are
     * visible.
     */
    private void addWheelItems() {
        WheelItem wheelItem = new WheelItem();
        wheelItem.text = "100";
        wheelItem.icon = R.drawable.transparent;
        wheelItem.color = getResources().getColor(R.color.one);
        wheelItems.add(wheelItem);

        WheelItem wheelItem1 = new WheelItem();
        wheelItem1.text = "150";
        wheelItem1.icon = R.drawable.transparent;
        wheelItem1.color = getResources().getColor(R.color.two);
        wheelItems.add(wheelItem1);

        WheelItem wheelItem2 = new WheelItem();
        wheelItem2.text = "200";
        wheelItem2.icon = R.drawable.transparent;
        wheelItem2.color = getResources().getColor(R.color.three);
        wheelItems.add(wheelItem2);

        WheelItem wheelItem3 = new WheelItem();
        wheelItem3.text = "250";
        wheelItem3.icon = R.drawable.transparent;
        wheelItem3.color = getResources().getColor(R.color.four);
        wheelItems.add(wheelItem3);

        WheelItem wheelItem4 = new WheelItem();
        wheelItem4.text = "300";
        wheelItem4.icon = R.drawable.transparent;
        wheelItem4.color = getResources().getColor(R.color.five);
        wheelItems.add(wheelItem4);

        WheelItem wheelItem5 = new WheelItem();
        wheelItem5.text = "350";
        wheelItem5.icon = R.drawable.transparent;
        wheelItem5.color = getResources().getColor(R.color.six);
        wheelItems.add(wheelItem5);

        WheelItem wheelItem6 = new WheelItem();
        wheelItem6.text = "400";
        wheelItem6.icon = R.drawable.transparent;
        wheelItem6.color = getResources().getColor(R.color.one );
        wheelItems.add(wheelItem6);

        WheelItem wheelItem7 = new WheelItem();
        wheelItem7.text = "450";
        wheelItem7.icon = R.drawable.transparent;
        wheelItem7.color = getResources().getColor(R.color.two);
        wheelItems.add(wheelItem7);

        WheelItem wheelItem8 = new WheelItem();
        wheelItem8.text = "500";
        wheelItem8.icon = R.drawable.transparent;
        wheelItem8.color = getResources().getColor(R.color.three);
        wheelItems.add(wheelItem8);

        WheelItem wheelItem9 = new WheelItem();
        wheelItem9.text = "550";
        wheelItem9.icon = R.drawable.transparent;
        wheelItem9.color = getResources().getColor(R.color.four);
        wheelItems.add(wheelItem9);

        WheelItem wheelItem10 = new WheelItem();
        wheelItem10.text = "600";
        wheelItem10.icon = R.drawable.transparent;
        wheelItem10.color = getResources().getColor(R.color.five);
        wheelItems.add(wheelItem10);

        WheelItem wheelItem11 = new WheelItem();
        wheelItem11.text = "650";
        wheelItem11.icon = R.drawable.transparent;
        wheelItem11.color = getResources().getColor(R.color.six);
        wheelItems.add(wheelItem11);
    }

    /**
     * Expects "HH:mm:ss". Fewer than three colon-separated parts throw
     * ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException. It picks
     * the next occurrence of that time of day and repeats every day from there.
     */
    public void scheduleDailyAlarm(String time) {
        String[] timeParts = time.split(":");
        int hour = Integer.parseInt(timeParts[0]);
        int minute = Integer.parseInt(timeParts[1]);
        int second = Integer.parseInt(timeParts[2]);


        // Calendar to set the specific time for the alarm
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);

        // If the time is before the current time, set for the next day
        if (Calendar.getInstance().after(calendar)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        long intervalMillis = AlarmManager.INTERVAL_DAY; // one day in milliseconds

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The fixed request code 10000 with this same intent gives a matching PendingIntent, so
        // each call replaces the earlier alarm instead of adding another one.
        Intent intent = new Intent(this, LuckySpinReceiver.class);
        // Set repeating alarm to trigger daily
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                intervalMillis,
                PendingIntent.getBroadcast(this, 10000, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Shows the reward for selectedPoints and does all the crediting when its button is pressed.
     * The dialog is not cancelable, so closing it always goes through the click handler below.
     */
    public void showWinDialog() {
        winDialog = new Dialog(LuckySpinActivity.this, R.style.creativeDialogTheme);
        winDialog.setContentView(R.layout.spin_win_dialog);
        winDialog.setCancelable(false);
        ImageView btnGetPoints = winDialog.findViewById(R.id.btn_get_points);
        TextView pointText = winDialog.findViewById(R.id.atv_point_value);
        pointText.setText(selectedPoints + " Points Added Successfully.");
        btnGetPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                winDialog.dismiss();
                // Sets the shared AppClass flag that records points have been collected at least
                // once. Nothing here resets it.
                if (!AppClass.pointsCollected) {
                    AppClass.pointsCollected = true;
                }
                new FullScreenAds(LuckySpinActivity.this, null);
                // Read-modify-write of the running total: with 1200 saved, a 350 win stores 1550,
                // and the label is then refreshed from the stored value.
                int savedCoin = prefs.getInt("points", 0);
                savedCoin = savedCoin + Integer.parseInt(selectedPoints);
                prefs.putInt("points", savedCoin);
                coinText.setText(prefs.getInt("points", 0) + "");
                int spinLeft = prefs.getInt("spin_left", 0);
                // With zero spins left nothing is decremented, so the counter never goes below
                // zero and the button state is left as it was.
                if (spinLeft != 0) {
                    spinButton.setEnabled(true);
                    spinLeft = spinLeft - 1;
                    prefs.putInt("spin_left", spinLeft);
                    spinLeftText.setText(prefs.getInt("spin_left", 0) + "");
                    // Last spin used: a cooldown ending exactly one day from now is stored as
                    // "yyyyMMdd_HHmmss" for onResume to parse, shown as a 12-hour clock time, and
                    // its time of day becomes the daily alarm time. Example: finishing at 14:05:30
                    // stores the next day's date with 140530, shows "02:05 PM" in an English
                    // locale, and schedules "14:05:30", which scheduleDailyAlarm normally moves to
                    // tomorrow because that instant has just passed.
                    if (spinLeft == 0) {
                        spinButton.setEnabled(false);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                        Calendar calendar = Calendar.getInstance();
                        Date date = new Date();
                        calendar.setTime(date);
                        calendar.add(Calendar.DAY_OF_MONTH, 1);

                        String formattedDate = sdf.format(calendar.getTime());
                        prefs.putString("after_two_hour", formattedDate);
                        String dateString = new SimpleDateFormat("HH:mm:ss").format(calendar.getTime());
                        timeLeftText.setText(new SimpleDateFormat("hh:mm aa").format(calendar.getTime()));
                        spinButton.setEnabled(false);
                        scheduleDailyAlarm(dateString);
                    } else {
                        // Spins remain, so BroadcastService is started; its ticks and its stop
                        // come back through onTick and onStopped, or through resultReceiver.
                        Intent intent = new Intent(LuckySpinActivity.this, BroadcastService.class);
                        startService(intent);
                    }
                }
            }
        });
        winDialog.show();
    }

    /**
     * Uniform over all wheel slots, from 0 to wheelItems.size() - 1. An empty list would make
     * nextInt throw IllegalArgumentException.
     */
    public int pickRandomIndex() {
        return new Random().nextInt(wheelItems.size());
    }

    /**
     * Only intents with extras are handled. A "start" extra of true disables spinning and shows
     * the raw "countdown" long, or 0 if it is absent; false or a missing "start" re-enables the
     * button.
     */
    public void handleCountdownIntent(Intent intent) {
        if (intent.getExtras() != null) {
            boolean isRunning = intent.getBooleanExtra("start", false);
            if (isRunning) {
                spinButton.setEnabled(false);
                long countdown = intent.getLongExtra("countdown", 0L);
                timeLeftText.setText(countdown + "");
            } else {
                spinButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onStopped(Boolean val) {
        spinButton.setEnabled(true);
        Intent intent = new Intent(LuckySpinActivity.this, BroadcastService.class);
        stopService(intent);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Truncates to whole seconds: 5999 ms shows "5".
        long second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
        timeLeftText.setText(second + "");
    }

    @Override
    public void onResume() {
        // The receiver and the static listener are set first, so updates from a running
        // BroadcastService reach this instance; onPause undoes both.
        registerReceiver(resultReceiver, new IntentFilter(getPackageName()));
        BroadcastService.listener = this;
        coinText.setText(prefs.getInt("points", 0) + "");
        spinLeftText.setText(prefs.getInt("spin_left", 0) + "");
        if (prefs.getInt("spin_left", 0) == 0) {
            spinButton.setEnabled(false);
        } else {
            spinButton.setEnabled(true);
        }
        super.onResume();
        // An empty string means no cooldown is pending.
        String cooldownEnd = prefs.getString("after_two_hour", "");
        if (!cooldownEnd.equalsIgnoreCase("")) {
            String formatPattern = "yyyyMMdd_HHmmss";
            SimpleDateFormat sdf = new SimpleDateFormat(formatPattern, Locale.getDefault());
            Date cooldownEndDate = null;
            try {
                cooldownEndDate = sdf.parse(cooldownEnd);
            } catch (ParseException e) {
                e.printStackTrace();
                // An end time that can't be read counts as passed, so the spins are refilled.
                cooldownEndDate = new Date(0);
            }

            long currentTime = System.currentTimeMillis();
            // Once the end time has passed, the stored end is cleared and the spins are refilled
            // to 5. Otherwise spinning stays blocked, the end time is shown, and the alarm is set
            // again for that time of day.
            if (currentTime > cooldownEndDate.getTime()) {
                prefs.putString("after_two_hour", "");
                prefs.putInt("spin_left", 5);
                spinLeftText.setText(prefs.getInt("spin_left", 0) + "");
                timeLeftText.setText("00");
                spinButton.setEnabled(true);
            } else {
                spinButton.setEnabled(false);
                String localDateStr = new SimpleDateFormat("HH:mm:ss").format(cooldownEndDate.getTime());
                timeLeftText.setText(new SimpleDateFormat("hh:mm aa").format(cooldownEndDate.getTime()));
                scheduleDailyAlarm(localDateStr);
            }
        } else if (prefs.getInt("spin_left", 0) != 0) {
            spinButton.setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(resultReceiver);
        // Cleared so the static field no longer refers to this activity once it leaves the
        // foreground.
        BroadcastService.listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
