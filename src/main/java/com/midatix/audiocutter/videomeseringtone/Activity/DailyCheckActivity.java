/*
 * Runs a seven-day check-in screen that awards a growing number of points, saved through
 * PrefsManager under the keys "points", "previous_check_in_date" and "check_in_day". onCreate
 * wires the seven day tiles to onClick and calls updateDayButtons. That method enables only the
 * tile after the stored day and, through animateCurrentDay, keeps that tile animating. A tile
 * click compares the stored check-in date with today at day resolution. If the stored day is
 * earlier, it adds the tile's reward, saves today's date and the tile's day number, shows a reward
 * dialog and refreshes the tiles; otherwise it shows a sorry dialog. The reward dialog's button
 * may play a Unity rewarded ad, but the points are already saved by then.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.midatix.audiocutter.videomeseringtone.PrefsManager;
import com.midatix.audiocutter.videomeseringtone.R;
import com.midatix.audiocutter.videomeseringtone.anim.BounceInterpolator;
import com.midatix.audiocutter.videomeseringtone.p.BannerAds;
import com.midatix.audiocutter.videomeseringtone.p.FullScreenAds;
import com.midatix.audiocutter.videomeseringtone.p.LargeNativeAds;
import com.midatix.audiocutter.videomeseringtone.p.NativeBannerAds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the View.OnClickListener for all seven day layouts; the back arrow uses its own
 * anonymous listener.
 */
public class DailyCheckActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The yyyy/MM/dd pattern drops the time of day, so formatting a Date and parsing it back gives
     * midnight of that calendar day in the default time zone. Every onClick branch replaces this
     * instance except day 1's first-check-in path, which uses the one built in onCreate.
     */
    SimpleDateFormat dateFormat;
    /**
     * Scratch fields written on each click. Every branch reloads them from prefs or the clock
     * before use, so they carry nothing from one click to the next.
     */
    String previousCheckInDate;
    String todayDateString;
    Date previousDate, todayDate;
    Calendar previousCalendar, todayCalendar;
    /**
     * The clicked tile's reward: 100 for day 1, rising by 50 per day to 400 for day 7.
     */
    int rewardPoints;
    TextView coinValue;

    /**
     * oldPoints is read from prefs and totalPoints = oldPoints + rewardPoints is written back; for
     * example, 250 stored plus the day-2 reward of 150 stores 400.
     */
    int oldPoints, totalPoints;
    Date currentDate;
    PrefsManager prefs;

    /**
     * The most recent reward dialog. RewardedAdListener dismisses it through this field, so the
     * field must be assigned before the ad is shown.
     */
    public Dialog rewardDialog;
    /**
     * Passed to both UnityAds.isReady and UnityAds.show, so the readiness check and the shown ad
     * refer to the same placement.
     */
    private String placementId = "Rewarded_Android";
    public Dialog sorryDialog;


    /**
     * Tiles for days 1 to 7. updateDayButtons enables at most one of them, and animateCurrentDay
     * animates that same one.
     */
    RelativeLayout day1Layout, day2Layout, day3Layout, day4Layout, day5Layout, day6Layout, day7Layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_check);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must exist before updateDayButtons runs at the end of onCreate and before onResume,
        // since both read it.
        prefs = new PrefsManager(this);


        ImageView imgBack = findViewById(R.id.ivback);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to onBackPressed, which only calls the superclass.
                onBackPressed();
            }
        });

        // Each ad helper is built with this activity and its container, and the instance is not
        // kept.
        LinearLayout nativeAdLayout = findViewById(R.id.ad_view1);
        new LargeNativeAds(this, nativeAdLayout);

        LinearLayout bannerAdLayout = findViewById(R.id.ad_view2);
        new BannerAds(this, bannerAdLayout);

        LinearLayout nativeAdLayout1 = findViewById(R.id.ad_view);
        new NativeBannerAds(this, nativeAdLayout1);

        day1Layout = findViewById(R.id.rl_day1);
        day1Layout.setOnClickListener(this);

        day2Layout = findViewById(R.id.rl_day2);
        day2Layout.setOnClickListener(this);

        day3Layout = findViewById(R.id.rl_day3);
        day3Layout.setOnClickListener(this);

        day4Layout = findViewById(R.id.rl_day4);
        day4Layout.setOnClickListener(this);

        day5Layout = findViewById(R.id.rl_day5);
        day5Layout.setOnClickListener(this);

        day6Layout = findViewById(R.id.rl_day6);
        day6Layout.setOnClickListener(this);

        day7Layout = findViewById(R.id.rl_day7);
        day7Layout.setOnClickListener(this);

        // Left blank here; onResume, which runs after onCreate, fills it from the stored points.
        coinValue = findViewById(R.id.atv_coin_value);

        dateFormat = new SimpleDateFormat("yyyy/MM/dd");

        // Called last, once all seven tiles are assigned, because it touches every one of them.
        updateDayButtons();

    }

    @Override
    public void onClick(View view) {

        // Every tile case follows the same steps with its own reward and day number; only day 1
        // has a path that skips the date comparison.
        switch (view.getId()) {

            case R.id.rl_day1:

                // An empty stored date means no check-in was ever recorded, so day 1 is granted
                // without comparing dates. Parsing an empty string would otherwise throw
                // ParseException.
                if (prefs.getString("previous_check_in_date", "").isEmpty()) {
                    oldPoints = prefs.getInt("points", 0);
                    rewardPoints = 100;
                    totalPoints = oldPoints + rewardPoints;
                    prefs.putInt("points", totalPoints);
                    coinValue.setText(prefs.getInt("points", 0) + "");
                    currentDate = new Date();
                    todayDateString = dateFormat.format(currentDate);
                    prefs.putString("previous_check_in_date", todayDateString);
                    prefs.putInt("check_in_day", 1);
                    showRewardDialog("100");
                    updateDayButtons();
                } else {

                    // Day 1 with a stored date: the check-in is granted only when the stored day
                    // is earlier than today, and day number 1 is stored again.
                    previousCheckInDate = prefs.getString("previous_check_in_date", "");
                    dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                    currentDate = new Date();
                    todayDateString = dateFormat.format(currentDate);

                    try {
                        // Both strings use the yyyy/MM/dd pattern, so both parse to midnight and
                        // before() compares whole days. A stored date of yesterday or earlier
                        // passes; today's date or a later one fails.
                        previousDate = dateFormat.parse(previousCheckInDate);
                        todayDate = dateFormat.parse(todayDateString);
                        previousCalendar = Calendar.getInstance();
                        todayCalendar = Calendar.getInstance();
                        previousCalendar.setTime(previousDate);
                        todayCalendar.setTime(todayDate);
                        // Passes for a gap of one day or more, whatever its length.
                        if (previousCalendar.before(todayCalendar)) {

                            oldPoints = prefs.getInt("points", 0);
                            rewardPoints = 100;
                            totalPoints = oldPoints + rewardPoints;
                            prefs.putInt("points", totalPoints);
                            // Shows the value read back from prefs, which is the total just
                            // stored.
                            coinValue.setText(prefs.getInt("points", 0) + "");
                            currentDate = new Date();
                            todayDateString = dateFormat.format(currentDate);
                            // Storing today's date sends any further tile click today into the
                            // sorry branch.
                            prefs.putString("previous_check_in_date", todayDateString);
                            // Day number 1 makes updateDayButtons enable only the day 2 tile next.
                            prefs.putInt("check_in_day", 1);
                            // The points are stored before the dialog appears, so closing the
                            // dialog or the ad has no effect on the reward.
                            showRewardDialog("100");
                            updateDayButtons();
                        } else showSorryDialog();
                    } catch (ParseException e) {
                        // A stored date not in yyyy/MM/dd form lands here: nothing is stored and
                        // no dialog is shown.
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.rl_day2:

                // Unlike day 1, days 2 to 7 always parse the stored date, so an empty value throws
                // ParseException and the click only prints the stack trace.
                previousCheckInDate = prefs.getString("previous_check_in_date", "");
                dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                currentDate = new Date();
                todayDateString = dateFormat.format(currentDate);

                try {
                    previousDate = dateFormat.parse(previousCheckInDate);
                    todayDate = dateFormat.parse(todayDateString);
                    previousCalendar = Calendar.getInstance();
                    todayCalendar = Calendar.getInstance();
                    previousCalendar.setTime(previousDate);
                    todayCalendar.setTime(todayDate);
                    if (previousCalendar.before(todayCalendar)) {

                        oldPoints = prefs.getInt("points", 0);
                        // Day 2 reward of 150; with the 100 from day 1, a total starting at zero
                        // becomes 250.
                        rewardPoints = 150;
                        totalPoints = oldPoints + rewardPoints;
                        prefs.putInt("points", totalPoints);
                        coinValue.setText(prefs.getInt("points", 0) + "");
                        currentDate = new Date();
                        todayDateString = dateFormat.format(currentDate);
                        prefs.putString("previous_check_in_date", todayDateString);
                        // The stored day number always equals the tile just claimed, so it stays
                        // within 1 to 7.
                        prefs.putInt("check_in_day", 2);
                        showRewardDialog("150");
                        updateDayButtons();
                    } else showSorryDialog();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.rl_day3:

                previousCheckInDate = prefs.getString("previous_check_in_date", "");
                dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                currentDate = new Date();
                todayDateString = dateFormat.format(currentDate);

                try {
                    previousDate = dateFormat.parse(previousCheckInDate);
                    todayDate = dateFormat.parse(todayDateString);
                    previousCalendar = Calendar.getInstance();
                    todayCalendar = Calendar.getInstance();
                    previousCalendar.setTime(previousDate);
                    todayCalendar.setTime(todayDate);
                    if (previousCalendar.before(todayCalendar)) {

                        oldPoints = prefs.getInt("points", 0);
                        // Rewards rise by 50 per tile, so day 3 grants 100 + 2 × 50 = 200.
                        rewardPoints = 200;
                        totalPoints = oldPoints + rewardPoints;
                        prefs.putInt("points", totalPoints);
                        coinValue.setText(prefs.getInt("points", 0) + "");
                        currentDate = new Date();
                        todayDateString = dateFormat.format(currentDate);
                        prefs.putString("previous_check_in_date", todayDateString);
                        prefs.putInt("check_in_day", 3);
                        showRewardDialog("200");
                        updateDayButtons();
                    } else showSorryDialog();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.rl_day4:

                previousCheckInDate = prefs.getString("previous_check_in_date", "");
                dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                currentDate = new Date();
                todayDateString = dateFormat.format(currentDate);

                try {
                    previousDate = dateFormat.parse(previousCheckInDate);
                    todayDate = dateFormat.parse(todayDateString);
                    previousCalendar = Calendar.getInstance();
                    todayCalendar = Calendar.getInstance();
                    previousCalendar.setTime(previousDate);
                    todayCalendar.setTime(todayDate);
                    if (previousCalendar.before(todayCalendar)) {

                        oldPoints = prefs.getInt("points", 0);
                        // Day 4 reward. A full week starting from zero totals
                        // 100+150+200+250+300+350+400 = 1750 points.
                        rewardPoints = 250;
                        totalPoints = oldPoints + rewardPoints;
                        prefs.putInt("points", totalPoints);
                        coinValue.setText(prefs.getInt("points", 0) + "");
                        currentDate = new Date();
                        todayDateString = dateFormat.format(currentDate);
                        prefs.putString("previous_check_in_date", todayDateString);
                        prefs.putInt("check_in_day", 4);
                        showRewardDialog("250");
                        updateDayButtons();
                    } else showSorryDialog();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.rl_day5:

                previousCheckInDate = prefs.getString("previous_check_in_date", "");
                dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                currentDate = new Date();
                todayDateString = dateFormat.format(currentDate);

                try {
                    previousDate = dateFormat.parse(previousCheckInDate);
                    todayDate = dateFormat.parse(todayDateString);
                    previousCalendar = Calendar.getInstance();
                    todayCalendar = Calendar.getInstance();
                    previousCalendar.setTime(previousDate);
                    todayCalendar.setTime(todayDate);
                    if (previousCalendar.before(todayCalendar)) {

                        oldPoints = prefs.getInt("points", 0);
                        rewardPoints = 300;
                        totalPoints = oldPoints + rewardPoints;
                        prefs.putInt("points", totalPoints);
                        coinValue.setText(prefs.getInt("points", 0) + "");
                        currentDate = new Date();
                        todayDateString = dateFormat.format(currentDate);
                        prefs.putString("previous_check_in_date", todayDateString);
                        prefs.putInt("check_in_day", 5);
                        showRewardDialog("300");
                        updateDayButtons();
                    } else showSorryDialog();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.rl_day6:

                previousCheckInDate = prefs.getString("previous_check_in_date", "");
                dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                currentDate = new Date();
                todayDateString = dateFormat.format(currentDate);

                try {
                    previousDate = dateFormat.parse(previousCheckInDate);
                    todayDate = dateFormat.parse(todayDateString);
                    previousCalendar = Calendar.getInstance();
                    todayCalendar = Calendar.getInstance();
                    previousCalendar.setTime(previousDate);
                    todayCalendar.setTime(todayDate);
                    if (previousCalendar.before(todayCalendar)) {

                        oldPoints = prefs.getInt("points", 0);
                        rewardPoints = 350;
                        totalPoints = oldPoints + rewardPoints;
                        prefs.putInt("points", totalPoints);
                        coinValue.setText(prefs.getInt("points", 0) + "");
                        currentDate = new Date();
                        todayDateString = dateFormat.format(currentDate);
                        prefs.putString("previous_check_in_date", todayDateString);
                        prefs.putInt("check_in_day", 6);
                        showRewardDialog("350");
                        updateDayButtons();
                    } else showSorryDialog();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.rl_day7:

                previousCheckInDate = prefs.getString("previous_check_in_date", "");
                dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                currentDate = new Date();
                todayDateString = dateFormat.format(currentDate);

                try {
                    previousDate = dateFormat.parse(previousCheckInDate);
                    todayDate = dateFormat.parse(todayDateString);
                    previousCalendar = Calendar.getInstance();
                    todayCalendar = Calendar.getInstance();
                    previousCalendar.setTime(previousDate);
                    todayCalendar.setTime(todayDate);
                    if (previousCalendar.before(todayCalendar)) {

                        oldPoints = prefs.getInt("points", 0);
                        // Day 7 is the last tile; storing 7 makes updateDayButtons enable day 1
                        // again for the next cycle.
                        rewardPoints = 400;
                        totalPoints = oldPoints + rewardPoints;
                        prefs.putInt("points", totalPoints);
                        coinValue.setText(prefs.getInt("points", 0) + "");
                        currentDate = new Date();
                        todayDateString = dateFormat.format(currentDate);
                        prefs.putString("previous_check_in_date", todayDateString);
                        prefs.putInt("check_in_day", 7);
                        showRewardDialog("400");
                        updateDayButtons();
                    } else showSorryDialog();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Enables one tile chosen by the stored check_in_day: day n+1 for n from 0 to 6, and day 1 for
     * 7. Any other stored value matches no branch, so every tile keeps its current enabled state.
     * It calls animateCurrentDay first, so the animated tile matches the enabled one.
     */
    public void updateDayButtons() {
        animateCurrentDay();
        // prefs is read again in each else-if test; nothing here writes it, so each test sees the
        // same value.
        if (prefs.getInt("check_in_day", 0) == 0) {

            day1Layout.setEnabled(true);
            day2Layout.setEnabled(false);
            day3Layout.setEnabled(false);
            day4Layout.setEnabled(false);
            day5Layout.setEnabled(false);
            day6Layout.setEnabled(false);
            day7Layout.setEnabled(false);

        } else if (prefs.getInt("check_in_day", 0) == 1) {

            day1Layout.setEnabled(false);
            day2Layout.setEnabled(true);
            day3Layout.setEnabled(false);
            day4Layout.setEnabled(false);
            day5Layout.setEnabled(false);
            day6Layout.setEnabled(false);
            day7Layout.setEnabled(false);

        } else if (prefs.getInt("check_in_day", 0) == 2) {

            day1Layout.setEnabled(false);
            day2Layout.setEnabled(false);
            day3Layout.setEnabled(true);
            day4Layout.setEnabled(false);
            day5Layout.setEnabled(false);
            day6Layout.setEnabled(false);
            day7Layout.setEnabled(false);

        } else if (prefs.getInt("check_in_day", 0) == 3) {

            day1Layout.setEnabled(false);
            day2Layout.setEnabled(false);
            day3Layout.setEnabled(false);
            day4Layout.setEnabled(true);
            day5Layout.setEnabled(false);
            day6Layout.setEnabled(false);
            day7Layout.setEnabled(false);

        } else if (prefs.getInt("check_in_day", 0) == 4) {

            day1Layout.setEnabled(false);
            day2Layout.setEnabled(false);
            day3Layout.setEnabled(false);
            day4Layout.setEnabled(false);
            day5Layout.setEnabled(true);
            day6Layout.setEnabled(false);
            day7Layout.setEnabled(false);

        } else if (prefs.getInt("check_in_day", 0) == 5) {

            day1Layout.setEnabled(false);
            day2Layout.setEnabled(false);
            day3Layout.setEnabled(false);
            day4Layout.setEnabled(false);
            day5Layout.setEnabled(false);
            day6Layout.setEnabled(true);
            day7Layout.setEnabled(false);

        } else if (prefs.getInt("check_in_day", 0) == 6) {

            day1Layout.setEnabled(false);
            day2Layout.setEnabled(false);
            day3Layout.setEnabled(false);
            day4Layout.setEnabled(false);
            day5Layout.setEnabled(false);
            day6Layout.setEnabled(false);
            day7Layout.setEnabled(true);

        } else if (prefs.getInt("check_in_day", 0) == 7) {

            // After day 7 the cycle wraps to day 1. That click then takes the date-comparing path,
            // because a date is stored.
            day1Layout.setEnabled(true);
            day2Layout.setEnabled(false);
            day3Layout.setEnabled(false);
            day4Layout.setEnabled(false);
            day5Layout.setEnabled(false);
            day6Layout.setEnabled(false);
            day7Layout.setEnabled(false);

        }
    }

    /**
     * Loads the animation resource, sets a 1000 ms duration, starts it on the tile chosen by the
     * stored day and clears the animation on the other six. A fresh Animation is built on every
     * call.
     */
    public void animateCurrentDay() {

        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        myAnim.setDuration(1000L);

        // Use custom animation interpolator to achieve the bounce effect
        BounceInterpolator interpolator = new BounceInterpolator(1.0, 1.0);
        myAnim.setInterpolator(interpolator);

        // Uses the same mapping as updateDayButtons: 0 to 6 select the next day's tile, and 7
        // selects day 1.
        if (prefs.getInt("check_in_day", 0) == 0) {

            day1Layout.startAnimation(myAnim);
            day2Layout.clearAnimation();
            day3Layout.clearAnimation();
            day4Layout.clearAnimation();
            day5Layout.clearAnimation();
            day6Layout.clearAnimation();
            day7Layout.clearAnimation();

        } else if (prefs.getInt("check_in_day", 0) == 1) {

            day1Layout.clearAnimation();
            day2Layout.startAnimation(myAnim);
            day3Layout.clearAnimation();
            day4Layout.clearAnimation();
            day5Layout.clearAnimation();
            day6Layout.clearAnimation();
            day7Layout.clearAnimation();

        } else if (prefs.getInt("check_in_day", 0) == 2) {

            day1Layout.clearAnimation();
            day2Layout.clearAnimation();
            day3Layout.startAnimation(myAnim);
            day4Layout.clearAnimation();
            day5Layout.clearAnimation();
            day6Layout.clearAnimation();
            day7Layout.clearAnimation();

        } else if (prefs.getInt("check_in_day", 0) == 3) {

            day1Layout.clearAnimation();
            day2Layout.clearAnimation();
            day3Layout.clearAnimation();
            day4Layout.startAnimation(myAnim);
            day5Layout.clearAnimation();
            day6Layout.clearAnimation();
            day7Layout.clearAnimation();

        } else if (prefs.getInt("check_in_day", 0) == 4) {

            day1Layout.clearAnimation();
            day2Layout.clearAnimation();
            day3Layout.clearAnimation();
            day4Layout.clearAnimation();
            day5Layout.startAnimation(myAnim);
            day6Layout.clearAnimation();
            day7Layout.clearAnimation();

        } else if (prefs.getInt("check_in_day", 0) == 5) {

            day1Layout.clearAnimation();
            day2Layout.clearAnimation();
            day3Layout.clearAnimation();
            day4Layout.clearAnimation();
            day5Layout.clearAnimation();
            day6Layout.startAnimation(myAnim);
            day7Layout.clearAnimation();

        } else if (prefs.getInt("check_in_day", 0) == 6) {

            day1Layout.clearAnimation();
            day2Layout.clearAnimation();
            day3Layout.clearAnimation();
            day4Layout.clearAnimation();
            day5Layout.clearAnimation();
            day6Layout.clearAnimation();
            day7Layout.startAnimation(myAnim);

        } else if (prefs.getInt("check_in_day", 0) == 7) {

            day1Layout.startAnimation(myAnim);
            day2Layout.clearAnimation();
            day3Layout.clearAnimation();
            day4Layout.clearAnimation();
            day5Layout.clearAnimation();
            day6Layout.clearAnimation();
            day7Layout.clearAnimation();

        }

        // Attached to the same Animation object that was just started, so the end of that run
        // reaches this listener.
        myAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each time a run ends, the method is called again with a new animation, so the
                // chosen tile keeps animating. It rereads check_in_day each time, so after a claim
                // the next tile takes over. When no branch matched, nothing was started and the
                // loop stops.
                animateCurrentDay();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the coin count whenever the screen comes to the foreground, including right
        // after onCreate, which never sets it.
        coinValue.setText(prefs.getInt("points", 0) + "");
    }

    /**
     * Builds a new dialog on each call and shows the given points followed by " Points Added
     * Successfully.".
     */
    private void showRewardDialog(String points) {
        rewardDialog = new Dialog(DailyCheckActivity.this, R.style.creativeDialogTheme);
        rewardDialog.setContentView(R.layout.spin_win_dialog);
        // Back presses and outside taps cannot close it, so only the button handler or
        // RewardedAdListener dismisses it.
        rewardDialog.setCancelable(false);
        ImageView btn_ok = rewardDialog.findViewById(R.id.btn_get_points);
        TextView atv_point_value = rewardDialog.findViewById(R.id.atv_point_value);
        atv_point_value.setText(points + " Points Added Successfully.");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When no rewarded ad is ready the dialog closes at once; otherwise it stays open
                // until the ad finishes or reports an error.
                if (UnityAds.isReady(placementId)) {
                    // A listener for this ad alone: on its finish or error it dismisses
                    // rewardDialog, the dialog created most recently, and removes itself.
                    UnityAds.addListener(new RewardedAdListener());
                    UnityAds.show(DailyCheckActivity.this, placementId);
                } else rewardDialog.dismiss();
            }
        });
        rewardDialog.show();
    }

    /**
     * Created for each ad shown from a reward dialog. It ignores the placementId and FinishState
     * it receives, so completed, skipped and failed ads all just close the dialog.
     */
    private class RewardedAdListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

            rewardDialog.dismiss();
            // Removing itself after one ad means each listener reacts only to the single ad it was
            // added for.
            UnityAds.removeListener(this);

        }

        /**
         * Required by IUnityAdsListener; readiness is checked with UnityAds.isReady instead.
         */
        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            rewardDialog.dismiss();
            UnityAds.removeListener(this);
        }
    }

    /**
     * Shows a non-cancelable dialog with a native ad container and the fixed title "Please Try
     * Tomorrow.". It is used when the stored check-in day is not earlier than today.
     */
    private void showSorryDialog() {

        sorryDialog = new Dialog(DailyCheckActivity.this, R.style.creativeDialogTheme);
        sorryDialog.setContentView(R.layout.sorry_dialog);
        sorryDialog.setCancelable(false);
        TextView btn_ok = sorryDialog.findViewById(R.id.btn_ok);
        LinearLayout nativeAdLayout = sorryDialog.findViewById(R.id.ad_view);
        new LargeNativeAds(DailyCheckActivity.this, nativeAdLayout);
        TextView atv_sorry_title = sorryDialog.findViewById(R.id.atv_sorry_title);
        atv_sorry_title.setText("Please Try Tomorrow.");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sorryDialog.dismiss();
                // The full-screen ad helper is built only after the dialog is dismissed, with this
                // activity and a null second argument.
                new FullScreenAds(DailyCheckActivity.this, null);
            }
        });
        sorryDialog.show();
    }

}
