// Stand-in for Facebook Audience Network's InterstitialAd: no ad service here, every load ends in
// onError (no fill) and show() has nothing to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public AdLoadConfig.Builder buildLoadAdConfig() {
        return new AdLoadConfig.Builder();
    }

    public void loadAd(AdLoadConfig config) {
        config.postNoFill(this);
    }

    public boolean show() {
        return false;
    }

    /** Nothing is ever loaded, so there is nothing to release. */
    public void destroy() {
    }
}
