// Stand-in for Facebook Audience Network's AdSettings: there is no ad service to tell about test
// devices, so addTestDevice does nothing.
package com.facebook.ads;

public class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
