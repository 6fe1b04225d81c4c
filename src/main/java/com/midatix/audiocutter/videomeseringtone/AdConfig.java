/*
 * Wraps the "ad_config" preference file for the ids and the string resources for the links. Each
 * setter writes one key; only the five Facebook keys have getters here. The link getters with
 * several names each lead to either the quiz or the game resource, so callers get the same value
 * whichever name they use.
 */
package com.midatix.audiocutter.videomeseringtone;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ad ids and links. SplashActivity stores the ids the server answers; the ad classes read them
 * back and skip the network when one was never stored (null). The links come from the settings
 * in res/values; a blank one reads as null.
 */
public class AdConfig {

    private final Context context;
    private final SharedPreferences preferences;

    public AdConfig(Context context) {
        // Keeping the application context means this object never holds on to the calling
        // activity.
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        // apply writes to disk in the background; a read right after already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    private String setting(int resId) {
        String value = context.getString(resId);
        // A value of only spaces returns null, but a non-blank value is returned untrimmed.
        return value.trim().isEmpty() ? null : value;
    }

    public void setAppName(String value) { put("app_name", value); }
    public void setFbAppId(String value) { put("fb_app_id", value); }
    public void setFbInterstitial(String value) { put("fb_interstitial", value); }
    public void setFbNative(String value) { put("fb_native", value); }
    public void setFbNativeBanner(String value) { put("fb_native_banner", value); }
    public void setFbBanner(String value) { put("fb_banner", value); }
    public void setFbCustomNative(String value) { put("fb_custom_native", value); }
    public void setAdmobAppId(String value) { put("admob_app_id", value); }
    public void setAdmobNative(String value) { put("admob_native", value); }
    public void setAdmobInterstitial(String value) { put("admob_interstitial", value); }
    public void setAdmobBanner(String value) { put("admob_banner", value); }
    public void setAdStatus(String value) { put("ad_status", value); }
    public void setStartappId(String value) { put("startapp_id", value); }

    /**
     * The getter names drop the "fb" prefix but read the fb_ keys that the setters write.
     */
    public String getInterstitialId() { return preferences.getString("fb_interstitial", null); }
    public String getNativeId() { return preferences.getString("fb_native", null); }
    public String getNativeBannerId() { return preferences.getString("fb_native_banner", null); }
    public String getBannerId() { return preferences.getString("fb_banner", null); }
    /**
     * Reads the fb_custom_native key written by setFbCustomNative.
     */
    public String getFullScreenNativeId() { return preferences.getString("fb_custom_native", null); }

    public String getUnityGameId() { return setting(R.string.unity_game_id); }
    public String getPromoUrl() { return setting(R.string.promo_url); }

    /**
     * The next four getters are other names for this one, so changing quiz_url changes all five.
     */
    public String getQuizUrl() { return setting(R.string.quiz_url); }
    public String getQurekaUrl() { return getQuizUrl(); }
    public String getPrimaryLink() { return getQuizUrl(); }
    public String getFirstLink() { return getQuizUrl(); }
    public String getPrimaryUrl() { return getQuizUrl(); }

    /**
     * Likewise, the five getters below return this getter's value.
     */
    public String getGameUrl() { return setting(R.string.game_url); }
    public String getGamezopUrl() { return getGameUrl(); }
    public String getGameZopUrl() { return getGameUrl(); }
    public String getSecondaryLink() { return getGameUrl(); }
    public String getSecondLink() { return getGameUrl(); }
    public String getSecondaryUrl() { return getGameUrl(); }
}
