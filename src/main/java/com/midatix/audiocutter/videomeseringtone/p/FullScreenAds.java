/*
 * Shows one full-screen ad and then moves on to a pending Intent, falling through several sources.
 * The constructor shows a cancelable loading dialog and requests a Facebook interstitial. If that
 * fails, a Facebook native ad is loaded and shown in a full-screen dialog 1.5 s later. If that
 * fails too, a Unity interstitial is shown when ready, and otherwise a FullScreenDialog promo.
 * activity and pendingIntent are static and overwritten by each new instance. Each close or finish
 * callback starts pendingIntent only if it is non-null and then nulls it, so one intent is not
 * started twice by these callbacks.
 */
package com.midatix.audiocutter.videomeseringtone.p;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.midatix.audiocutter.videomeseringtone.Activity.SplashActivity;
import com.midatix.audiocutter.videomeseringtone.R;

import java.util.ArrayList;
import java.util.List;

public class FullScreenAds {

    /**
     * Static, so showFullScreenDialog and every listener read it. A newer FullScreenAds replaces
     * it, and callbacks still pending from an older instance then use the newer activity.
     */
    static Activity activity;
    private InterstitialAd interstitialAd;
    private String interstitialPlacementId = "Interstitial_Android";
    /**
     * Intent to start once the ad flow ends; null means nothing is left to start.
     */
    static Intent pendingIntent = null;
    /**
     * Shown from construction until an ad is shown or a step gives up. Each step dismisses it
     * before handing over to the next source.
     */
    Dialog loadingDialog;
    NativeAd nativeAd;
    NativeAdLayout nativeAdContainer;
    LinearLayout adLayout;
    ImageView closeButton;


    /**
     * The loading dialog is shown before the request so the user sees it while the interstitial is
     * in flight.
     */
    public FullScreenAds(Activity activity, Intent intent) {
        FullScreenAds.activity = activity;
        pendingIntent = intent;

        loadingDialog = new Dialog(activity, R.style.creativeDialogTheme);
        loadingDialog.setContentView(R.layout.showads);
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        loadInterstitialAd(activity);
    }

    /**
     * Last resort when no ad can be shown. Outside taps are ignored and the close control is
     * visible; closing dismisses the dialog and then starts pendingIntent if it is still set.
     */
    public static void showFullScreenDialog() {

        final FullScreenDialog promoDialog = new FullScreenDialog(activity, R.style.interstitial_full_screen_theme);
        promoDialog.setCanceledOnTouchOutside(false);
        promoDialog.setCloseVisible(true);
        promoDialog.setActionListener(new FullScreenDialog.ActionListener() {
        });
        promoDialog.setCloseListener(new FullScreenDialog.CloseListener() {
            @Override
            public void onClose() {
                promoDialog.dismiss();
                if (pendingIntent != null) {
                    activity.startActivity(pendingIntent);
                    pendingIntent = null;
                }
            }
        });

        promoDialog.show();
    }

    //Facebook native ads work

    private void populateNativeAdView(NativeAd nativeAd, final Dialog dialog) {
        // Fills facebook_ad_view inside the dialog's native_ad_container with the ad's texts, then
        // registers the layout for interaction. Unregistering first drops any earlier view
        // registration for this ad before the new one is made.
        nativeAd.unregisterView();

        nativeAdContainer = dialog.findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without attaching, then added explicitly to the container.
        adLayout = (LinearLayout) inflater.inflate(R.layout.facebook_ad_view, nativeAdContainer, false);
        nativeAdContainer.addView(adLayout);

        closeButton = adLayout.findViewById(R.id.close);
        // The close control dismisses the full-screen dialog and then starts pendingIntent once.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (pendingIntent != null) {
                    activity.startActivity(pendingIntent);
                    pendingIntent = null;
                }
            }
        });

        LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        // The ad-choices container is cleared before the AdOptionsView is placed at index 0, so
        // only one options view is shown.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and call-to-action are passed as clickable; the media and icon views go
        // to registerViewForInteraction as separate arguments.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(adLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Does nothing unless the native ad exists and reports loaded.
     */
    private void showFullScreenNativeAd(Activity activity) {
        if (nativeAd == null || !nativeAd.isAdLoaded()) {
            return;
        }

        final Dialog fullScreenDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        fullScreenDialog.setContentView(R.layout.fullscreen_ad);

        // The dialog is populated before it is shown so it never appears empty.
        populateNativeAdView(nativeAd, fullScreenDialog);

        Handler handler = new Handler();
        // The Handler posts to the calling thread's looper. Example: if the ad loads at time t,
        // the loading dialog stays up until t+1500 ms, then the native dialog replaces it.
        handler.postDelayed(new Runnable() {
            public void run() {
                loadingDialog.dismiss();

                fullScreenDialog.show();

                // Back dismisses the ad dialog and starts pendingIntent. Returning false leaves
                // the key unconsumed, so the dialog's own handling still runs.
                fullScreenDialog.setOnKeyListener(new Dialog.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            if (pendingIntent != null) {
                                activity.startActivity(pendingIntent);
                                pendingIntent = null;
                            }
                        }
                        return false;
                    }
                });
            }
        }, 1500);
    }

    /**
     * Second step of the chain. onAdLoaded hands over to showFullScreenNativeAd; onError dismisses
     * the loading dialog and falls to showUnityAd. A null full-screen native id leaves nativeAd
     * unbuilt and sends no request.
     */
    public void loadNativeAd(final Activity activity) {


        if (SplashActivity.adConfig.getFullScreenNativeId() != null) {
            nativeAd = new NativeAd(activity, SplashActivity.adConfig.getFullScreenNativeId());
        }

        // Registers the device id held in the fbaddtestdevice string resource as an Audience
        // Network test device before the request.
        AdSettings.addTestDevice(activity.getResources().getString(R.string.fbaddtestdevice));

        // Create a listener instance
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad finished loading
                Log.d("FullScreenClass", "Native ad is loaded and ready to be displayed!");
                showFullScreenNativeAd(activity);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("FullScreenClass", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("FullScreenClass", "Native ad impression logged!");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("FullScreenClass", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                loadingDialog.dismiss();
                Log.e("FullScreenClass", "Native ad failed to load: " + adError.getErrorMessage());
                // From here the Unity interstitial or the promo dialog decides the ending.
                showUnityAd(activity);
            }

        };

        if (SplashActivity.adConfig.getFullScreenNativeId() != null) {
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }
    }


    //Facebook Interstitial Full Screen

    public void loadInterstitialAd(final Activity activity) {


        // First step. Without an interstitial id, the Facebook step is skipped: the loading dialog
        // closes and pendingIntent is started directly.
        if (SplashActivity.adConfig.getInterstitialId() != null) {
            interstitialAd = new InterstitialAd(activity,SplashActivity.adConfig.getInterstitialId());
        } else {
            loadingDialog.dismiss();
            if (pendingIntent != null) {
                activity.startActivity(pendingIntent);
                pendingIntent = null;
                return;
            }
        }

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("FullScreenClass", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("FullScreenClass", "Interstitial ad dismissed.");
                // The pending screen is started before the interstitial object is destroyed.
                if (pendingIntent != null) {
                    activity.startActivity(pendingIntent);
                    pendingIntent = null;
                }
                interstitialAd.destroy();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FullScreenClass", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // The failed interstitial is released before falling back to the native ad.
                interstitialAd.destroy();
                loadNativeAd(activity);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("FullScreenClass", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                loadingDialog.dismiss();
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("FullScreenClass", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("FullScreenClass", "Interstitial ad impression logged!");
            }
        };

        // The request is sent only when an interstitial object was built above.
        if (SplashActivity.adConfig.getInterstitialId() != null) {
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }

    }

    /**
     * Third step. The loading dialog is dismissed first, because either the Unity ad or the promo
     * dialog takes the screen next.
     */
    public void showUnityAd(Activity activity) {
        loadingDialog.dismiss();

        if (UnityAds.isReady(interstitialPlacementId)) {
            // A listener for this ad alone, which removes itself when the ad ends or fails.
            UnityAds.addListener(new UnityAdsListener());
            UnityAds.show(activity, interstitialPlacementId);
        } else {
            showFullScreenDialog();
        }
    }

    /**
     * Inner class, so it can reach the static pendingIntent and activity. Finish and error both
     * detach the listener and start pendingIntent, whatever the finish state.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            UnityAds.removeListener(this);
            if (pendingIntent != null) {
                activity.startActivity(pendingIntent);
                pendingIntent = null;
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            UnityAds.removeListener(this);
            if (pendingIntent != null) {
                activity.startActivity(pendingIntent);
                pendingIntent = null;
            }
        }
    }
}
