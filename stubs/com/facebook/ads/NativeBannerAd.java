// Stand-in for Facebook Audience Network's NativeBannerAd: no ad service here, every load ends in
// onError (no fill).
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd implements Ad {

    public NativeBannerAd(Context context, String placementId) {
    }

    public AdLoadConfig.Builder buildLoadAdConfig() {
        return new AdLoadConfig.Builder();
    }

    public void loadAd(AdLoadConfig config) {
        config.postNoFill(this);
    }
}
