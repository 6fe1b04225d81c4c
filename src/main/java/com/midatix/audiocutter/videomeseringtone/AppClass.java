package com.midatix.audiocutter.videomeseringtone;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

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

    /**
     * The three toasts look the same; only the message differs.
     */
    public static void showErrorToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showInfoToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccessToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens url in customTabsIntent. Where the browser the intent is pinned to is missing or
     * disabled, the pin is dropped and another browser opens it.
     */
    public static void launchUrl(Context context, CustomTabsIntent customTabsIntent, Uri url) {
        try {
            customTabsIntent.launchUrl(context, url);
        } catch (ActivityNotFoundException e) {
            // With the package cleared, the system picks any app that can handle the url; if none
            // can, the second call throws to the caller.
            customTabsIntent.intent.setPackage(null);
            customTabsIntent.launchUrl(context, url);
        }
    }

    /** Sends request on a queue of its own, which stops once the request has finished. */
    public static void sendRequest(Context context, Request<?> request) {
        // Each call builds a new queue with its own dispatch threads, which is why the listener
        // stops it.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.addRequestEventListener((finished, event) -> {
            // Stops on the first finished request; one request per queue keeps that from cutting
            // off any other request.
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                requestQueue.stop();
            }
        });
        requestQueue.add(request);
    }
}
