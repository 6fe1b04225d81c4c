// Stand-in for Facebook Audience Network's NativeAdListener: AdListener plus the media callback.
// Here only onError is ever called (no fill).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
