/*
 * Shows an offers screen with the stored point balance, two ad slots and eight tappable tiles,
 * each playing one shared click animation. Four tiles build an explicit Intent to another activity
 * and pass it to FullScreenAds instead of starting it here. The other four read the static
 * AppConfig.offerLinkMode and either open a link from SplashActivity.adConfig in a custom tab or
 * show a non-cancelable dialog. onCreate wires every view and listener once, and onResume re-reads
 * the balance each time the screen comes to the foreground.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.midatix.audiocutter.videomeseringtone.AppClass;
import com.midatix.audiocutter.videomeseringtone.PrefsManager;
import com.midatix.audiocutter.videomeseringtone.R;
import com.midatix.audiocutter.videomeseringtone.p.FullScreenAds;
import com.midatix.audiocutter.videomeseringtone.p.LargeNativeAds;
import com.midatix.audiocutter.videomeseringtone.p.NativeBannerAds;

/**
 * Most fields are view references filled in onCreate. coinStore and clickAnimation are shared by
 * the listeners and by onResume, so they must be set before any tap or resume reads them.
 */
public class AllOfferActivity extends AppCompatActivity {
    LinearLayout giftLayout;
    LinearLayout coin1Layout, coin2Layout, coin3Layout;
    LinearLayout gzop1Layout;
    LinearLayout scratchCardLayout, dailyBonusLayout, spinWinLayout;
    PrefsManager coinStore;
    TextView coinValueText;
    Animation clickAnimation;

    /**
     * Only defers to the superclass. It is the target of the back arrow's listener, so a later
     * change here affects both the system back action and that arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.activity_all_offer);
        // FLAG_FULLSCREEN, passed as both value and mask, hides the status bar. It is set after
        // setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The back icon calls onBackPressed rather than finish, so the header arrow and the system
        // back action take the same path.
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllOfferActivity.this.onBackPressed();
            }
        });
        // Two ad containers in the activity layout, ad_view and ad_view1, get a banner-style and a
        // large native ad respectively.
        new NativeBannerAds(AllOfferActivity.this, findViewById(R.id.ad_view));
        new LargeNativeAds(AllOfferActivity.this, findViewById(R.id.ad_view1));

        // Loaded once and reused by all eight tile listeners; each tap starts it on the tapped
        // view only.
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.viewclick);
        coinValueText = findViewById(R.id.atv_coin_value);
        // Created here because onResume reads the balance through it.
        coinStore = new PrefsManager(this);
        giftLayout = findViewById(R.id.rl_gift);
        scratchCardLayout = findViewById(R.id.rl_scratch_card);
        dailyBonusLayout = findViewById(R.id.rl_daily_bonus);
        spinWinLayout = findViewById(R.id.rl_spinwin);
        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                Intent intent = new Intent(AllOfferActivity.this, RedeemFirstActivity.class);
                // Only the gift route adds an extra; the spin, scratch and daily routes send bare
                // intents.
                intent.putExtra("is_from_home", true);
                // The intent is handed over rather than launched directly, so whether and when the
                // next screen opens is up to FullScreenAds.
                new FullScreenAds(AllOfferActivity.this, intent);
            }
        });
        spinWinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                Intent intent = new Intent(AllOfferActivity.this, LuckySpinActivity.class);
                new FullScreenAds(AllOfferActivity.this, intent);
            }
        });
        scratchCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                Intent intent = new Intent(AllOfferActivity.this, ScratchCardActivity.class);
                new FullScreenAds(AllOfferActivity.this, intent);
            }
        });
        dailyBonusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                Intent intent = new Intent(AllOfferActivity.this, DailyCheckActivity.class);
                new FullScreenAds(AllOfferActivity.this, intent);
            }
        });
        // These four tiles share one pattern and differ only in which link they open: coin1 and
        // gzop1 use getSecondLink, while coin2 and coin3 use getFirstLink.
        coin1Layout = findViewById(R.id.qurecacoin1);
        coin3Layout = findViewById(R.id.qurecacoin3);
        gzop1Layout = findViewById(R.id.gzop1);
        coin2Layout = findViewById(R.id.qurecacoin2);

        // "1" opens the offer link in a Chrome custom tab, "0" shows the offer dialog instead
        coin1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                // Compared by string equality each time the tile is tapped, so a change to
                // offerLinkMode after onCreate still takes effect. Any value other than "1" or "0"
                // makes the tap do nothing beyond the animation.
                if (AppConfig.offerLinkMode.equals("1")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(AllOfferActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    // Pins the custom tab intent to the Chrome package. The Intent and the parsed
                    // Uri then go to AppClass.launchUrl, which does the launching.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(AllOfferActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getSecondLink()));
                } else {
                    if (AppConfig.offerLinkMode.equals("0")) {
                        // A new dialog is built on every tap in this mode; nothing keeps a
                        // reference to an earlier one.
                        final Dialog dialog = new Dialog(AllOfferActivity.this, R.style.fulldialog);
                        dialog.setContentView(R.layout.dialogqurwcagamezop);
                        // With cancel disabled, back and outside touches do not close the dialog,
                        // so btnNo is the only way out that this code provides.
                        dialog.setCancelable(false);
                        // dialog.findViewById searches the dialog's own layout, so this ad_view is
                        // the one inside the dialog, separate from the activity's ad_view filled
                        // in onCreate.
                        new LargeNativeAds(AllOfferActivity.this, dialog.findViewById(R.id.ad_view));
                        dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
        coin3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                // Same flow as coin1, but the link comes from getFirstLink.
                if (AppConfig.offerLinkMode.equals("1")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(AllOfferActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    // SplashActivity.adConfig is read as a static field at tap time, not cached in
                    // this activity.
                    AppClass.launchUrl(AllOfferActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getFirstLink()));
                } else {
                    if (AppConfig.offerLinkMode.equals("0")) {
                        final Dialog dialog = new Dialog(AllOfferActivity.this, R.style.fulldialog);
                        dialog.setContentView(R.layout.dialogqurwcagamezop);
                        dialog.setCancelable(false);
                        new LargeNativeAds(AllOfferActivity.this, dialog.findViewById(R.id.ad_view));
                        dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
        gzop1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                // Same flow as coin1, and it opens the same second link.
                if (AppConfig.offerLinkMode.equals("1")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(AllOfferActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(AllOfferActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getSecondLink()));
                } else {
                    if (AppConfig.offerLinkMode.equals("0")) {
                        final Dialog dialog = new Dialog(AllOfferActivity.this, R.style.fulldialog);
                        dialog.setContentView(R.layout.dialogqurwcagamezop);
                        dialog.setCancelable(false);
                        new LargeNativeAds(AllOfferActivity.this, dialog.findViewById(R.id.ad_view));
                        dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
        coin2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                // Same flow as coin3, and it opens the same first link.
                if (AppConfig.offerLinkMode.equals("1")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(AllOfferActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(AllOfferActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getFirstLink()));
                } else {
                    if (AppConfig.offerLinkMode.equals("0")) {
                        final Dialog dialog = new Dialog(AllOfferActivity.this, R.style.fulldialog);
                        dialog.setContentView(R.layout.dialogqurwcagamezop);
                        dialog.setCancelable(false);
                        new LargeNativeAds(AllOfferActivity.this, dialog.findViewById(R.id.ad_view));
                        dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }

                }
            }
        });
    }


    /**
     * Reading the balance here instead of in onCreate means it is fetched again every time the
     * activity resumes, including after returning from any screen opened by the tiles.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {

            // Reads the int stored under "points", defaulting to 0, and concatenates it with an
            // empty string to make text. For example, a stored 250 shows "250", and a missing key
            // shows "0". If an IllegalStateException is thrown, the catch leaves the previous text
            // in place.
            coinValueText.setText("" + coinStore.getInt("points", 0));

        } catch (IllegalStateException ex) {
        }

    }
}
