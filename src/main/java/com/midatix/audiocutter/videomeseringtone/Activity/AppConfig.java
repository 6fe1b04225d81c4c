package com.midatix.audiocutter.videomeseringtone.Activity;

/**
 * Values the servers hand out at run time. The link switches read "1" (open the link) or "0"
 * (show the in-app dialog) and stay "0" until the server's social settings say otherwise.
 */
public class AppConfig {

    /**
     * All static and shared app-wide; each screen reads whatever value was last assigned, or these
     * defaults until then.
     */
    public static String adStatus = "0";
    public static String twitterUrl = "";
    public static String twitterUrlStatus = "0";
    public static String instagramUrlStatus = "0";
    public static String linkMode = "0";
    public static String gameLinkStatus = "0";
    public static String offerLinkMode = "0";
}
