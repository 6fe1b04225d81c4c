/*
 * Shows a splash screen for five seconds and then opens the login screen or the start screen,
 * depending on whether an email is stored. If a network is connected, two POST requests meanwhile
 * load a promoted-app list and ad settings into shared static holders. The requests and the timer
 * run independently: navigation does not wait for responses, so the static lists may still be
 * empty when the next screen opens, or be filled later.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.midatix.audiocutter.videomeseringtone.AdConfig;
import com.midatix.audiocutter.videomeseringtone.AdItem;
import com.midatix.audiocutter.videomeseringtone.AppClass;
import com.midatix.audiocutter.videomeseringtone.AppInfo;
import com.midatix.audiocutter.videomeseringtone.AppRegistry;
import com.midatix.audiocutter.videomeseringtone.PrefsManager;
import com.midatix.audiocutter.videomeseringtone.R;

import java.io.UnsupportedEncodingException;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    String appListUrl;
    String adConfigUrl;
    PrefsManager prefs;
    Handler handler;
    /**
     * Replaced on each onCreate and filled by fetchAdConfig's response. Being static, it stays
     * reachable through the class after this screen finishes.
     */
    public static AdConfig adConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        adConfig = new AdConfig(this);
        prefs = new PrefsManager(this);
        // Both request addresses are stored Base64-encoded and decoded at run time into UTF-8
        // strings. UTF-8 is a charset every Java platform must support, so the catch blocks do not
        // run in practice.
        byte[] data = Base64.decode("aHR0cDovL2RpZ2l0YWxkdW5peWEuZXN5LmVzL0FscGhhX0FkbWluL0FscGhhX0FkbWluL1dlYi1zZXJ2aWNlcy9PdXJfQXBwbGljYXRpb24ucGhw", Base64.DEFAULT);
        try {
            appListUrl = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] adData = Base64.decode("aHR0cDovL2RpZ2l0YWxkdW5peWEuZXN5LmVzL0FscGhhX0FkbWluL0FscGhhX0FkbWluL1dlYi1zZXJ2aWNlcy9rZXlfQXBwbGljYXRpb24ucGhwP1BhY2thZ2VOYW1lPWNvbS52aWRtcDMuYXVkaW9jdXR0ZXIudmlkZW9tZXNlcmluZ3RvbmU=", Base64.DEFAULT);
        try {
            adConfigUrl = new String(adData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // When offline, only a toast is shown; the five-second timer below still runs and
        // navigates.
        if (isNetworkAvailable(this)) {
            fetchAppList();
            fetchAdConfig();
        } else {
            Toast.makeText(SplashActivity.this, "Network Not Available", Toast.LENGTH_SHORT).show();
        }

        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A missing or empty stored email sends the user to login; any other value opens
                // the start screen.
                if (prefs.getString("email_id", "").isEmpty()) {
                    openLoginScreen();
                } else {
                    openStartScreen();
                }
            }
        }, 5000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks cancels the delayed navigation if the splash is destroyed
        // before five seconds pass.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns true as soon as any network reports CONNECTED. A null manager or a null array gives
     * false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void fetchAppList() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                appListUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("respone_get", "response:" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray resultsArray = object.getJSONArray("response");

                            // The list is cleared only after the body parses and has a "response"
                            // array. A JSONException partway through the loop keeps the entries
                            // added so far.
                            AppRegistry.appList.clear();
                            for (int i = 0; i < resultsArray.length(); i++) {
                                JSONObject obj = resultsArray.getJSONObject(i);
                                AppInfo appInfo = new AppInfo(obj.getString("AId"), obj.getString("App_Name"), obj.getString("Package_Name")
                                        , obj.getString("App_Logo"), obj.getString("App_Banner"), obj.getString("Playstore_link"), obj.getString("App_Description"));
                                appInfo.setBanner(obj.getString("App_Banner"));
                                AppRegistry.appList.add(appInfo);
                            }
                            // Shuffled so the promoted apps appear in a different order on each
                            // launch.
                            Collections.shuffle(AppRegistry.appList);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Request failures only show the error's string form as a toast; the
                        // shared lists keep their previous contents.
                        Toast.makeText(SplashActivity.this.getApplicationContext(), String.valueOf(error), Toast.LENGTH_SHORT).show();
                    }
                });

        AppClass.sendRequest(this, stringRequest);
    }

    private void fetchAdConfig() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                adConfigUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("respone_get", "response:" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray resultsArray = object.getJSONArray("response");

                            AppRegistry.adList.clear();
                            for (int i = 0; i < resultsArray.length(); i++) {
                                JSONObject obj = resultsArray.getJSONObject(i);
                                AdItem adItem = new AdItem(obj.getString("App_Name"), obj.getString("FB_app_id"), obj.getString("FB_interstial")
                                        , obj.getString("FB_native"), obj.getString("FB_native_banner"), obj.getString("FB_banner"), obj.getString("FB_custome_native") ,obj.getString("Admob_app_id"), obj.getString("Admob_native"),
                                        obj.getString("Admob_intertial"), obj.getString("Admob_Banner"), obj.getString("add_status"), obj.getString("Startapp_id"));
                                // Each entry overwrites the ad status and every adConfig field, so
                                // with several entries the last one wins. adList still keeps them
                                // all.
                                AppConfig.adStatus = obj.getString("add_status");
                                adConfig.setAppName(obj.getString("App_Name"));
                                adConfig.setFbAppId(obj.getString("FB_app_id"));
                                adConfig.setFbInterstitial(obj.getString("FB_interstial"));
                                adConfig.setFbNative(obj.getString("FB_native"));
                                adConfig.setFbNativeBanner(obj.getString("FB_native_banner"));
                                adConfig.setFbBanner(obj.getString("FB_banner"));
                                adConfig.setFbCustomNative(obj.getString("FB_custome_native"));
                                adConfig.setAdmobAppId(obj.getString("Admob_app_id"));
                                adConfig.setAdmobNative(obj.getString("Admob_native"));
                                adConfig.setAdmobInterstitial(obj.getString("Admob_intertial"));
                                adConfig.setAdmobBanner(obj.getString("Admob_Banner"));
                                adConfig.setAdStatus(obj.getString("add_status"));
                                adConfig.setStartappId(obj.getString("Startapp_id"));
                                AppRegistry.adList.add(adItem);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(SplashActivity.this.getApplicationContext(), String.valueOf(error), Toast.LENGTH_SHORT).show();
                    }
                });

        AppClass.sendRequest(this, stringRequest);
    }

    public void openLoginScreen() {
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * The check above resets only when the count equals exactly 7; values above 7 are left as they
     * are.
     */
    public void openStartScreen() {
        // A finished seven-day check-in cycle starts over
        if (!(prefs.getInt("check_in_day", 0) != 7)) {
            prefs.putInt("check_in_day", 0);
        }
        Intent intent = new Intent(this, StartScreenActivity.class);
        // This shared static flag is cleared before the start screen opens.
        AppClass.pointsPending = false;
        startActivity(intent);
        finish();
    }

}
