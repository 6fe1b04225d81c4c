// Stand-in for Unity Ads' UnityBannerSize: the size the app asks for. No banner is ever drawn
// here, so the size is not kept.
package com.unity3d.services.banners;

public class UnityBannerSize {

    public UnityBannerSize(int width, int height) {
    }
}
