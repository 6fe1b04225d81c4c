/*
 * Runs a three-reel slot game that awards points kept in preferences, with a limited number of
 * spins per day. A tap on the spin button plays a sound, scrolls each wheel a random distance and
 * posts a delayed message. The wheels' scroll-finished listeners record where each reel stopped,
 * and resultHandler reads those fields to pick a prize and open the result dialog. Confirming the
 * dialog adds the prize to "points" and takes one from "slot_left"; reaching zero stores an unlock
 * time one day ahead and sets a repeating alarm. onResume reloads the counters, refills five spins
 * once the stored time has passed, and otherwise keeps the button disabled.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.midatix.audiocutter.videomeseringtone.Firebase.SlotMachineReceiver;
import com.midatix.audiocutter.videomeseringtone.PrefsManager;
import com.midatix.audiocutter.videomeseringtone.R;
import com.midatix.audiocutter.videomeseringtone.p.FullScreenAds;
import com.midatix.audiocutter.videomeseringtone.p.NativeBannerAds;
import com.midatix.audiocutter.videomeseringtone.view.ViewProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class SlotMachineActivity extends AppCompatActivity {
    ImageView spinButton;
    WheelView reelWheel1;
    WheelView reelWheel2;
    WheelView reelWheel3;

    /**
     * Stop index last reported by each wheel's scroll-finished listener. resultHandler reads
     * these, so they hold the previous spin's values until the listeners report again.
     */
    public int reel1Position;
    public int reel2Position;
    public int reel3Position;
    List<ViewProvider> reel1Items;
    List<ViewProvider> reel2Items;
    List<ViewProvider> reel3Items;

    TextView coinsText;
    TextView slotLeftText;
    TextView timeLeftText;

    /**
     * String forms of the stop indexes, used by the pair comparisons in resultHandler. They stay
     * null until the wheel has reported a stop.
     */
    String reel1Value;
    String reel2Value;
    String reel3Value;
    Random random;
    MediaPlayer mediaPlayer;
    Animation clickAnimation;
    PrefsManager prefs;
    /**
     * Prize as a decimal string, set by resultHandler. The dialog shows it, and the confirm button
     * turns it back into a number with Integer.parseInt.
     */
    String pointsToAdd;
    public Dialog resultDialog;

    /**
     * ReelItemView picks an icon and a background from these by item index. Index 0 to 2 matches
     * the three items each reel gets in onCreate. The three pairs of arrays hold the same entries.
     */
    public final int[] icons1 = {R.drawable.ic_car, R.drawable.ic_drink, R.drawable.ic_gift};
    public final int[] backgrounds1 = {R.drawable.tv1_background, R.drawable.tv2_background, R.drawable.tv3_background};

    public final int[] icons2 = {R.drawable.ic_car, R.drawable.ic_drink, R.drawable.ic_gift};
    public final int[] backgrounds2 = {R.drawable.tv1_background, R.drawable.tv2_background, R.drawable.tv3_background};

    public final int[] icons3 = {R.drawable.ic_car, R.drawable.ic_drink, R.drawable.ic_gift};
    public final int[] backgrounds3 = {R.drawable.tv1_background, R.drawable.tv2_background, R.drawable.tv3_background};

    public void disableSpin() {
        spinButton.setEnabled(false);
    }

    public void enableSpin() {
        spinButton.setEnabled(true);
    }

    /**
     * Expects "HH:mm:ss" in 24-hour form and sets that time of day on today's date. Fewer than
     * three colon-separated parts throws ArrayIndexOutOfBoundsException, and non-digits throw
     * NumberFormatException.
     */
    public void scheduleDailyAlarm(String time) {
        String[] temp = time.split(":");
        int hr = Integer.parseInt(temp[0]);
        int min = Integer.parseInt(temp[1]);
        int sec = Integer.parseInt(temp[2]);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hr);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, sec);
        calendar.set(Calendar.MILLISECOND, 0);

        // If that time of day has already passed today, it moves to tomorrow. For example, a call
        // at 15:00 with "09:30:00" schedules tomorrow at 09:30.
        if (Calendar.getInstance().after(calendar)) {
            calendar.add(Calendar.DATE, 1);
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        int ALARM_MANAGER_REQUEST_CODE = 10000;
        // AlarmManager cancels an earlier alarm for an equal PendingIntent. So the fixed request
        // code and identical intent make each call replace the previous alarm rather than add
        // another.
        Intent alarmIntent = new Intent(this, SlotMachineReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, ALARM_MANAGER_REQUEST_CODE, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP uses wall-clock time and wakes the device. The alarm then repeats every
        // INTERVAL_DAY from the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Builds a new non-cancelable dialog on each call, so the only way out is the button. Its text
     * uses pointsToAdd, which resultHandler sets just before calling this.
     */
    public void showResultDialog() {
        resultDialog = new Dialog(this, R.style.creativeDialogTheme);
        resultDialog.setContentView(R.layout.spin_win_dialog);
        resultDialog.setCancelable(false);

        ImageView getPointsBtn = resultDialog.findViewById(R.id.btn_get_points);
        TextView pointsToWin = resultDialog.findViewById(R.id.atv_point_value);
        pointsToWin.setText(pointsToAdd + " Points Added Successfully.");

        getPointsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
                new FullScreenAds(SlotMachineActivity.this, null);

                // Read-modify-write of the running total. For example, a stored 300 plus "150" is
                // saved as 450.
                prefs.putInt("points", prefs.getInt("points", 0) + Integer.parseInt(pointsToAdd));
                coinsText.setText("" + prefs.getInt("points", 0));

                int slotLeft = prefs.getInt("slot_left", 0);

                // With no spins recorded, the prize is still added, but the counter is not taken
                // below zero.
                if (slotLeft == 0) {
                    return;
                }
                slotLeft -= 1;

                prefs.putInt("slot_left", slotLeft);
                slotLeftText.setText("" + prefs.getInt("slot_left", 0));

                // Out of slots: lock the machine until the same time tomorrow
                if (slotLeft == 0) {
                    disableSpin();
                    // The unlock time is saved in the same "yyyyMMdd_HHmmss" pattern that onResume
                    // parses. Changing one pattern without the other makes onResume's parse fail.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    calendar.add(Calendar.DATE, 1);
                    Date time = calendar.getTime();
                    prefs.putString("after_two_hour_slot", simpleDateFormat.format(time));
                    // The alarm gets the unlock time of day in 24-hour "HH:mm:ss", while the label
                    // shows 12-hour time with AM/PM. That time of day is about now, so
                    // scheduleDailyAlarm's after-check pushes the first trigger to tomorrow.
                    String secondsTime = new SimpleDateFormat("HH:mm:ss").format(time);
                    timeLeftText.setText(new SimpleDateFormat("hh:mm aa").format(time));
                    scheduleDailyAlarm(secondsTime);
                }

            }
        });

        resultDialog.show();
    }

    // Three identical reels pay 150, any matching pair 100, otherwise 50
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The button is re-enabled here before the dialog opens. If this spin uses up the last
            // slot, the dialog's confirm handler disables it again.
            if (msg.what == 0) {
                spinButton.setEnabled(true);
            }
            if (reel1Position == 1 && reel2Position == 1 && reel3Position == 1) {
                pointsToAdd = "150";
            } else if (reel1Position == 2 && reel2Position == 2 && reel3Position == 2) {
                pointsToAdd = "150";
            } else if (reel1Position == 3 && reel2Position == 3 && reel3Position == 3) {
                pointsToAdd = "150";
            } else if (reel1Value.equalsIgnoreCase(reel2Value)) {
                pointsToAdd = "100";
            } else if (reel1Value.equalsIgnoreCase(reel3Value)) {
                pointsToAdd = "100";
            } else if (reel2Value.equalsIgnoreCase(reel1Value)) {
                pointsToAdd = "100";
            } else if (reel2Value.equalsIgnoreCase(reel3Value)) {
                pointsToAdd = "100";
            } else if (reel3Value.equalsIgnoreCase(reel1Value)) {
                pointsToAdd = "100";
            } else if (reel3Value.equalsIgnoreCase(reel2Value)) {
                pointsToAdd = "100";
            } else {
                pointsToAdd = "50";
            }
            showResultDialog();
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slot_machine);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout bannerAdView = findViewById(R.id.ad_view);
        new NativeBannerAds(this, bannerAdView);

        ImageView btnBack = findViewById(R.id.ivback);


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        clickAnimation = AnimationUtils.loadAnimation(SlotMachineActivity.this, R.anim.viewclick);
        prefs = new PrefsManager(this);

        coinsText = findViewById(R.id.atv_coin_value);
        slotLeftText = findViewById(R.id.atv_slot_left_value);
        timeLeftText = findViewById(R.id.atv_time_left_value);

        random = new Random();
        mediaPlayer = MediaPlayer.create(this, R.raw.slot_level_pull);

        reelWheel1 = findViewById(R.id.wheel1);
        reelWheel2 = findViewById(R.id.wheel2);
        reelWheel3 = findViewById(R.id.wheel3);

        reel1Items = new ArrayList<>();
        reel2Items = new ArrayList<>();
        reel3Items = new ArrayList<>();

        // The first constructor argument chooses which reel's arrays ReelItemView uses. The second
        // is the index into those arrays, 0 to 2.
        reel1Items.add(new ReelItemView(1, 0));
        reel1Items.add(new ReelItemView(1, 1));
        reel1Items.add(new ReelItemView(1, 2));
        reelWheel1.setSlotItems(reel1Items);

        reel2Items.add(new ReelItemView(2, 0));
        reel2Items.add(new ReelItemView(2, 1));
        reel2Items.add(new ReelItemView(2, 2));
        reelWheel2.setSlotItems(reel2Items);

        reel3Items.add(new ReelItemView(3, 0));
        reel3Items.add(new ReelItemView(3, 1));
        reel3Items.add(new ReelItemView(3, 2));
        reelWheel3.setSlotItems(reel3Items);

        reelWheel1.setNumberOfVisibleItems(2);
        reelWheel2.setNumberOfVisibleItems(2);
        reelWheel3.setNumberOfVisibleItems(2);

        reelWheel1.setWheelBackground(getResources().getDrawable(R.drawable.slot_back));
        reelWheel2.setWheelBackground(getResources().getDrawable(R.drawable.slot_back));
        reelWheel3.setWheelBackground(getResources().getDrawable(R.drawable.slot_back));

        // These three listeners are the only writers of the reel position and value fields that
        // resultHandler reads.
        reelWheel1.setScrollFinishedListener(new WheelView.ScrollFinishedListener() {
            @Override
            public void onScrollFinished(int position) {
                reel1Position = position;
                reel1Value = String.valueOf(position);
            }
        });

        reelWheel2.setScrollFinishedListener(new WheelView.ScrollFinishedListener() {
            @Override
            public void onScrollFinished(int position) {
                reel2Position = position;
                reel2Value = String.valueOf(position);
            }
        });

        reelWheel3.setScrollFinishedListener(new WheelView.ScrollFinishedListener() {
            @Override
            public void onScrollFinished(int position) {
                reel3Position = position;
                reel3Value = String.valueOf(position);
            }
        });

        spinButton = findViewById(R.id.spin);
        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                mediaPlayer.start();
                spinButton.setEnabled(false);
                // nextInt(9) yields 0 to 8, so each reel scrolls 16000 to 16800 in steps of 100,
                // all with the same duration argument of 10000.
                reelWheel1.scroll(16000 + (random.nextInt(9)) * 100, 10000);
                reelWheel2.scroll(16000 + (random.nextInt(9)) * 100, 10000);
                reelWheel3.scroll(16000 + (random.nextInt(9)) * 100, 10000);

                // Evaluate the result once the reels have stopped
                Message msg = Message.obtain();
                msg.what = 0;
                // The delay is 1000 more than the scroll duration passed to scroll above. What = 0
                // tells the handler to re-enable the button.
                resultHandler.sendMessageDelayed(msg, 11000);
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        final float scale = getResources().getDisplayMetrics().density;
        // Converts 5 dp to pixels, rounding to nearest. At density 3.0 this is 5*3+0.5 = 15.5,
        // truncated to 15.
        int px = (int) (5 * scale + 0.5f);
        // The reel area is 90% of the width and 40% of the height in portrait. When the width
        // exceeds the height, it becomes 65% and 60%.
        int wheelMeasuredWidth = width * 90 / 100;
        int wheelMeasuredHeight = height * 40 / 100;

        if (width > height) {
            wheelMeasuredWidth = width * 65 / 100;
            wheelMeasuredHeight = height * 60 / 100;
        }

        // Two gaps separate three reels. For example, a 1080-pixel width at density 3 gives 972
        // minus 30 = 942, so each reel is 314 pixels wide.
        int widthForWheel = (wheelMeasuredWidth - (px * 2)) / 3;

        // The layout params are edited in place with no requestLayout. This works because onCreate
        // runs before the first layout pass.
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) reelWheel1.getLayoutParams();
        lp1.width = widthForWheel;
        lp1.height = wheelMeasuredHeight;

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) reelWheel2.getLayoutParams();
        lp2.width = widthForWheel;
        lp2.height = wheelMeasuredHeight;
        // Only the second and third reels get a left margin, so the gaps fall between reels and
        // not before the first.
        lp2.leftMargin = px;

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) reelWheel3.getLayoutParams();
        lp3.width = widthForWheel;
        lp3.height = wheelMeasuredHeight;
        lp3.leftMargin = px;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A spin still turning when the screen closes shows no result dialog.
        resultHandler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }

    @Override
    public void onResume() {
        // Counters are re-read from preferences each time the screen returns, so changes made
        // elsewhere show up.
        coinsText.setText("" + prefs.getInt("points", 0));
        slotLeftText.setText("" + prefs.getInt("slot_left", 0));

        // This sets the initial button state from the spin count. The unlock-time block below can
        // override it.
        if (prefs.getInt("slot_left", 0) == 0) {
            disableSpin();
        } else {
            enableSpin();
        }

        String slotTime = prefs.getString("after_two_hour_slot", "");
        if (!slotTime.equalsIgnoreCase("")) {
            Date date = null;
            try {
                date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).parse(slotTime);
            } catch (ParseException e) {
                e.printStackTrace();
                // An end time that can't be read counts as passed, so the slots are refilled.
                date = new Date(0);
            }
            // Once the stored unlock time has passed, the timestamp is cleared and the count is
            // refilled to 5, which re-opens the machine.
            if (System.currentTimeMillis() > date.getTime()) {
                prefs.putString("after_two_hour_slot", "");
                prefs.putInt("slot_left", 5);
                slotLeftText.setText("" + prefs.getInt("slot_left", 0));
                timeLeftText.setText("00");
                enableSpin();
            } else {
                // While still locked, the button stays off and the label shows the unlock time.
                // The alarm is re-set; because it uses the same request code, it replaces the
                // existing one.
                disableSpin();
                String secondsTime = new SimpleDateFormat("HH:mm:ss").format(date.getTime());
                timeLeftText.setText(new SimpleDateFormat("hh:mm aa").format(date.getTime()));
                scheduleDailyAlarm(secondsTime);
            }
        } else if (prefs.getInt("slot_left", 0) != 0) {
            enableSpin();
        }

        super.onResume();
    }

    /**
     * Supplies one reel item view. Each getView call inflates a new view. A reelType outside 1 to
     * 3 leaves the layout's own image and background, and an itemIndex outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    class ReelItemView implements ViewProvider {
        int reelType;
        int itemIndex;

        public ReelItemView(int reelType, int itemIndex) {
            this.reelType = reelType;
            this.itemIndex = itemIndex;
        }

        @Override
        public View getView() {
            View itemView = getLayoutInflater().inflate(R.layout.slot_item_layout, null, false);
            ImageView itemImage = itemView.findViewById(R.id.itemImage);
            TextView itemTextView = itemView.findViewById(R.id.itemTxt);

            Resources res = getResources();

            if (reelType == 1) {
                itemImage.setImageResource(icons1[itemIndex]);
                itemTextView.setBackground(res.getDrawable(backgrounds1[itemIndex]));
            } else if (reelType == 2) {
                itemImage.setImageResource(icons2[itemIndex]);
                itemTextView.setBackground(res.getDrawable(backgrounds2[itemIndex]));
            } else if (reelType == 3) {
                itemImage.setImageResource(icons3[itemIndex]);
                itemTextView.setBackground(res.getDrawable(backgrounds3[itemIndex]));
            }

            return itemView;
        }
    }
}
