package com.midatix.audiocutter.videomeseringtone.Videoutils.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.midatix.audiocutter.videomeseringtone.R;
import com.midatix.audiocutter.videomeseringtone.Videoutils.activity.status.StatusListener;
import com.midatix.audiocutter.videomeseringtone.Videoutils.activity.status.StatusLoader;
import com.midatix.audiocutter.videomeseringtone.network.response.status.StatusResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the first page of status videos of extra "category" and plays a tapped one above the
 * list. A page that is null or holds no videos leaves the list empty.
 */
public class BlackVideoListActivity extends AppCompatActivity implements StatusListener {

    VideoView videoView;
    ArrayAdapter<String> titleAdapter;
    /**
     * Kept in step with titleAdapter: row n of the list plays videoUrls.get(n).
     */
    List<String> videoUrls = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_video_list);
        videoView = (VideoView) findViewById(R.id.video_view);
        titleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView statusList = (ListView) findViewById(R.id.lv_status);
        statusList.setAdapter(titleAdapter);
        statusList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Replaces whatever is playing; the one VideoView plays every tapped item.
                videoView.setVideoURI(Uri.parse(videoUrls.get(position)));
                videoView.start();
            }
        });
        // Page 1 of 20; no language filter and no token.
        StatusLoader.getInstance().configure(this, 1, null, getIntent().getStringExtra("category"), 20, null);
    }

    /**
     * Retrofit answers on the main thread on a device but on its own thread on a plain JVM, so the
     * list is filled through runOnUiThread either way.
     */
    @Override
    public void onStatusLoaded(final StatusResponse statusResponse) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (statusResponse == null || statusResponse.getData() == null) {
                    return;
                }
                // Appends, so a second answer adds to the list rather than replacing it; each
                // title and url are added together to keep the rows matched.
                for (StatusResponse.Status status : statusResponse.getData()) {
                    titleAdapter.add(status.getTitle());
                    videoUrls.add(status.getVideo());
                }
            }
        });
    }
}
