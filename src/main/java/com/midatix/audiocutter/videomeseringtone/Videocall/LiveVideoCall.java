/*
 * The video starts as soon as the screen is created, from the address in extra "Random" parsed as
 * a URI. The hang-up button only finishes the activity; the screen has no other control.
 */
package com.midatix.audiocutter.videomeseringtone.Videocall;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.midatix.audiocutter.videomeseringtone.R;

/**
 * The "call" screen: plays the video whose address comes in extra "Random"; hanging up closes it.
 */
public class LiveVideoCall extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video_call);
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("Random")));
        // Calling start before the video is prepared is allowed; VideoView begins playback once it
        // is ready.
        videoView.start();
        findViewById(R.id.btn_hang_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
