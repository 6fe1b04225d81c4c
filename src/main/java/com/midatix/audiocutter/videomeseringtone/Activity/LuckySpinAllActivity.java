/*
 * A hub screen that shows the saved "points" total and leads to the other reward features. Four
 * tiles each build an intent for their screen (RedeemFirstActivity with "is_from_home" set,
 * LuckySpinActivity, ScratchCardActivity, DailyCheckActivity) and hand it to FullScreenAds instead
 * of starting it directly. Four more tiles read AppConfig.linkMode: "1" opens a link from
 * SplashActivity.adConfig in a custom tab through AppClass.launchUrl, "0" shows a full-screen
 * dialog holding a large native ad, and any other value does nothing beyond the click animation.
 * onResume refreshes the points label from PrefsManager each time the screen returns.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
import com.midatix.audiocutter.videomeseringtone.PrefsManager;
import com.midatix.audiocutter.videomeseringtone.R;
import com.midatix.audiocutter.videomeseringtone.p.FullScreenAds;
import com.midatix.audiocutter.videomeseringtone.p.LargeNativeAds;
import com.midatix.audiocutter.videomeseringtone.p.NativeBannerAds;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

public class LuckySpinAllActivity extends AppCompatActivity {
    /**
     * The four rewardLayout fields are the link tiles: 1 and 2 open the primary link, and 3 and 4
     * open the secondary one.
     */
    LinearLayout giftLayout, scratchCardLayout, dailyBonusLayout, spinWinLayout,rewardLayout1,rewardLayout3, rewardLayout4, rewardLayout2 ;
    PrefsManager prefs;
    Animation clickAnimation;
    /**
     * Shows the "points" preference that LuckySpinActivity credits. It is refreshed only in
     * onResume, so it picks up totals changed while another screen was on top.
     */
    TextView coinText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_spin_all);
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
        // Two ad slots: a native banner in ad_view and a large native ad in ad_view1.
        LinearLayout adview = findViewById(R.id.ad_view);
        new NativeBannerAds(this,adview);
        LinearLayout adview1 = findViewById(R.id.ad_view1);
        new LargeNativeAds(this,adview1);
        coinText = findViewById(R.id.atv_coin_value);
        prefs = new PrefsManager(LuckySpinAllActivity.this);
        clickAnimation = AnimationUtils.loadAnimation(
                this, R.anim.viewclick);
        giftLayout = findViewById(R.id.rl_gift);

        scratchCardLayout = findViewById(R.id.rl_scratch_card);
        dailyBonusLayout = findViewById(R.id.rl_daily_bonus);
        spinWinLayout = findViewById(R.id.rl_spinwin);

        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                Intent intent = new Intent(LuckySpinAllActivity.this,RedeemFirstActivity.class);
                // Sets the "is_from_home" extra to true for RedeemFirstActivity to read.
                intent.putExtra("is_from_home",true);
                // The intent is not started here; FullScreenAds receives it along with this
                // activity. The three navigation tiles below follow the same pattern.
                new FullScreenAds(LuckySpinAllActivity.this,intent);

            }
        });

        spinWinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                Intent intent = new Intent(LuckySpinAllActivity.this,LuckySpinActivity.class);
                new FullScreenAds(LuckySpinAllActivity.this,intent);

            }
        });

        scratchCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                Intent intent = new Intent(LuckySpinAllActivity.this,ScratchCardActivity.class);
                new FullScreenAds(LuckySpinAllActivity.this,intent);
            }
        });

        dailyBonusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                Intent intent = new Intent(LuckySpinAllActivity.this,DailyCheckActivity.class);
                new FullScreenAds(LuckySpinAllActivity.this,intent);
            }
        });

        rewardLayout1 = findViewById(R.id.qurecacoin1);
        rewardLayout3 = findViewById(R.id.qurecacoin3);
        rewardLayout4 = findViewById(R.id.gzop1);
        rewardLayout2 = findViewById(R.id.qurecacoin2);

        // On link tiles the click animation always runs first, then linkMode chooses between a
        // custom tab and the ad dialog. Calling equals on AppConfig.linkMode requires that field
        // to be non-null.
        rewardLayout1.setOnClickListener((v) -> {
            v.startAnimation(clickAnimation);
            if (AppConfig.linkMode.equals("1")) {

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(LuckySpinAllActivity.this, R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                // Pins the custom tab to the "com.android.chrome" package; what happens when that
                // package is absent is left to AppClass.launchUrl.
                customTabsIntent.intent.setPackage("com.android.chrome");
                // This tile and rewardLayout2 open the primary link, while rewardLayout3 and
                // rewardLayout4 open the secondary one.
                AppClass.launchUrl(LuckySpinAllActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getPrimaryLink()));

            } else if (AppConfig.linkMode.equals("0")) {

                // Mode "0": a non-cancelable dialog whose only exit is the btnNo view, with a
                // large native ad loaded into its ad_view container.
                Dialog dialog = new Dialog(LuckySpinAllActivity.this, R.style.fulldialog);
                dialog.setContentView(R.layout.dialogqurwcagamezop);
                dialog.setCancelable(false);
                LinearLayout adContainer = dialog.findViewById(R.id.ad_view);
                new LargeNativeAds(LuckySpinAllActivity.this, adContainer);


                TextView btnNo = dialog.findViewById(R.id.btnNo);

                // Only dismisses the dialog; nothing else happens on this path.
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        rewardLayout3.setOnClickListener((v) -> {

            v.startAnimation(clickAnimation);
            // Same flow as the first tile, but with the secondary link.
            if (AppConfig.linkMode.equals("1")) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(LuckySpinAllActivity.this, R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                AppClass.launchUrl(LuckySpinAllActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getSecondaryLink()));


            } else if (AppConfig.linkMode.equals("0")) {

                Dialog dialog = new Dialog(LuckySpinAllActivity.this, R.style.fulldialog);
                dialog.setContentView(R.layout.dialogqurwcagamezop);
                dialog.setCancelable(false);
                LinearLayout adContainer = dialog.findViewById(R.id.ad_view);
                new LargeNativeAds(LuckySpinAllActivity.this, adContainer);

                TextView btnNo = dialog.findViewById(R.id.btnNo);

                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        rewardLayout4.setOnClickListener((v) -> {

            v.startAnimation(clickAnimation);
            // Same as rewardLayout3, including the secondary link.
            if (AppConfig.linkMode.equals("1")) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(LuckySpinAllActivity.this, R.color.colorPrimary));

                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                AppClass.launchUrl(LuckySpinAllActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getSecondaryLink()));


            } else if (AppConfig.linkMode.equals("0")) {

                Dialog dialog = new Dialog(LuckySpinAllActivity.this, R.style.fulldialog);
                dialog.setContentView(R.layout.dialogqurwcagamezop);
                dialog.setCancelable(false);
                LinearLayout adContainer = dialog.findViewById(R.id.ad_view);
                new LargeNativeAds(LuckySpinAllActivity.this, adContainer);

                TextView btnNo = dialog.findViewById(R.id.btnNo);

                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        rewardLayout2.setOnClickListener((v) -> {
            v.startAnimation(clickAnimation);
            // Same as rewardLayout1, including the primary link.
            if (AppConfig.linkMode.equals("1")) {

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(LuckySpinAllActivity.this, R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                AppClass.launchUrl(LuckySpinAllActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getPrimaryLink()));

            } else if (AppConfig.linkMode.equals("0")) {

                Dialog dialog = new Dialog(LuckySpinAllActivity.this, R.style.fulldialog);
                dialog.setContentView(R.layout.dialogqurwcagamezop);
                dialog.setCancelable(false);
                LinearLayout adContainer = dialog.findViewById(R.id.ad_view);
                new LargeNativeAds(LuckySpinAllActivity.this, adContainer);


                TextView btnNo = dialog.findViewById(R.id.btnNo);

                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // An IllegalStateException while reading the preference is caught and ignored, so the
        // label keeps its previous text.
        try {


            coinText.setText(prefs.getInt("points", 0) + "");
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
