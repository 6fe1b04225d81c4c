// Stand-in for Unity Ads' BannerErrorInfo: the type a failed banner reports. No banner is ever
// requested here, so none is ever made.
package com.unity3d.services.banners;

public class BannerErrorInfo {
}
