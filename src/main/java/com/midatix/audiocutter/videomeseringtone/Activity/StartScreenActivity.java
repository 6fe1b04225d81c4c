/*
 * Home screen that wires its buttons to the main feature, rating, sharing, a web page and two
 * external game links, and does setup work each time it is created. onCreate initializes Unity Ads
 * when a game id is configured, fills a native ad slot, schedules two daily reminder alarms and
 * starts a background fetch that overwrites AppConfig flags. The quiz and game buttons read
 * AppConfig.gameLinkStatus at click time, so they follow whatever value the fetch last stored. A
 * pending-reward flag in AppClass makes a points dialog appear. The back key opens an exit dialog
 * that leads to ThankyouActivity.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;
import com.midatix.audiocutter.videomeseringtone.AppClass;
import com.midatix.audiocutter.videomeseringtone.Firebase.EveningReceiver;
import com.midatix.audiocutter.videomeseringtone.Firebase.MorningReceiver;
import com.midatix.audiocutter.videomeseringtone.PrefsManager;
import com.midatix.audiocutter.videomeseringtone.R;
import com.midatix.audiocutter.videomeseringtone.Videocall.ApiService;
import com.midatix.audiocutter.videomeseringtone.Videocall.RetrofitClient;
import com.midatix.audiocutter.videomeseringtone.Videocall.SocialSettings;
import com.midatix.audiocutter.videomeseringtone.dialog.RateShareDialog;
import com.midatix.audiocutter.videomeseringtone.p.FullScreenAds;
import com.midatix.audiocutter.videomeseringtone.p.LargeNativeAds;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.ResponseBody;

public class StartScreenActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView startButton, rateButton, shareButton , quizButton, moreButton ,gamezopButton;
    Animation clickAnimation;
    PrefsManager prefs;
    /**
     * Reward amount kept as text so it can be shown in the dialog and parsed with Integer.parseInt
     * when credited; it must stay a decimal integer string.
     */
    public String pointValue = "1000";

    /**
     * Held in a field so the button listener created inside showSpinWinDialog can dismiss it.
     */
    Dialog pointsDialog;
    /**
     * Passed to UnityAds.initialize as its test-mode argument.
     */
    private Boolean testMode = false;


    /**
     * The reward is credited only when the dialog button is tapped; the dialog is not cancelable,
     * so back or an outside tap cannot close it without crediting.
     */
    private void showSpinWinDialog() {
        pointsDialog = new Dialog(this, R.style.creativeDialogTheme);
        pointsDialog.setContentView(R.layout.spin_win_dialog);
        pointsDialog.setCancelable(false);
        final ImageView btnPoints = pointsDialog.findViewById(R.id.btn_get_points);
        TextView atvPointValue = pointsDialog.findViewById(R.id.atv_point_value);
        atvPointValue.setText(pointValue + " Points Added Successfully.");
        btnPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pointsDialog.dismiss();
                // Reads the stored total, defaulting to 0, and adds the parsed reward: a stored
                // 250 becomes 1250 with the default value of 1000.
                prefs.putInt("points", (prefs.getInt("points", 0) + Integer.parseInt(pointValue)));
                // Clearing the shared flag stops onCreate from showing this dialog again on the
                // next visit.
                AppClass.pointsPending = false;
            }
        });
        pointsDialog.show();
    }

    /**
     * Cancelable, so back or an outside tap simply closes it; only the yes button leaves this
     * screen.
     */
    private void showExitDialog() {
        final Dialog exitDialog = new Dialog(this, R.style.creativeDialogTheme);
        exitDialog.setContentView(R.layout.exit_dialog);
        exitDialog.setCancelable(true);

        ImageView btnYes = exitDialog.findViewById(R.id.bt_yes);
        ImageView btnNo = exitDialog.findViewById(R.id.bt_no);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                // ThankyouActivity calls finishAffinity, which finishes it together with the
                // activities beneath it in the task.
                Intent goToThankYouScreen = new Intent(StartScreenActivity.this, ThankyouActivity.class);
                startActivity(goToThankYouScreen);
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        exitDialog.show();
    }




    //Call for back when press the back button
    @Override
    public void onBackPressed() {
        // Back never finishes this activity directly; it only opens the confirmation dialog.
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prefs = new PrefsManager(this);

        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.viewclick);


        // Unity Ads is initialized only when the shared SplashActivity.adConfig supplies a game
        // id; without one, no Unity initialization happens here.
        if(SplashActivity.adConfig.getUnityGameId()!= null)
        {
            UnityAds.initialize(this, SplashActivity.adConfig.getUnityGameId(), testMode);
        }
        LinearLayout nativeview1 = findViewById(R.id.ad_view1);
        new LargeNativeAds(this,nativeview1);

        // Both reminders are registered again on every creation; each uses a PendingIntent equal
        // to the previous one, so the new alarm replaces the old one instead of adding a second.
        scheduleMorningReminder();
        scheduleEveningReminder();
        // Asynchronous: the button listeners below may run before the response arrives, and then
        // they see the AppConfig values from earlier.
        fetchSocialData(this);


        gamezopButton=findViewById(R.id.rl_gzop);
        quizButton=findViewById(R.id.rl_playquiz);
        quizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);

                // Only "1" and "0" are handled; any other value makes the tap play the animation
                // and do nothing else.
                if(AppConfig.gameLinkStatus.equals("1"))
                {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(StartScreenActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    // Pins the custom tab to one browser package; AppClass.launchUrl receives the
                    // tab and the quiz URL from the shared ad config.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(StartScreenActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getQuizUrl()));

                } else  if (AppConfig.gameLinkStatus.equals("0"))
                {
                    // With links off, a full-screen, non-cancelable dialog with its own native ad
                    // appears instead, and its btnNo text is the only way to close it.
                    Dialog dialog = new Dialog(StartScreenActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout nativeview = dialog.findViewById(R.id.ad_view);
                    new LargeNativeAds(StartScreenActivity.this,nativeview);

                    TextView textView = dialog.findViewById(R.id.btnNo);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            }
        });


        gamezopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                // Same branching as the quiz button, but the URL comes from getGamezopUrl.
                if(AppConfig.gameLinkStatus.equals("1"))
                {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(StartScreenActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(StartScreenActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getGamezopUrl()));

                } else  if (AppConfig.gameLinkStatus.equals("0"))
                {
                    Dialog dialog = new Dialog(StartScreenActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout nativeview = dialog.findViewById(R.id.ad_view);
                    new LargeNativeAds(StartScreenActivity.this,nativeview);

                    TextView textView = dialog.findViewById(R.id.btnNo);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }



            }
        });

        // When the shared flag is true, the reward dialog opens over the freshly built screen;
        // crediting the reward clears the flag.
        if (AppClass.pointsPending){
            showSpinWinDialog();
        }


        // These four buttons share the activity's own onClick, which dispatches on the view id.
        startButton = findViewById(R.id.rl_start);
        startButton.setOnClickListener(this);
        rateButton = findViewById(R.id.rl_rate);
        rateButton.setOnClickListener(this);
        shareButton = findViewById(R.id.rl_share);
        shareButton.setOnClickListener(this);
        moreButton = findViewById(R.id.rl_more);
        moreButton.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        // The click animation starts for every view, including ids that no case handles.
        v.startAnimation(clickAnimation);

        switch (v.getId()) {
            case R.id.rl_start:
                openMainActivity();
                break;

            case R.id.rl_more:

                // If no app can handle the view intent, the exception is swallowed and the tap
                // does nothing beyond the animation.
                try {
                    Intent moreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy-blog.example/privacy-policy.html?m=1"));
                    startActivity(moreIntent);
                } catch (ActivityNotFoundException anfe) {

                }
                break;

            case R.id.rl_rate:

                RateShareDialog.showRateDialog(StartScreenActivity.this);

                break;

            case R.id.rl_share:

                RateShareDialog.showShareDialog(StartScreenActivity.this);

                break;


        }
    }

    public void openMainActivity() {

        Intent goToMainActivity = new Intent(this, MainActivity.class);
        // The intent is handed to FullScreenAds instead of being started here.
        new FullScreenAds(StartScreenActivity.this, goToMainActivity);

    }

    public void scheduleMorningReminder() {
        // Two instances are taken: firingCal is moved to 09:00:00.000 today, and currentCal keeps
        // the present moment for the comparison.
        Calendar firingCal = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();

        // At the hour you wanna fire
        firingCal.set(Calendar.HOUR_OF_DAY, 9);

        // Particular minute
        firingCal.set(Calendar.MINUTE, 0);
        firingCal.set(Calendar.SECOND, 0);
        firingCal.set(Calendar.MILLISECOND, 0);

        // If that time has already passed today, fire the trigger the next day
        if (currentCal.after(firingCal)) {
            // At 10:30 the 09:00 target is already behind, so the first trigger becomes 09:00
            // tomorrow; at 08:15 it stays today.
            firingCal.add(Calendar.DATE, 1);
        }

        // Repeat once a day
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, MorningReceiver.class);
        // Request code 10000 is shared with the evening alarm, but the two intents name different
        // receiver classes, so the system keeps them as separate PendingIntents.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
                10000, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // RTC_WAKEUP uses wall-clock time and wakes the device; INTERVAL_DAY repeats every 24
        // hours from the first trigger.
        am.setRepeating(AlarmManager.RTC_WAKEUP, firingCal.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public void scheduleEveningReminder() {
        // Same scheme as the morning reminder, with an 18:00 target and EveningReceiver as the
        // broadcast target.
        Calendar firingCal = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();

        // At the hour you wanna fire
        firingCal.set(Calendar.HOUR_OF_DAY, 18);

        // Particular minute
        firingCal.set(Calendar.MINUTE, 0);
        firingCal.set(Calendar.SECOND, 0);
        firingCal.set(Calendar.MILLISECOND, 0);

        // If that time has already passed today, fire the trigger the next day
        if (currentCal.after(firingCal)) {
            // At 19:00 the 18:00 target has passed, so the first trigger moves to 18:00 tomorrow.
            firingCal.add(Calendar.DATE, 1);
        }

        // Repeat once a day
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, EveningReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
                10000, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        am.setRepeating(AlarmManager.RTC_WAKEUP, firingCal.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Static, so it needs no activity state; the context argument is not read in the body.
     */
    public static void fetchSocialData(final Context context) {

        // Retrofit builds the ApiService implementation, and enqueue runs the call asynchronously
        // and delivers the result to the callback later.
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        Call<ResponseBody> call = apiService.getSocialData();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        // string() consumes the body, so it can be read only once.
                        String s = response.body().string();
                        Log.e("xxx", s);
                        Gson gson = new Gson();

                        // Only the first settings entry is used; an empty list or malformed JSON
                        // throws before any field is assigned, and the catch swallows it, leaving
                        // the AppConfig fields as they were.
                        ArrayList<SocialSettings.SocialSetting> socialData = gson.fromJson(s , SocialSettings.class).getSettings();

                        AppConfig.twitterUrl = socialData.get(0).getTwitterUrl();
                        AppConfig.twitterUrlStatus = socialData.get(0).getTwitterUrlStatus();
                        AppConfig.instagramUrlStatus = socialData.get(0).getInstagramUrlStatus();
                        // Chained assignment: linkMode, gameLinkStatus and offerLinkMode all
                        // receive the Instagram status value, so this one server field drives the
                        // quiz and game buttons.
                        AppConfig.linkMode = AppConfig.gameLinkStatus = AppConfig.offerLinkMode = AppConfig.instagramUrlStatus;
                        Log.e("-----twitter_url","------------twitter_url"+AppConfig.twitterUrl );

                    }


                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });


    }


}
