package com.midatix.audiocutter.videomeseringtone.Videocall;

/**
 * One entry of the random video call list: the address of a video.
 */
public class UrlHolder {

    /**
     * null until setUrl is called.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
