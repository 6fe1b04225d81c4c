// Stand-in for Facebook Audience Network's load configuration: carries the listener given to the
// builder. No ad service here, so the load it is handed to always answers onError (no fill).
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdLoadConfig {

    private final AdListener listener;

    AdLoadConfig(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers the load the way a service with no ad to give does: later, on the main thread,
     * through the listener's onError.
     */
    void postNoFill(final Ad ad) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ad, new AdError("No fill: no ad service is available"));
            }
        });
    }

    public static class Builder {

        private AdListener listener;

        Builder() {
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoadConfig build() {
            return new AdLoadConfig(listener);
        }
    }
}
