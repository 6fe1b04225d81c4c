// Stand-in for Unity Ads' BannerView: no ad service here, the banner is never activated, so load
// does nothing and the listener is never called.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    public interface IListener {

        void onBannerLoaded(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerClick(BannerView bannerAdView);

        void onBannerLeftApplication(BannerView bannerView);
    }

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public boolean isActivated() {
        return false;
    }

    /** Not activated, so no request is made. */
    public void load() {
    }

    /** Nothing ever loads or fails, so the listener would never be called; it is not kept. */
    public void setListener(IListener listener) {
    }
}
