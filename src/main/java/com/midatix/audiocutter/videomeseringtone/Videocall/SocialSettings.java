/*
 * Gson fills the private fields by reflection using the SerializedName keys, so a Java field can
 * be renamed freely but each key must match the server's JSON. A key missing from the answer
 * leaves its field null, so getSettings and each getter can return null.
 */
package com.midatix.audiocutter.videomeseringtone.Videocall;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The social-settings answer: {"settings":[{"twitter_url":..., "twitter_url_status":...,
 * "instagram_url_status":...}]}.
 */
public class SocialSettings {

    @SerializedName("settings")
    private ArrayList<SocialSetting> settings;

    public ArrayList<SocialSetting> getSettings() {
        return settings;
    }

    /**
     * Static, so Gson can create it without an outer SocialSettings instance.
     */
    public static class SocialSetting {

        @SerializedName("twitter_url")
        private String twitterUrl;
        @SerializedName("twitter_url_status")
        private String twitterUrlStatus;
        @SerializedName("instagram_url_status")
        private String instagramUrlStatus;

        public String getTwitterUrl() {
            return twitterUrl;
        }

        public String getTwitterUrlStatus() {
            return twitterUrlStatus;
        }

        public String getInstagramUrlStatus() {
            return instagramUrlStatus;
        }
    }
}
