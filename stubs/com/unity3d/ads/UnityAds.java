// Stand-in for Unity Ads: no ad service here, no placement is ever ready, so nothing is shown and
// no listener is ever called.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public final class UnityAds {

    /** How a shown ad ended; no ad is ever shown here, so no state is ever reported. */
    public enum FinishState {
    }

    /** Why Unity Ads failed; no error is ever reported here. */
    public enum UnityAdsError {
    }

    private UnityAds() {
    }

    /**
     * Ignores its arguments; Unity Ads would start setting up for gameId.
     */
    public static void initialize(Context context, String gameId, boolean testMode) {
    }

    /** No ad ever starts or finishes, so the listener would never be called; it is not kept. */
    public static void addListener(IUnityAdsListener listener) {
    }

    /** No listener is kept, so there is none to remove. */
    public static void removeListener(IUnityAdsListener listener) {
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    /** Never ready, so there is nothing to show. */
    public static void show(Activity activity, String placementId) {
    }
}
