// Stand-in for Facebook Audience Network's AdOptionsView: the ad-choices control; a plain empty
// View here, since no ad is ever loaded.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {

    /**
     * Ignores both ad arguments; the real view shows the ad's choices icon.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
