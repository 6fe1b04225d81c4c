/*
 * Fills a LinearLayout with a Facebook native ad drawn by the SDK's 300-high template. If the
 * request fails, it shows a static promo image instead, and a tap on that image opens adConfig's
 * promo URL in a custom tab. Loading starts in the constructor, and the listener writes into the
 * layout passed to it. There is no second ad network here, so an error goes straight to the promo.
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
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.midatix.audiocutter.videomeseringtone.Activity.SplashActivity;
import com.midatix.audiocutter.videomeseringtone.AppClass;
import com.midatix.audiocutter.videomeseringtone.R;

public class LargeNativeAds {

    Activity activity;
    NativeAd nativeAd;

    /**
     * Construction starts the native ad request for the given layout immediately.
     */
    public LargeNativeAds(Activity activity, LinearLayout nativeAdLayout) {
        this.activity = activity;
        loadNativeAd(activity, nativeAdLayout);
    }

    /**
     * Static, so it works without an instance. It replaces all of parent's children with the
     * sdk_large_native_ads layout, and its image opens the promo URL through AppClass.launchUrl in
     * a colorPrimary custom tab tied to one browser package.
     */
    public static void showFallbackLargeNative(final Context context, ViewGroup parent) {
        View promoView = LayoutInflater.from(context).inflate(R.layout.sdk_large_native_ads, parent, false);
        ImageView imageView = promoView.findViewById(R.id.native_imge);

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
        // Clearing before adding leaves exactly one promo view in the slot.
        parent.removeAllViews();
        parent.addView(promoView);
    }

    public void loadNativeAd(final Activity activity, final LinearLayout layout) {

        this.activity = activity;

        // With a null native id no ad is built and no request is sent, so the layout keeps
        // whatever it already holds.
        if (SplashActivity.adConfig.getNativeId() != null) {
            nativeAd = new NativeAd(activity,SplashActivity.adConfig.getNativeId());
        }

        // Registers the device id held in the fbaddtestdevice string resource as a test device for
        // the request.
        AdSettings.addTestDevice(activity.getResources().getString(R.string.fbaddtestdevice));

        // Create a listener instance
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed request swaps the slot's content for the promo.
                showFallbackLargeNative(activity, layout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The nativeAd field is the object loadAd ran on, so it is loaded when this
                // callback fires. Its view replaces the layout's content.
                View adView = NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_300);
                layout.removeAllViews();
                layout.addView(adView);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        };

        if (SplashActivity.adConfig.getNativeId() != null) {
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }
    }
}
