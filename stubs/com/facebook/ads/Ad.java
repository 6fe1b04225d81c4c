// Stand-in for Facebook Audience Network's Ad: the type every ad callback names. No ad service
// here, so nothing beyond the type is needed.
package com.facebook.ads;

public interface Ad {
}
