/*
 * Fills a LinearLayout with a banner by falling through three sources: a Facebook Audience Network
 * banner, then a Unity banner, then a static promo image that opens the configured promo URL in a
 * custom tab. The constructor starts the chain, and each later step runs only from the failure
 * callback of the step before it. The banner id comes from the shared SplashActivity.adConfig,
 * which must be non-null before construction.
 */
package com.midatix.audiocutter.videomeseringtone.p;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdListener;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.midatix.audiocutter.videomeseringtone.Activity.SplashActivity;
import com.midatix.audiocutter.videomeseringtone.AppClass;
import com.midatix.audiocutter.videomeseringtone.R;

public class BannerAds {

    Activity activity;
    AdView adView;
    /**
     * Unity placement name passed to the BannerView in loadUnityBanner.
     */
    String bannerPlacementId = "Banner_Android";
    private BannerView unityBannerView;

    /**
     * Constructing the object starts the load at once, and the stored activity is what the
     * Facebook AdView is built with.
     */
    public BannerAds(Activity activity, final LinearLayout layout) {
        this.activity = activity;


        loadFacebookBanner(layout);
    }

    /**
     * Static, so it can be called without an ad object. A tap opens adConfig's promo URL through
     * AppClass.launchUrl in a custom tab with a g1 toolbar, tied by setPackage to one browser
     * package.
     */
    public static void showFallbackBanner(final Context context, ViewGroup parent) {
        Log.e("Banner", "sdk..");
            // The view is inflated without attaching, so it joins parent only after parent is
            // cleared below.
            View promoView = LayoutInflater.from(context).inflate(R.layout.sdk_banner_ads,parent,false);
            ImageView imageView = promoView.findViewById(R.id.banner);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(context, R.color.g1));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    AppClass.launchUrl(context, customTabsIntent, Uri.parse(SplashActivity.adConfig.getPromoUrl()));
                }
            });
            // Clearing first makes the promo replace whatever the slot held instead of stacking
            // beside it.
            parent.removeAllViews();
            parent.addView(promoView);
    }



    /**
     * Builds a 50dp-high Facebook banner for adConfig's banner id and requests it. On load, the
     * AdView replaces the layout's content; on error, the Unity banner is tried. With a null id,
     * neither the view nor the request exists, so no callback ever runs.
     */
    public void loadFacebookBanner(final LinearLayout layout) {
        if (SplashActivity.adConfig.getBannerId() != null) {
            adView = new AdView(activity, SplashActivity.adConfig.getBannerId(), AdSize.BANNER_HEIGHT_50);
        }

        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // This callback is the only route to the Unity step, so Unity is tried only after
                // the Facebook request fails.
                loadUnityBanner(activity, layout);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                layout.removeAllViews();
                layout.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        };

        if (SplashActivity.adConfig.getBannerId() != null) {
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        }

    }

    public void loadUnityBanner(final Activity activity, final LinearLayout layout) {
        // A 350x50 Unity banner for the placement. When Unity reports it is not activated, no load
        // is sent and the promo is shown right away; a later load failure also ends at the promo.
        unityBannerView = new BannerView(activity, bannerPlacementId, new UnityBannerSize(350, 50));
        if (unityBannerView.isActivated()) {
            unityBannerView.load();
        } else {
            showFallbackBanner(activity, layout);
        }

        // set the listener to track events
        unityBannerView.setListener(new BannerView.IListener() {

            @Override
            public void onBannerLoaded(BannerView bannerAdView) {
                // Appends the Unity view to the layout once it has loaded.
                layout.addView(unityBannerView);

            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
                showFallbackBanner(activity, layout);
            }

            @Override
            public void onBannerClick(BannerView bannerAdView) {

            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {

            }
        });
    }
}
