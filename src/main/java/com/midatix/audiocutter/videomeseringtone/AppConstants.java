package com.midatix.audiocutter.videomeseringtone;

/**
 * Store page address; callers append the package name.
 */
public class AppConstants {

    /**
     * Ends with "id=", so only the package name may follow, e.g. STORE_URL + getPackageName().
     */
    public static final String STORE_URL = "https://play.google.com/store/apps/details?id=";
    public static final String storeUrlPrefix = STORE_URL;
}
