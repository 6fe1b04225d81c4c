/*
 * Lists gift options and the user's point balance. Tapping a gift plays a click animation and
 * opens RedeemPaypalActivity through FullScreenAds. The balance is reread from PrefsManager's
 * "points" entry on every resume, so it reflects changes made on later screens. Two native ad
 * views are filled into their containers during onCreate.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.midatix.audiocutter.videomeseringtone.PrefsManager;
import com.midatix.audiocutter.videomeseringtone.R;
import com.midatix.audiocutter.videomeseringtone.p.FullScreenAds;
import com.midatix.audiocutter.videomeseringtone.p.LargeNativeAds;
import com.midatix.audiocutter.videomeseringtone.p.NativeBannerAds;

public class RedeemFirstActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Loaded once in onCreate and shared by every tile click.
     */
    Animation clickAnimation;
    /**
     * Source of the "points" balance shown in coinValue.
     */
    PrefsManager pointsStore;
    ImageView amazonGift;
    ImageView googlePlayGift;
    ImageView itunesGift;
    ImageView playStationGift;
    ImageView paypalGift;
    TextView coinValue;
    ImageView steamWalletGift;
    ImageView visaGift;
    ImageView xboxGift;

    /**
     * The intent is handed to FullScreenAds instead of being started here. giftName becomes the
     * "is_from" extra that the next screen receives.
     */
    public void openRedeemPage(String giftName) {
        Intent intent = new Intent(this, RedeemPaypalActivity.class);
        intent.putExtra("is_from", giftName);
        new FullScreenAds(this, intent);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View view) {
        // The animation plays for any view routed here, even for ids that match no gift and open
        // nothing.
        view.startAnimation(this.clickAnimation);
        int id = view.getId();
        // rl_paypal_gift is checked first and rl_xbox_gift in the final else branch. Every other
        // gift id goes through the switch, and an unknown id falls to default and returns without
        // opening anything.
        if (id == R.id.rl_paypal_gift) {
            // Every gift opens the same screen; only this label string differs, and changing it
            // changes what the next screen receives.
            openRedeemPage("Paypal");
        } else if (id != R.id.rl_xbox_gift) {
            switch (id) {
                case R.id.rl_amazon_gift:
                    openRedeemPage("Amazon");
                    return;
                case R.id.rl_google_play_gift:
                    openRedeemPage("Google_Play");
                    return;
                case R.id.rl_itunes_gift:
                    openRedeemPage("Itunes");
                    return;
                case R.id.rl_play_station_gift:
                    openRedeemPage("Play_Station");
                    return;
                case R.id.rl_steam_wallet_gift:
                    openRedeemPage("Steam_Wallet");
                    return;
                case R.id.rl_visa_gift:
                    openRedeemPage("Visa");
                    return;
                default:
                    return;
            }
        } else {
            openRedeemPage("Xbox");
        }

    }

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_first);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The back arrow reuses onBackPressed, which keeps the default back behaviour.
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        LinearLayout largeAdContainer = findViewById(R.id.ad_view1);
        LinearLayout bannerContainer = findViewById(R.id.ad_view);
        // Both ad helpers are constructed for their effect on the given containers; the instances
        // are not kept.
        new NativeBannerAds(this, bannerContainer);
        new LargeNativeAds(this, largeAdContainer);
        this.clickAnimation = AnimationUtils.loadAnimation(this, R.anim.viewclick);
        this.pointsStore = new PrefsManager(this);
        this.coinValue = findViewById(R.id.atv_coin_value);
        // Every gift tile uses this activity as its listener, so onClick dispatches by view id.
        this.amazonGift = findViewById(R.id.rl_amazon_gift);
        this.amazonGift.setOnClickListener(this);
        this.googlePlayGift = findViewById(R.id.rl_google_play_gift);
        this.googlePlayGift.setOnClickListener(this);
        this.itunesGift = findViewById(R.id.rl_itunes_gift);
        this.itunesGift.setOnClickListener(this);
        this.visaGift = findViewById(R.id.rl_visa_gift);
        this.visaGift.setOnClickListener(this);
        this.steamWalletGift = findViewById(R.id.rl_steam_wallet_gift);
        this.steamWalletGift.setOnClickListener(this);
        this.playStationGift = findViewById(R.id.rl_play_station_gift);
        this.playStationGift.setOnClickListener(this);
        this.xboxGift = findViewById(R.id.rl_xbox_gift);
        this.xboxGift.setOnClickListener(this);
        this.paypalGift = findViewById(R.id.rl_paypal_gift);
        this.paypalGift.setOnClickListener(this);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {
        // A missing key shows 0. This runs on every resume, so returning from a later screen
        // refreshes the value.
        this.coinValue.setText("" + this.pointsStore.getInt("points", 0));
        super.onResume();
    }

}
