/*
 * A thin wrapper over the "app_prefs" preference file. Every PrefsManager opens the same file, so
 * values put through one instance are read through any other. Each put writes with apply, which
 * updates memory at once and disk in the background.
 */
package com.midatix.audiocutter.videomeseringtone;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file: points, game counters, cooldown times, check-in progress and the
 * login values.
 */
public class PrefsManager {

    private final SharedPreferences preferences;

    public PrefsManager(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns defaultValue when the key was never written.
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
