/*
 * Shows the stored points and six tiles. Each tile click plays the shared press animation, maps
 * the tile's id to a screen class and hands an intent for that screen to FullScreenAds. The points
 * label is filled in onResume rather than onCreate, so a count changed on another screen shows
 * once the user comes back here.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.midatix.audiocutter.videomeseringtone.PrefsManager;
import com.midatix.audiocutter.videomeseringtone.R;
import com.midatix.audiocutter.videomeseringtone.p.FullScreenAds;
import com.midatix.audiocutter.videomeseringtone.p.NativeBannerAds;

/**
 * The hub the start button opens: the points and one tile for each part of the app. Tiles open
 * their screen through FullScreenAds.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The shared preference store holding the "points" count read in onResume.
     */
    PrefsManager prefs;
    TextView coinValueText;
    /**
     * Loaded once and reused for every tile press.
     */
    Animation clickAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prefs = new PrefsManager(this);
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.viewclick);
        // The ad gets the ad_view layout as its container; the instance is not kept in a field.
        new NativeBannerAds(this, (LinearLayout) findViewById(R.id.ad_view));
        coinValueText = findViewById(R.id.atv_coin_value);
        // All six tiles share this activity as listener, so onClick tells them apart by view id.
        findViewById(R.id.rl_all_offer).setOnClickListener(this);
        findViewById(R.id.rl_lucky_spin_all).setOnClickListener(this);
        findViewById(R.id.rl_invite).setOnClickListener(this);
        findViewById(R.id.rl_watch_video).setOnClickListener(this);
        findViewById(R.id.rl_flip_card).setOnClickListener(this);
        findViewById(R.id.rl_slot_machine).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing "points" key reads as 0; concatenating with the empty string turns the int
        // into text.
        coinValueText.setText("" + prefs.getInt("points", 0));
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(clickAnimation);
        int id = v.getId();
        Class<?> screen;
        if (id == R.id.rl_all_offer) {
            screen = AllOfferActivity.class;
        } else if (id == R.id.rl_lucky_spin_all) {
            screen = LuckySpinAllActivity.class;
        } else if (id == R.id.rl_invite) {
            screen = InviteActivity.class;
        } else if (id == R.id.rl_watch_video) {
            screen = WatchVideoNewActivity.class;
        } else if (id == R.id.rl_flip_card) {
            screen = FlipCardActivity.class;
        } else {
            screen = SlotMachineActivity.class;
        }
        new FullScreenAds(this, new Intent(this, screen));
    }
}
