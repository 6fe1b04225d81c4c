// Stand-in for Facebook Audience Network's InterstitialAdListener: AdListener plus the
// shown/closed callbacks. Here only onError is ever called (no fill).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
