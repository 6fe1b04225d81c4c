/*
 * Holds one app's seven text fields, all public. The constructor takes them in declaration order;
 * setBanner is the only setter, though the fields can also be written directly.
 */
package com.midatix.audiocutter.videomeseringtone;

/**
 * One app of the app-list answer, as SplashActivity reads it.
 */
public class AppInfo {

    public String id, name, packageName, logo, banner, storeLink, description;

    public AppInfo(String id, String name, String packageName, String logo, String banner, String storeLink,
                   String description) {
        this.id = id;
        this.name = name;
        this.packageName = packageName;
        this.logo = logo;
        this.banner = banner;
        this.storeLink = storeLink;
        this.description = description;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
