// Stand-in for Facebook Audience Network's AdView (banner): no ad service here, every load with a
// listener ends in onError (no fill), and the view stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdLoadConfig.Builder buildLoadAdConfig() {
        return new AdLoadConfig.Builder();
    }

    public void loadAd(AdLoadConfig config) {
        config.postNoFill(this);
    }

    /** Without a listener there is no one to tell that no ad came, so this does nothing. */
    public void loadAd() {
    }
}
