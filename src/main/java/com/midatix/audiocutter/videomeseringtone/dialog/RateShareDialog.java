/*
 * Shows two full-screen, non-cancelable prompts built from the same user_share_dialog layout, one
 * asking the user to rate the app and one asking them to share it. Each show method fills the
 * icon, title and button labels, loads a large native ad into the layout's native_container, and
 * wires the confirm card to dismiss and then call openStoreListing or shareApp. The Cancel card
 * only dismisses. The store address and share text are both built from the package name passed to
 * those two helpers.
 */
package com.midatix.audiocutter.videomeseringtone.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.midatix.audiocutter.videomeseringtone.R;
import com.midatix.audiocutter.videomeseringtone.p.LargeNativeAds;

public class RateShareDialog {

    public static void showRateDialog(Context context) {

        final Dialog dialog = new Dialog(context, R.style.NewDialog);
        dialog.setContentView(R.layout.user_share_dialog);
        // Makes the dialog window fill the screen in both width and height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Back presses and outside taps do not close it, so the two cards are the only way out.
        dialog.setCancelable(false);
        ImageView img = dialog.findViewById(R.id.image_icon);

        CardView cardopen = dialog.findViewById(R.id.cardopen);
        CardView cardclose = dialog.findViewById(R.id.cardclose);
        ((TextView) dialog.findViewById(R.id.no)).setText("Cancel");
        ((TextView) dialog.findViewById(R.id.yes)).setText("Rate");
        img.setImageResource(R.drawable.logo);
        TextView txtDescription = dialog.findViewById(R.id.dialog_title);
        txtDescription.setText("If you like our App, Would you like to rate this app ?");

        LinearLayout nativeContainer = dialog.findViewById(R.id.native_container);
        // The cast means context must be an Activity; any other Context throws ClassCastException
        // here, before the dialog is shown.
        new LargeNativeAds((Activity) context, nativeContainer);

        cardopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first, so the dialog is already gone when the store page opens.
                dialog.dismiss();
                RateShareDialog.openStoreListing(context, "com.midatix.audiocutter.videomeseringtone");
            }
        });

        cardclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    public static void showShareDialog(Context context) {

        final Dialog dialog = new Dialog(context, R.style.NewDialog);
        dialog.setContentView(R.layout.user_share_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        ImageView img = dialog.findViewById(R.id.image_icon);

        CardView cardopen = dialog.findViewById(R.id.cardopen);
        CardView cardclose = dialog.findViewById(R.id.cardclose);
        TextView txtDescription = dialog.findViewById(R.id.dialog_title);
        img.setImageResource(R.drawable.logo);
        ((TextView) dialog.findViewById(R.id.no)).setText("Cancel");
        ((TextView) dialog.findViewById(R.id.yes)).setText("Share");
        txtDescription.setText("If you like our App, please share this app");
        LinearLayout nativeContainer = dialog.findViewById(R.id.native_container);
        new LargeNativeAds((Activity) context, nativeContainer);

        cardopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                RateShareDialog.shareApp(context, "com.midatix.audiocutter.videomeseringtone");
            }
        });

        cardclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    public static void openStoreListing(Context context, String packageName) {
        // Opens the store details address with the package name appended as id, using ACTION_VIEW;
        // startActivity is not guarded, so if no app can view it the call throws
        // ActivityNotFoundException.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/apps/details?id=" + packageName));
        context.startActivity(browserIntent);
    }

    public static void shareApp(Context context, String packageName) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: " + Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        // Uses the same EXTRA_TEXT key as the line above, so this text replaces the first one and
        // is the only message sent; it names the app from R.string.app_name.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey!\n Try this small but powerful application '" + context.getResources().getString(R.string.app_name) + "' at\n https://play.google.com/store/apps/details?id=" + packageName);
        // The plain text type lets any app that accepts text/plain ACTION_SEND receive the
        // message.
        sharingIntent.setType("text/plain");
        context.startActivity(sharingIntent);
    }

}
