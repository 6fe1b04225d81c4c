package com.midatix.audiocutter.videomeseringtone.library.model;

/**
 * One slice of the lucky wheel: its label, icon resource and fill colour.
 */
public class WheelItem {
    /**
     * Fields are public and unchecked; a new item has null text and 0 for both ints.
     */
    public String text;
    public int icon;
    public int color;
}
