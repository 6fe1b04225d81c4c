/*
 * Fills a LinearLayout by falling through a Facebook native banner rendered 120 high, then a
 * 350x50 Unity banner, then a static promo image that opens adConfig's promo URL. The layout is
 * emptied as soon as loading starts. Each later step runs only from the failure callback of the
 * step before it. The constructor triggers the whole chain.
 */
package com.midatix.audiocutter.videomeseringtone.p;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.midatix.audiocutter.videomeseringtone.Activity.SplashActivity;
import com.midatix.audiocutter.videomeseringtone.AppClass;
import com.midatix.audiocutter.videomeseringtone.R;

public class NativeBannerAds {

    Activity activity;
    NativeBannerAd nativeBannerAd;
    private BannerView unityBannerView;
    /**
     * Unity placement name passed to the BannerView in loadUnityBanner.
     */
    String bannerPlacementId = "Banner_Android";

    /**
     * Construction starts the native banner request for the given layout immediately.
     */
    public NativeBannerAds(Activity activity, final LinearLayout layout) {
        this.activity = activity;

        loadNativeBannerAd(activity, layout);

    }

    /**
     * Static, so it works without an instance. It replaces parent's children with
     * sdk_small_native_ads, and its image opens the promo URL in a colorPrimary custom tab tied to
     * one browser package.
     */
    public static void showFallbackNativeBanner(final Context context, ViewGroup parent) {
        View promoView = LayoutInflater.from(context).inflate(R.layout.sdk_small_native_ads, parent, false);
        ImageView imageView = promoView.findViewById(R.id.banner_native);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                AppClass.launchUrl(context, customTabsIntent, Uri.parse(SplashActivity.adConfig.getPromoUrl()));
            }
        });
        parent.removeAllViews();
        parent.addView(promoView);
    }

    public void loadNativeBannerAd(final Activity activity, final LinearLayout layout) {
        // The slot is emptied before the request, so it stays blank while loading. With a null
        // native banner id, no request is sent and it stays blank.
        layout.removeAllViews();

        if (SplashActivity.adConfig.getNativeBannerId() != null) {
            nativeBannerAd = new NativeBannerAd(activity,SplashActivity.adConfig.getNativeBannerId());
        }

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                // Render a native banner ad View

                View adView = NativeBannerAdView.render(activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                // The rendered view replaces anything added to the slot since loading began.
                layout.removeAllViews();
                layout.addView(adView);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Only a failed Facebook request leads to the Unity banner.
                loadUnityBanner(activity, layout);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };

        // Request an ad
        if (SplashActivity.adConfig.getNativeBannerId() != null) {
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }
    }

    public void loadUnityBanner(final Activity activity, final LinearLayout layout) {

        // When Unity reports it is not activated, no load is sent and the promo fills the slot at
        // once.
        unityBannerView = new BannerView(activity, bannerPlacementId, new UnityBannerSize(350, 50));
        if (unityBannerView.isActivated()){
            unityBannerView.load();
        }else {
            showFallbackNativeBanner(activity, layout);
        }
        unityBannerView.setListener(new BannerView.IListener() {

            @Override
            public void onBannerLoaded(BannerView bannerAdView) {
                // Appends the loaded Unity view to the layout.
                layout.addView(unityBannerView);

            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
                // A Unity load failure ends the chain with the promo.
                showFallbackNativeBanner(activity, layout);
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
