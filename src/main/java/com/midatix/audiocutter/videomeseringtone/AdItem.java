/*
 * A plain holder whose thirteen public fields mirror the AdConfig setters, one field per setter.
 * The constructor takes them in declaration order, so a caller passing positional strings must
 * keep that order; all are strings, so a swapped pair still compiles.
 */
package com.midatix.audiocutter.videomeseringtone;

/**
 * One row of the ad-config answer, as SplashActivity reads it.
 */
public class AdItem {

    public String appName, fbAppId, fbInterstitial, fbNative, fbNativeBanner, fbBanner, fbCustomNative,
            admobAppId, admobNative, admobInterstitial, admobBanner, adStatus, startappId;

    public AdItem(String appName, String fbAppId, String fbInterstitial, String fbNative, String fbNativeBanner,
                  String fbBanner, String fbCustomNative, String admobAppId, String admobNative,
                  String admobInterstitial, String admobBanner, String adStatus, String startappId) {
        this.appName = appName;
        this.fbAppId = fbAppId;
        this.fbInterstitial = fbInterstitial;
        this.fbNative = fbNative;
        this.fbNativeBanner = fbNativeBanner;
        this.fbBanner = fbBanner;
        this.fbCustomNative = fbCustomNative;
        this.admobAppId = admobAppId;
        this.admobNative = admobNative;
        this.admobInterstitial = admobInterstitial;
        this.admobBanner = admobBanner;
        this.adStatus = adStatus;
        this.startappId = startappId;
    }
}
