/*
 * Shows the invite screen: the stored referral code and coin balance, a share button, a copy
 * button, and four tiles that open links from the ad config. onCreate reads the referral code from
 * PrefsManager once, binds the views, fills both ad slots and wires the listeners. onResume
 * rereads the point total each time the screen comes back. The activity itself is the click
 * listener for the invite and copy buttons, which onClick tells apart by view id, while each tile
 * has its own inline listener. Tile behaviour depends on AppConfig.linkMode: "1" opens a URL from
 * SplashActivity.adConfig in a custom tab, "0" shows a full-screen dialog, and any other value
 * only plays the click animation.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.midatix.audiocutter.videomeseringtone.AppClass;
import com.midatix.audiocutter.videomeseringtone.AppConstants;
import com.midatix.audiocutter.videomeseringtone.PrefsManager;
import com.midatix.audiocutter.videomeseringtone.R;
import com.midatix.audiocutter.videomeseringtone.p.LargeNativeAds;
import com.midatix.audiocutter.videomeseringtone.p.NativeBannerAds;

public class InviteActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * referralCodeView holds the text the copy button puts on the clipboard; coinValueView is
     * refilled in onResume rather than in onCreate.
     */
    TextView referralCodeView, coinValueView;


    PrefsManager prefs;
    /**
     * Loaded once in onCreate and reused by all four tile listeners and nothing else in this
     * class.
     */
    Animation clickAnimation;
    ImageView inviteButton, copyButton;
    /**
     * quizLayout and zopLayout open one adConfig URL, coinLayout and techLayout another; in dialog
     * mode all four show the same layout.
     */
    LinearLayout zopLayout, techLayout, quizLayout, coinLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        // Hides the status bar for this activity's window only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prefs = new PrefsManager(InviteActivity.this);
        ImageView ivBack = findViewById(R.id.ivback);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        LinearLayout nativeAd = findViewById(R.id.ad_view);
        // The ad objects are built for their effect on the given container; no reference to them
        // is kept.
        new NativeBannerAds(this, nativeAd);

        LinearLayout nativeAd1 = findViewById(R.id.ad_view1);
        new LargeNativeAds(this, nativeAd1);

        coinValueView = findViewById(R.id.atv_coin_value);



        copyButton = findViewById(R.id.iv_copy);
        copyButton.setOnClickListener(this);
        referralCodeView = findViewById(R.id.atv_referral_code);
        // The empty default means that if LoginActivity never stored a code, a blank code is shown
        // and the copy button copies an empty string.
        referralCodeView.setText(prefs.getString("referral_code", ""));

        clickAnimation = AnimationUtils.loadAnimation(InviteActivity.this, R.anim.viewclick);
        inviteButton = findViewById(R.id.btn_invite_friends);
        inviteButton.setOnClickListener(this);

        quizLayout = findViewById(R.id.linmeagaquiz);
        coinLayout = findViewById(R.id.linqiurecacoin);
        zopLayout = findViewById(R.id.lingzop);
        techLayout = findViewById(R.id.linqurecatech);

        quizLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                // Compares strings with equals, so AppConfig.linkMode must not be null when a tile
                // is tapped.
                if (AppConfig.linkMode.equals("1")) {
                    // Use a CustomTabsIntent.Builder to configure CustomTabsIntent.
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    // The toolbar colour comes from colorPrimary, so the tab matches the app's
                    // theme.
                    builder.setToolbarColor(ContextCompat.getColor(InviteActivity.this, R.color.colorPrimary));

                    // Once ready, call CustomTabsIntent.Builder.build() to create a CustomTabsIntent
                    CustomTabsIntent customTabsIntent = builder.build();
                    // and launch the desired Url with CustomTabsIntent.launchUrl()
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    // The intent is pinned to one browser package. If that package is absent,
                    // AppClass.launchUrl drops the pin and another browser opens the link.
                    AppClass.launchUrl(InviteActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getGameZopUrl()));
                }
                else if (AppConfig.linkMode.equals("0")) {
                    // Mode "0": a new dialog with its own new large native ad is built on every
                    // tap; nothing is reused between taps.
                    Dialog dialog;
                    dialog = new Dialog(InviteActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    // Not cancelable, so the back key and taps outside leave it open; btnNo is the
                    // only way out wired here.
                    dialog.setCancelable(false);

                    LinearLayout nativead = dialog.findViewById(R.id.ad_view);
                    // ad_view is looked up inside the dialog's own layout, not the activity's, so
                    // it is a different container from the one filled in onCreate.
                    new LargeNativeAds(InviteActivity.this, nativead);
                    TextView noBtn = dialog.findViewById(R.id.btnNo);
                    noBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // dialog is never reassigned, which lets this inner listener capture
                            // it.
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Same flow as the quizLayout tile, but mode "1" opens the URL from getQurekaUrl instead.
        coinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                if (AppConfig.linkMode.equals("1")) {
                    // Use a CustomTabsIntent.Builder to configure CustomTabsIntent.
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(InviteActivity.this, R.color.colorPrimary));

                    // Once ready, call CustomTabsIntent.Builder.build() to create a CustomTabsIntent
                    CustomTabsIntent customTabsIntent = builder.build();
                    // and launch the desired Url with CustomTabsIntent.launchUrl()
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(InviteActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getQurekaUrl()));
                }
                else if (AppConfig.linkMode.equals("0")) {
                    Dialog dialog;
                    dialog = new Dialog(InviteActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);

                    LinearLayout nativead = dialog.findViewById(R.id.ad_view);
                    new LargeNativeAds(InviteActivity.this, nativead);
                    TextView noBtn = dialog.findViewById(R.id.btnNo);
                    noBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Same as the quizLayout tile, including the same getGameZopUrl link.
        zopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                if (AppConfig.linkMode.equals("1")) {
                    // Use a CustomTabsIntent.Builder to configure CustomTabsIntent.
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(InviteActivity.this, R.color.colorPrimary));

                    // Once ready, call CustomTabsIntent.Builder.build() to create a CustomTabsIntent
                    CustomTabsIntent customTabsIntent = builder.build();
                    // and launch the desired Url with CustomTabsIntent.launchUrl()
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(InviteActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getGameZopUrl()));
                }
                else if (AppConfig.linkMode.equals("0")) {
                    Dialog dialog;
                    dialog = new Dialog(InviteActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);

                    LinearLayout nativead = dialog.findViewById(R.id.ad_view);
                    new LargeNativeAds(InviteActivity.this, nativead);
                    TextView noBtn = dialog.findViewById(R.id.btnNo);
                    noBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Same as the coinLayout tile, including the same getQurekaUrl link.
        techLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                if (AppConfig.linkMode.equals("1")) {
                    // Use a CustomTabsIntent.Builder to configure CustomTabsIntent.
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(InviteActivity.this, R.color.colorPrimary));

                    // Once ready, call CustomTabsIntent.Builder.build() to create a CustomTabsIntent
                    CustomTabsIntent customTabsIntent = builder.build();
                    // and launch the desired Url with CustomTabsIntent.launchUrl()
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(InviteActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getQurekaUrl()));
                }
                else if (AppConfig.linkMode.equals("0")) {
                    Dialog dialog;
                    dialog = new Dialog(InviteActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);

                    LinearLayout nativead = dialog.findViewById(R.id.ad_view);
                    new LargeNativeAds(InviteActivity.this, nativead);
                    TextView noBtn = dialog.findViewById(R.id.btnNo);
                    noBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });



    }

    /**
     * Builds a plain-text ACTION_SEND intent and wraps it in a chooser, so the user picks the
     * target app each time.
     */
    public void shareInvite() {
        try {
            Intent inviteIntent = new Intent(Intent.ACTION_SEND);
            inviteIntent.setType("text/plain");

            // The share text uses the fixed code MYPROMOCARD, not the text shown in
            // referralCodeView. The store link is STORE_URL with
            // com.midatix.audiocutter.videomeseringtone appended directly, with no separator added.
            inviteIntent.putExtra(Intent.EXTRA_TEXT, "Earn Real Money 100% Real With This Awesome Application " + "\n" + "Enter Referral Code : MYPROMOCARD " + "\n" +"And Get 500 Coin & Real Cash Money In Your Wallet" +"\n" + getResources().getString(R.string.app_name) + " :\n" + AppConstants.STORE_URL + getPackageName());
            // Any exception thrown in the block is caught and only printed; the user gets no
            // message.
            startActivity(Intent.createChooser(inviteIntent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, so points earned on other screens show up, and a
        // missing key reads as 0. Joining with an empty string turns the int into text; passing an
        // int straight to setText would treat it as a string resource id.
        coinValueView.setText(""+prefs.getInt("points", 0));
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles only the two views registered with this listener in onCreate; any other id does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
         if (id == R.id.btn_invite_friends) {
            shareInvite();
        } else if (id == R.id.iv_copy) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies whatever the TextView shows at that moment, which is the referral code set in
            // onCreate.
            ClipData clip = ClipData.newPlainText("Copied Text", referralCodeView.getText().toString());
            clipboard.setPrimaryClip(clip);
            AppClass.showSuccessToast(InviteActivity.this,"Copied Successfully!!.");

        }
    }
}
