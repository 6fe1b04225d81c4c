/*
 * Screen offering a random video call, a video list and two external game links, along with the
 * stored coin total. onCreate starts a Volley download of the video list and asks for camera and
 * storage permissions. The random-call button later reads that list, the AppConfig flags set by
 * the start screen's server fetch, and static fields filled by pickRandomVideo. A call is launched
 * only after timed Handler delays, and isLoading blocks a second launch while one is pending.
 * onResume refreshes the coin text from PrefsManager each time the screen returns.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.midatix.audiocutter.videomeseringtone.AppClass;
import com.midatix.audiocutter.videomeseringtone.PrefsManager;
import com.midatix.audiocutter.videomeseringtone.R;
import com.midatix.audiocutter.videomeseringtone.Videocall.LiveVideoCall;
import com.midatix.audiocutter.videomeseringtone.Videocall.UrlHolder;
import com.midatix.audiocutter.videomeseringtone.Videoutils.activity.BlackVideoListActivity;
import com.midatix.audiocutter.videomeseringtone.p.FullScreenAds;
import com.midatix.audiocutter.videomeseringtone.p.LargeNativeAds;
import com.midatix.audiocutter.videomeseringtone.p.NativeBannerAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchVideoNewActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView backButton;
    LinearLayout watchVideoLayout;
    Animation clickAnimation;
    TextView coinText;
    PrefsManager prefs;
    /**
     * Used as the loop counter inside the list parser, so after a successful load it holds the
     * number of entries parsed.
     */
    int videoIndex = 0;

    /**
     * isLoading guards the delayed launch; isVideoListLoaded starts true and turns false only when
     * the list request fails or its JSON cannot be parsed.
     */
    Boolean isLoading = false, isVideoListLoaded = true;

    int counter = 0;
    /**
     * Filled by loadVideoList's response; its size bounds the random index.
     */
    public ArrayList<UrlHolder> videoCalls = new ArrayList<>();
    /**
     * Queried with GET; the response must hold a Randomvideocall array.
     */
    String dataUrl = "http://data-server.example/livevideocall/getdata.php";
    /**
     * Static, so every instance of this activity shares the last picked index and count.
     */
    public static int videoCount, randomMin, randomIndex;
    LinearLayout randomCallLayout, qurecaCoin3Layout, qurecaCoin1Layout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Collects only the permissions not yet granted and requests them together under code 4; the
     * result arrives in onRequestPermissionsResult. Returns true only when both are already held.
     */
    private boolean checkPermissions() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (storage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 4);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 4 matches the request made in checkPermissions; other codes are ignored.
        if (requestCode == 4) {
            HashMap<String, Integer> permissionResults = new HashMap<>();
            // Defaults of PERMISSION_GRANTED mean a permission missing from the result arrays
            // counts as granted.
            permissionResults.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            permissionResults.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            // An empty result means the request was interrupted, so nothing is shown.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    permissionResults.put(permissions[i], grantResults[i]);
                }
                if (permissionResults.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || permissionResults.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // When the system would show no rationale for either permission, as after a
                    // denial with "don't ask again", a new request would not prompt the user, so
                    // the toast points to settings.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * The list is cleared at once, so until the response arrives pickRandomVideo sees zero
     * entries. A new RequestQueue is built on each call and stopped once its request finishes.
     */
    public void loadVideoList()
    {
        videoCalls.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, dataUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("Randomvideocall");
                            for (videoIndex = 0; videoIndex < jsonArray.length(); videoIndex++) {
                                UrlHolder videodata = new UrlHolder();
                                JSONObject object = jsonArray.getJSONObject(videoIndex);
                                // Splitting on a literal dot gives the base name: a Video_Name of
                                // clip.mp4 yields folder clip and the stored URL twitterUrl +
                                // clip/clip.mp4; a name without a dot uses the whole name as the
                                // folder.
                                String filename[] = object.getString("Video_Name").split("\\.");
                                videodata.setUrl(AppConfig.twitterUrl + filename[0] + "/" + object.getString("Video_Name"));
                                videoCalls.add(videodata);
                                Log.e("---response", "----response" + response);
                            }
                            // Set only after every entry is parsed; a JSONException midway keeps
                            // the entries added so far but marks the list as not loaded.
                            isVideoListLoaded = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            isVideoListLoaded = false;
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Volley Error: ", String.valueOf(error));
                isVideoListLoaded = false;
            }
        });
        // 60000 ms timeout per attempt, one retry and a backoff multiplier of 1.0, so a slow
        // server can take about two minutes before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        // Once the request completes, one of the listeners above runs and sets isVideoListLoaded
        // to match the outcome.
        AppClass.sendRequest(this, stringRequest);
    }

    public void pickRandomVideo(){
        // With randomMin at 1, the bound is videoCount - 1 + 1 = videoCount, so the index falls in
        // 0 to videoCount - 1; with 5 entries it is 0 to 4.
        randomMin = 1;

        videoCount = videoCalls.size();
        Random r = new Random();
        // Random.nextInt(0) throws, so callers must make sure the list is non-empty, as the
        // random-call handler does before scheduling.
        randomIndex = r.nextInt(videoCount - randomMin + 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_watch_video_new);
        prefs = new PrefsManager(this);

        backButton = findViewById(R.id.ivback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayout nativeview = findViewById(R.id.ad_view);
        new NativeBannerAds(this,nativeview);
        LinearLayout nativeview1 = findViewById(R.id.ad_view1);
        new LargeNativeAds(this,nativeview1);

        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.viewclick);

        coinText = findViewById(R.id.atv_coin_value);

        watchVideoLayout = findViewById(R.id.rl_vwatchvideo);
        watchVideoLayout.setOnClickListener(this);

        // The list download and the permission request both start here, before the buttons are
        // wired.
        loadVideoList();
        checkPermissions();

        randomCallLayout=findViewById(R.id.llrandomcall);
        randomCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);

                // A cancelable loading overlay shown on every tap; the handler closes it after
                // 1800 ms whichever branch runs.
                final Dialog loadingDialog = new Dialog(WatchVideoNewActivity.this, R.style.Transparent);
                loadingDialog.setContentView(R.layout.loading_dailog_login);
                loadingDialog.setCancelable(true);
                loadingDialog.show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                }, 1800);

                // The string flag from the start screen's server fetch must parse as an integer;
                // only 1 and 0 are handled, and any other value leaves just the loading overlay.
                int callStatus = Integer.parseInt(AppConfig.twitterUrlStatus);

                if(callStatus == 1)
                {
                    // The call is scheduled only when none is pending, the last load did not fail
                    // and at least one entry exists.
                    if (!isLoading && isVideoListLoaded && !videoCalls.isEmpty()) {
                        isLoading = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Runs 3000 ms after the tap, so the index is drawn from the list
                                // as it stands at that moment.
                                pickRandomVideo();
                                isLoading = false;
                                // The URL is built from the index alone, as folder and file name:
                                // index 3 gives twitterUrl + 3/3.mp4.
                                String url=AppConfig.twitterUrl+randomIndex+"/"+randomIndex+".mp4";
                                Intent callIntent = new Intent(WatchVideoNewActivity.this, LiveVideoCall.class);
                                callIntent.putExtra("Random", url);
                                Log.e("----videourl","-------mArrayListModelVideo.get(random).getVideo()"+url);
                                // The intent, carrying the URL under the Random extra, is handed
                                // to FullScreenAds instead of being started here.
                                new FullScreenAds(WatchVideoNewActivity.this, callIntent);


                            }
                        }, 3000);
                    }
                }else if (callStatus == 0)
                {
                    // With calls switched off, a full-screen, non-cancelable dialog with a native
                    // ad appears; its btnNo text is the only way to close it.
                    final Dialog dialog = new Dialog(WatchVideoNewActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.oops);
                    dialog.setCancelable(false);
                    LinearLayout nativeview = dialog.findViewById(R.id.ad_view);
                    new LargeNativeAds(WatchVideoNewActivity.this,nativeview);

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




        qurecaCoin3Layout=findViewById(R.id.qurecacoin3);


        qurecaCoin1Layout=findViewById(R.id.qurecacoin1);
        qurecaCoin1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                // Only "1" opens the URL from getGamezopUrl in a custom tab; "0" shows the
                // closable dialog, and any other value does nothing beyond the animation.
                if(AppConfig.gameLinkStatus.equals("1"))
                {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(WatchVideoNewActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(WatchVideoNewActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getGamezopUrl()));

                } else  if (AppConfig.gameLinkStatus.equals("0"))
                {

                    Dialog dialog = new Dialog(WatchVideoNewActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout nativeview = dialog.findViewById(R.id.ad_view);
                    new LargeNativeAds(WatchVideoNewActivity.this,nativeview);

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

        qurecaCoin3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                // Same branching as the previous button, but opening the URL from getQuizUrl.
                if(AppConfig.gameLinkStatus.equals("1"))
                {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(WatchVideoNewActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(WatchVideoNewActivity.this, customTabsIntent, Uri.parse(SplashActivity.adConfig.getQuizUrl()));

                } else  if (AppConfig.gameLinkStatus.equals("0"))
                {

                    Dialog dialog = new Dialog(WatchVideoNewActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout nativeview = dialog.findViewById(R.id.ad_view);
                    new LargeNativeAds(WatchVideoNewActivity.this,nativeview);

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







        // The blink animation runs on the first coin layout only.
        Animation anim= AnimationUtils.loadAnimation(this, R.anim.blink);
        qurecaCoin1Layout.startAnimation(anim);

    }


    @Override
    public void onClick(View v) {
        v.startAnimation(clickAnimation);
        // Only the watch-video layout is registered with this listener; its intent asks for the
        // All category and goes through FullScreenAds.
        switch (v.getId()) {
            case R.id.rl_vwatchvideo:
                Intent goToMyVideos = new Intent(WatchVideoNewActivity.this, BlackVideoListActivity.class);
                goToMyVideos.putExtra("category", "All");
                new FullScreenAds(WatchVideoNewActivity.this, goToMyVideos);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Runs on each return to the screen, so points credited elsewhere show up; coinText is
        // assigned in onCreate, which always runs before the first onResume.
        coinText.setText(prefs.getInt("points", 0) + "");
        super.onResume();
    }
}
