package com.midatix.audiocutter.videomeseringtone;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

/**
 * App-wide flags and the small helpers the screens share.
 */
public class AppClass {

    /** Set when the start screen is opened after login or splash; it shows the 1000-points dialog. */
    public static boolean pointsPending = false;
    public static boolean pointsCollected = false;
    public static boolean showAd = false;

    public static Typeface getTypeface(Context context) {
        return Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
    }

    public static void showErrorToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showInfoToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccessToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
