/*
 * Checks the ad helpers of the p package in two setups: a fresh AdConfig with no ad ids, and one
 * with every id set but no ad delivered. With no ids, the slots get no views and FullScreenAds
 * starts the next screen at once. With ids, each slot ends up holding its local promo layout, and
 * the full-screen chain ends in FullScreenDialog, whose close button starts the next screen.
 * ShadowLooper.idleMainLooper runs the posted callbacks before each check.
 */
package com.midatix.audiocutter.videomeseringtone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.midatix.audiocutter.videomeseringtone.Activity.SplashActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.ThankyouActivity;
import com.midatix.audiocutter.videomeseringtone.p.BannerAds;
import com.midatix.audiocutter.videomeseringtone.p.FullScreenAds;
import com.midatix.audiocutter.videomeseringtone.p.FullScreenDialog;
import com.midatix.audiocutter.videomeseringtone.p.LargeNativeAds;
import com.midatix.audiocutter.videomeseringtone.p.NativeBannerAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ad slots and the full-screen ad chain, with and without ad ids. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private Activity activity;
    /**
     * The screen the full-screen chain should start once it is done; ThankyouActivity is only a
     * target and is never built.
     */
    private final Intent nextScreen = new Intent(RuntimeEnvironment.getApplication(), ThankyouActivity.class);

    @Before
    public void setUp() {
        // Each test gets an AdConfig with no ids, so setters in one test do not affect the next.
        SplashActivity.adConfig = new AdConfig(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void withoutIdsSlotsStayAsTheyAreAndFullScreenGoesStraightOn() {
        LinearLayout slot = new LinearLayout(activity);
        new LargeNativeAds(activity, slot);
        new BannerAds(activity, slot);
        ShadowLooper.idleMainLooper();
        // A large native slot and a banner slot share one layout here, and neither adds a view
        // without ids.
        assertEquals(0, slot.getChildCount());

        new FullScreenAds(activity, nextScreen);
        // Without ids the chain starts the given intent itself, with no dialog in between.
        assertEquals(nextScreen, shadowOf(activity).getNextStartedActivity());
        // After a game's claim there is no next screen: the loading dialog still closes.
        new FullScreenAds(activity, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withIdsNoAdFillsSlotsWithPromosAndEndsInTheLocalDialog() {
        AdConfig ids = SplashActivity.adConfig;
        // Every id is set, so each helper tries to load and, getting no ad, falls back to its
        // promo layout.
        ids.setFbInterstitial("i");
        ids.setFbNative("n");
        ids.setFbNativeBanner("nb");
        ids.setFbBanner("b");
        ids.setFbCustomNative("c");
        LinearLayout large = new LinearLayout(activity);
        LinearLayout small = new LinearLayout(activity);
        LinearLayout banner = new LinearLayout(activity);
        new LargeNativeAds(activity, large);
        new NativeBannerAds(activity, small);
        new BannerAds(activity, banner);
        ShadowLooper.idleMainLooper();
        // Each slot is recognised by a view id from its promo layout: native_imge for the large
        // native, banner_native for the native banner, banner for the banner.
        assertNotNull(large.findViewById(R.id.native_imge));
        assertNotNull(small.findViewById(R.id.banner_native));
        assertNotNull(banner.findViewById(R.id.banner));

        new FullScreenAds(activity, nextScreen);
        ShadowLooper.idleMainLooper();
        // Nothing starts while the local dialog is up; the next screen waits for its close button.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog last = ShadowDialog.getLatestDialog();
        assertTrue(last instanceof FullScreenDialog);
        assertTrue(last.isShowing());
        last.findViewById(R.id.btn_close).performClick();
        assertEquals(nextScreen, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void largeNativeSlotGoesByTheNativeIdAlone() {
        LinearLayout slot = new LinearLayout(activity);
        // Only the native-banner id is set, and the large slot stays empty, so that slot does not
        // go by this id.
        SplashActivity.adConfig.setFbNativeBanner("nb");
        new LargeNativeAds(activity, slot);
        ShadowLooper.idleMainLooper();
        assertEquals(0, slot.getChildCount());

        // The same, still empty slot is reused: with the native-banner id cleared, the native id
        // alone fills it with the large promo.
        SplashActivity.adConfig.setFbNativeBanner(null);
        SplashActivity.adConfig.setFbNative("n");
        new LargeNativeAds(activity, slot);
        ShadowLooper.idleMainLooper();
        assertNotNull(slot.findViewById(R.id.native_imge));
    }
}
