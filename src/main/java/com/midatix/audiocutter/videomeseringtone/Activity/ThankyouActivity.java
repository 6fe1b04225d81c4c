/*
 * Farewell screen that shows a native ad and an animated exit image, and closes the app's
 * activities from either the image or the back key.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.midatix.audiocutter.videomeseringtone.R;
import com.midatix.audiocutter.videomeseringtone.p.LargeNativeAds;

public class ThankyouActivity extends AppCompatActivity {
    ImageView exitImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout nativeview = findViewById(R.id.ad_view);
        new LargeNativeAds(this,nativeview);



        View view = findViewById(R.id.exit_iv);
        Animation anim= AnimationUtils.loadAnimation(this, R.anim.goodby_activity);
        // The exit image animates while the screen waits for the tap.
        view.startAnimation(anim);

        exitImageView = findViewById(R.id.exit_iv);
        exitImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and the activities below it in the task
                // that share its affinity, so the start screen does not reappear.
                finishAffinity();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does the same instead of returning to the previous screen.
        finishAffinity();
    }
}
