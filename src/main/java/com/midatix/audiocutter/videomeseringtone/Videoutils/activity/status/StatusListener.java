/*
 * Callback that receives a loaded StatusResponse; StatusLoader passes null when the request fails.
 */
package com.midatix.audiocutter.videomeseringtone.Videoutils.activity.status;

import com.midatix.audiocutter.videomeseringtone.network.response.status.StatusResponse;

public interface StatusListener {

    public void onStatusLoaded(StatusResponse statusResponse);
}
