/*
 * Runs a scratch-card reward screen whose counters live in PrefsManager under "points",
 * "scratch_left" and "after_two_hour_scratch". Revealing the ScratchView draws random points, and
 * the win dialog's claim button adds them to the stored total and spends one scratch. While
 * scratches remain, ScratchBroadcastService runs a countdown, which reaches this screen both
 * through a registered broadcast receiver and through the service's static listener field. When
 * the last scratch is spent, a refill time one day ahead is saved and a daily alarm is scheduled;
 * onResume compares the current time with it and restores five scratches once it has passed. Four
 * link tiles either open a configured URL in a custom tab or show a dialog, depending on
 * AppConfig.linkMode.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.midatix.audiocutter.videomeseringtone.AppClass;
import com.midatix.audiocutter.videomeseringtone.Firebase.ScratchCardReceiver;
import com.midatix.audiocutter.videomeseringtone.PrefsManager;
import com.midatix.audiocutter.videomeseringtone.R;
import com.midatix.audiocutter.videomeseringtone.ScratchBroadcastService;
import com.midatix.audiocutter.videomeseringtone.p.FullScreenAds;
import com.midatix.audiocutter.videomeseringtone.p.LargeNativeAds;
import com.midatix.audiocutter.videomeseringtone.p.NativeBannerAds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Implements the service listener so that, while resumed, ScratchBroadcastService can call
 * onCountdownTick and onServiceStopped on this instance directly.
 */
public class ScratchCardActivity extends AppCompatActivity implements ScratchBroadcastService.ScratchServiceListener {

    ImageView coinImage;
    Animation clickAnimation;
    public Dialog winDialog;
    LinearLayout quizLayout;
    LinearLayout coinLayout;
    LinearLayout zopLayout;
    LinearLayout techLayout;
    PrefsManager prefs;
    RelativeLayout scratchLayout;
    RelativeLayout timeLayout;
    LinearLayout secondsLayout;
    LinearLayout hoursLayout;
    ScratchView scratchView;
    /**
     * Forwards every intent it receives to onScratchBroadcast; it is registered in onResume and
     * unregistered in onPause, so it only acts while the screen is in the foreground.
     */
    private BroadcastReceiver scratchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onScratchBroadcast(intent);
        }
    };
    TextView wonTitle;
    TextView secondsValue;
    TextView hoursValue;
    TextView coinValue;
    TextView scratchLeftValue;
    TextView timeLeftValue;
    TextView pointsValue;

    /**
     * Expects a 24-hour "HH:mm:ss" string; a string with fewer than three colon-separated parts
     * throws ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
     * Example: called at 14:00 with "09:30:00", the calendar becomes today 09:30, which is already
     * past, so it moves to tomorrow 09:30.
     */
    public void scheduleDailyAlarm(String time) {
        String[] arr = time.split(":");
        int hour = Integer.parseInt(arr[0]);
        int minutes = Integer.parseInt(arr[1]);
        int seconds = Integer.parseInt(arr[2]);


        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minutes);
        cal.set(Calendar.SECOND, seconds);
        cal.set(Calendar.MILLISECOND, 0);

        Calendar currentTime = Calendar.getInstance();
        // Only a strictly earlier target rolls over a day; this keeps the first alarm in the
        // future instead of firing at once for a time already gone.
        if (currentTime.after(cal)) {
            cal.add(Calendar.DATE, 1);
        }

        AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        // A fixed request code with the same intent yields the same PendingIntent on each call,
        // and AlarmManager replaces an alarm set with an equal PendingIntent, so repeated calls
        // move one alarm rather than stacking several.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 10000, new Intent(this, ScratchCardReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);

        // Repeat the alarm once a day from the given time onwards
        long firstMillis = cal.getTimeInMillis();
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, firstMillis, AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Reads the points text that onRevealed writes just before calling this, so it must not be
     * shown before that text is set; the dialog is not cancelable, leaving the claim button as its
     * only way out.
     */
    public void showWinDialog() {
        winDialog = new Dialog(this, R.style.creativeDialogTheme);
        winDialog.setContentView(R.layout.spin_win_dialog);
        winDialog.setCancelable(false);
        ImageView claimBtn = winDialog.findViewById(R.id.btn_get_points);
        TextView pointValue = winDialog.findViewById(R.id.atv_point_value);

        pointValue.setText(pointsValue.getText().toString() + " Points Added Successfully.");

        claimBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                winDialog.dismiss();
                // The FullScreenAds instance is built with this activity and not kept.
                new FullScreenAds(ScratchCardActivity.this, null);
                // Parsing succeeds because the points text always comes from randomPoints; the
                // stored total is read, increased and written back, then redisplayed.
                prefs.putInt("points", prefs.getInt("points", 0) + Integer.parseInt(pointsValue.getText().toString()));
                coinValue.setText(prefs.getInt("points", 0)+"");
                int scratchLeft = prefs.getInt("scratch_left", 0);
                // With no scratches left, the claim only credits points and the layouts are left
                // as they are.
                if(scratchLeft != 0) {
                    scratchLayout.setVisibility(View.GONE);
                    timeLayout.setVisibility(View.VISIBLE);
                    secondsLayout.setVisibility(View.VISIBLE);
                    hoursLayout.setVisibility(View.GONE);
                    scratchLeft = scratchLeft - 1;
                    prefs.putInt("scratch_left", scratchLeft);
                    scratchLeftValue.setText(prefs.getInt("scratch_left", 0)+"");

                    // Scratches remain, so the service starts the waiting countdown, whose
                    // progress arrives through onCountdownTick and onScratchBroadcast.
                    if(scratchLeft != 0) {
                        startService(new Intent(ScratchCardActivity.this, ScratchBroadcastService.class));
                    } else {
                        // Last scratch spent: the refill moment is one day from now, stored with
                        // the same pattern onResume parses. Example: claimed at 18:45:10, the
                        // alarm is set for "18:45:10" tomorrow and both labels show "06:45 PM" in
                        // an English locale.
                        SimpleDateFormat simpleDate =  new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                        Calendar now = Calendar.getInstance();
                        now.setTime(new Date());
                        now.add(Calendar.DATE,1);
                        prefs.putString("after_two_hour_scratch", simpleDate.format(now.getTime()));
                        SimpleDateFormat timeFormat =  new SimpleDateFormat("HH:mm:ss");
                        scheduleDailyAlarm(timeFormat.format(now.getTime()));
                        SimpleDateFormat timeFormat1 =  new SimpleDateFormat("hh:mm aa");
                        String timeLeft = timeFormat1.format(now.getTime());
                        timeLeftValue.setText(timeLeft);
                        hoursValue.setText(timeLeft);
                        scratchLayout.setVisibility(View.GONE);
                        timeLayout.setVisibility(View.VISIBLE);
                        secondsLayout.setVisibility(View.GONE);
                        hoursLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        winDialog.show();
    }

    /**
     * nextInt(200) yields 0 to 199, so the result is 100 to 299 inclusive; a new Random is made
     * per call.
     */
    public int randomPoints() {
        Random rand = new Random();
        return rand.nextInt(200)+100;
    }

    /**
     * Intents without extras are ignored. A true "start" extra shows the waiting layout with the
     * "countdown" extra displayed exactly as received, while onCountdownTick converts its value
     * from milliseconds; any other extras bring back the scratch layout.
     */
    public void onScratchBroadcast(Intent intent) {
        if (intent.getExtras() != null) {
            Boolean serviceOn = intent.getBooleanExtra("start", false);
            if (serviceOn) {
                scratchLayout.setVisibility(View.GONE);
                timeLayout.setVisibility(View.VISIBLE);
                secondsLayout.setVisibility(View.VISIBLE);
                hoursLayout.setVisibility(View.GONE);
                long countdown = intent.getLongExtra("countdown", 0);
                timeLeftValue.setText(countdown+"");
                secondsValue.setText("Please Wait "+countdown+" Seconds");
            } else {
                scratchLayout.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.GONE);
                secondsLayout.setVisibility(View.GONE);
                hoursLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The argument is not used; the scratch layout returns and the service is stopped from here.
     */
    @Override
    public void onServiceStopped(Boolean stopped) {
        scratchLayout.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.GONE);
        secondsLayout.setVisibility(View.GONE);
        hoursLayout.setVisibility(View.GONE);
        stopService(new Intent(this, ScratchBroadcastService.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_card);
        // The fullscreen flag goes on the activity window after the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.viewclick);
        prefs = new PrefsManager(this);

        ImageView ivback = findViewById(R.id.ivback);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // NativeBannerAds receives this activity and the banner container; the instance is not
        // kept.
        LinearLayout adView = findViewById(R.id.ad_view);
        new NativeBannerAds(ScratchCardActivity.this, adView);

        quizLayout = findViewById(R.id.linmeagaquiz);
        coinLayout = findViewById(R.id.linqiurecacoin);
        zopLayout = findViewById(R.id.lingzop);
        techLayout = findViewById(R.id.linqurecatech);

        // All four tiles share one pattern: play the click animation, then act on
        // AppConfig.linkMode. "1" opens a URL from SplashActivity.adConfig in a custom tab, "0"
        // shows the full-screen dialog, and any other value does nothing. This tile uses the
        // primary URL.
        quizLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                if (AppConfig.linkMode.equals("1")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(ScratchCardActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    // Pins the custom tab intent to one named browser package before launching
                    // through AppClass.launchUrl.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(ScratchCardActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getPrimaryUrl()));

                } else if (AppConfig.linkMode.equals("0")) {
                    // Not cancelable, so only the btnNo text dismisses it; each click builds a new
                    // dialog and a new LargeNativeAds for its container.
                    final Dialog dialog = new Dialog(ScratchCardActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout adView = dialog.findViewById(R.id.ad_view);
                    new LargeNativeAds(ScratchCardActivity.this, adView);
                    TextView btnNo = dialog.findViewById(R.id.btnNo);
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Same flow as the quiz tile, but it opens the secondary URL.
        coinLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                if (AppConfig.linkMode.equals("1")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(ScratchCardActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(ScratchCardActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getSecondaryUrl()));
                } else if (AppConfig.linkMode.equals("0")) {
                    final Dialog dialog = new Dialog(ScratchCardActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout adView = dialog.findViewById(R.id.ad_view);
                    new LargeNativeAds(ScratchCardActivity.this, adView);
                    TextView btnNo = dialog.findViewById(R.id.btnNo);
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Same flow, also with the secondary URL.
        zopLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                if (AppConfig.linkMode.equals("1")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(ScratchCardActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(ScratchCardActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getSecondaryUrl()));
                } else if (AppConfig.linkMode.equals("0")) {
                    final Dialog dialog = new Dialog(ScratchCardActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout adView = dialog.findViewById(R.id.ad_view);
                    new LargeNativeAds(ScratchCardActivity.this, adView);
                    TextView btnNo = dialog.findViewById(R.id.btnNo);
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

            }
        });
        // Same flow, with the primary URL.
        techLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                if (AppConfig.linkMode.equals("1")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(ScratchCardActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(ScratchCardActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getPrimaryUrl()));
                } else if (AppConfig.linkMode.equals("0")) {
                    final Dialog dialog = new Dialog(ScratchCardActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout adView = dialog.findViewById(R.id.ad_view);
                    new LargeNativeAds(ScratchCardActivity.this, adView);
                    TextView btnNo = dialog.findViewById(R.id.btnNo);
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

        wonTitle = findViewById(R.id.tv_value);
        pointsValue = findViewById(R.id.tv_value1);
        coinImage = findViewById(R.id.iv_coin);
        scratchLayout = findViewById(R.id.rl_saratch);
        timeLayout = findViewById(R.id.rl_time);
        secondsLayout = findViewById(R.id.ll_seconds);
        hoursLayout = findViewById(R.id.ll_hours);
        secondsValue = findViewById(R.id.atv_seconds_value);
        hoursValue = findViewById(R.id.atv_hours_value);
        coinValue = findViewById(R.id.atv_coin_value);
        scratchLeftValue = findViewById(R.id.atv_scratch_left_value);
        timeLeftValue = findViewById(R.id.atv_time_left_value);

        scratchView = findViewById(R.id.scratch_view);
        // The reveal listener is only set on KitKat and above, so on older versions a finished
        // scratch awards no points.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            scratchView.setRevealListener(new ScratchView.IRevealListener() {

                @Override
                public void onRevealed(ScratchView scratchView) {
                    // The points text must be set before showWinDialog, which reads it for its
                    // message and for the amount credited.
                    wonTitle.setText("You've Won");
                    coinImage.setImageResource(R.drawable.coin);
                    pointsValue.setText(randomPoints()+"");
                    showWinDialog();
                }

                @Override
                public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
                    // Only logs once the reported percent reaches 0.5; it does not affect the
                    // reward.
                    if (percent >= 0.5)
                        Log.d("Reveal Percentage", "onRevealPercentChangedListener: " + String.valueOf(percent));
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Layouts are first set from the scratch count, then the refill check below may override them,
     * so the later branch decides what is shown.
     */
    @Override
    public void onResume() {
        // Registered on every resume, and let go on pause, so countdown broadcasts reach this screen
        // while it shows. The listener field lets the service call back into this instance directly.
        registerReceiver(scratchReceiver, new IntentFilter("com.myphoto.phone.screendialer.scratch"));
        // Static field shared with the service; it is cleared in onPause so the service stops
        // calling into a paused screen.
        ScratchBroadcastService.listener = this;

        coinValue.setText(prefs.getInt("points", 0)+"");
        scratchLeftValue.setText(prefs.getInt("scratch_left", 0)+"");
        // Zero scratches means waiting for a refill, so the hours view with the refill time shows
        // instead of the card; a fresh install with no stored count also lands here.
        if(prefs.getInt("scratch_left", 0) == 0) {
            scratchLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
            secondsLayout.setVisibility(View.GONE);
            hoursLayout.setVisibility(View.VISIBLE);
        } else {
            scratchLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);
            secondsLayout.setVisibility(View.GONE);
            hoursLayout.setVisibility(View.GONE);
        }

        super.onResume();
        // An empty string means no refill is pending; it is cleared again once a refill is
        // applied.
        String date = prefs.getString("after_two_hour_scratch","");
        if(!date.equalsIgnoreCase("")) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            Date refillDate = null;
            try {
                refillDate = formatter.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                // A refill time that can't be read counts as passed, so the scratches are refilled.
                refillDate = new Date(0);
            }
            // Positive means the refill moment has passed. Example: stored refill 18:45:10
            // tomorrow, checked today at 20:00, gives a negative difference, so the wait
            // continues.
            long difference = System.currentTimeMillis() - refillDate.getTime();
            if (difference > 0) {
                prefs.putString("after_two_hour_scratch","");
                // A refill always restores exactly five scratches, whatever count was stored
                // before.
                prefs.putInt("scratch_left", 5);
                scratchLeftValue.setText(prefs.getInt("scratch_left", 0)+"");
                timeLeftValue.setText("00");
                hoursValue.setText("00");
                scratchLayout.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.GONE);
                secondsLayout.setVisibility(View.GONE);
                hoursLayout.setVisibility(View.GONE);
            } else {
                scratchLayout.setVisibility(View.GONE);
                timeLayout.setVisibility(View.VISIBLE);
                secondsLayout.setVisibility(View.GONE);
                hoursLayout.setVisibility(View.VISIBLE);
                // Refill still pending: the daily alarm is set again at the refill's time of day,
                // which replaces the earlier alarm, and the refill time is shown in 12-hour form.
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                scheduleDailyAlarm(timeFormat.format(refillDate.getTime()));
                SimpleDateFormat timeFormat1 =  new SimpleDateFormat("hh:mm aa");
                String timeLeft = timeFormat1.format(refillDate.getTime());
                timeLeftValue.setText(timeLeft);
                hoursValue.setText(timeLeft);
            }
        } else if (prefs.getInt("scratch_left", 0) != 0) {
            scratchLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);
            secondsLayout.setVisibility(View.GONE);
            hoursLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay balanced.
        unregisterReceiver(scratchReceiver);
        ScratchBroadcastService.listener = null;
    }

    /**
     * Receives milliseconds and truncates them to whole seconds, so 4999 ms shows as 4; both the
     * short value and the "Please Wait" message are updated.
     */
    @Override
    public void onCountdownTick(long time) {
        long diffInSec = TimeUnit.MILLISECONDS.toSeconds(time);
        timeLeftValue.setText(diffInSec+"");
        secondsValue.setText("Please Wait "+diffInSec+" Seconds");
    }
}
