/*
 * Static lists that start empty and are shared by every screen for the life of the process.
 */
package com.midatix.audiocutter.videomeseringtone;

import java.util.ArrayList;

/**
 * What SplashActivity's two fetches answered.
 */
public class AppRegistry {

    public static ArrayList<AppInfo> appList = new ArrayList<>();
    public static ArrayList<AdItem> adList = new ArrayList<>();
}
