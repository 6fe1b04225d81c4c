// Stand-in for Facebook Audience Network's AdListener: the callbacks every ad load reports to.
// Here only onError is ever called (no fill).
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
