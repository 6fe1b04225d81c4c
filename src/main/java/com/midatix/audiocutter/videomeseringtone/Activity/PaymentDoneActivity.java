/*
 * Shows the screen reached after a redemption, with a rate-us button and a button that closes the
 * screen. The rate dialog is built once in onCreate and reused. rateApp builds a store URL and
 * hands it to showRateDialog, which wires the dialog's two buttons and shows it. Closing the
 * screen always goes through onBackPressed, which finishes the activity.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.midatix.audiocutter.videomeseringtone.AppClass;
import com.midatix.audiocutter.videomeseringtone.AppConstants;
import com.midatix.audiocutter.videomeseringtone.R;

public class PaymentDoneActivity extends AppCompatActivity implements View.OnClickListener {

    TextView rateUsButton, winMoreButton;
    Dialog rateDialog;

    /**
     * Needs rateDialog from onCreate. Listeners are set again on each call and replace the earlier
     * ones, so repeated calls do not stack handlers.
     */
    public void showRateDialog(final String storeUrl) {
        TextView rate = this.rateDialog.findViewById(R.id.btn_rate_now);
        TextView cancel = this.rateDialog.findViewById(R.id.btn_cancel);
        rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // If no installed app can view the URL, the exception is only printed and the
                // dialog is still dismissed below.
                try {
                    PaymentDoneActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                PaymentDoneActivity.this.rateDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                rateDialog.dismiss();
            }
        });
        rateDialog.show();
    }

    public void rateApp() {
        try {
            // The URL is AppConstants.storeUrlPrefix followed by this app's package name. Any
            // exception while building it or showing the dialog is printed, and nothing is shown.
            String storeUrl = AppConstants.storeUrlPrefix + getPackageName();
            showRateDialog(storeUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes without calling super, so the back key and the win-more button end this screen the
     * same way.
     */
    public void onBackPressed() {
        finish();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_rate_us) {
            rateApp();
        } else if (id == R.id.btn_win_more_money) {
            onBackPressed();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_done);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rateUsButton = findViewById(R.id.btn_rate_us);
        rateUsButton.setOnClickListener(this);
        rateUsButton.setTypeface(AppClass.getTypeface(this));
        winMoreButton = findViewById(R.id.btn_win_more_money);
        winMoreButton.setOnClickListener(this);
        winMoreButton.setTypeface(AppClass.getTypeface(this));
        // Created once per activity instance and reused by every showRateDialog call. Its window
        // is sized to full width and to the height of its content.
        this.rateDialog = new Dialog(this, R.style.TransparentBackground);
        this.rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.rateDialog.setContentView(R.layout.rate_dialog);
        this.rateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open dialog from outliving its activity's window.
        rateDialog.dismiss();
    }

}
