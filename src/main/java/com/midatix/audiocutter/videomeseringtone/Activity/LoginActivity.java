/*
 * Collects an email address through a dialog, then on login stores it and resets the game counters
 * and referral fields in PrefsManager before moving on to StartScreenActivity. onCreate starts
 * Unity Ads when a game id is configured, fills an ad slot and registers the activity as the click
 * listener for the login button and the email row. Tapping the email row opens showEmailDialog,
 * which checks the input and writes it into emailView. The login button then reads emailView, so
 * the dialog has to fill it first or login is refused.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.UnityAds;
import com.midatix.audiocutter.videomeseringtone.AppClass;
import com.midatix.audiocutter.videomeseringtone.PrefsManager;
import com.midatix.audiocutter.videomeseringtone.R;
import com.midatix.audiocutter.videomeseringtone.p.FullScreenAds;
import com.midatix.audiocutter.videomeseringtone.p.LargeNativeAds;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView loginButton;
    PrefsManager prefs;
    TextView emailView;
    LinearLayout emailLayout;
    Animation clickAnimation;
    public Dialog emailDialog;

    /**
     * Passed to UnityAds.initialize as its test-mode flag; nothing in this class changes it.
     */
    private Boolean testMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Unity is set up only when the splash config supplied a game id; a null id skips it.
        if (SplashActivity.adConfig.getUnityGameId() != null) {
            UnityAds.initialize(this, SplashActivity.adConfig.getUnityGameId(), testMode);
        }

        LinearLayout nativeAd = findViewById(R.id.ad_view);
        new LargeNativeAds(this, nativeAd);


        clickAnimation = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.viewclick);
        prefs = new PrefsManager(LoginActivity.this);
        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        emailView = findViewById(R.id.atv_email);
        emailLayout = findViewById(R.id.ll_email);
        emailLayout.setOnClickListener(this);

    }

    private void showEmailDialog(){
        // Each tap on the email row builds a new dialog with a new ad and an empty EditText;
        // emailDialog holds the latest one so the listeners can dismiss it.
        emailDialog = new Dialog(LoginActivity.this, R.style.TransparentBackground);
        emailDialog.setContentView(R.layout.enter_email_dialog);

        TextView activationButton = emailDialog.findViewById(R.id.btn_ok);

        LinearLayout nativeAd = emailDialog.findViewById(R.id.ad_view);
        new LargeNativeAds(LoginActivity.this, nativeAd);
        TextView cancelButton = emailDialog.findViewById(R.id.btn_cancel);
        EditText editText = emailDialog.findViewById(R.id.et_enter_email);
        if (!editText.getText().toString().isEmpty()) {
            editText.setText(editText.getText().toString());
        }

        activationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(editText.getText().toString().isEmpty()) {
                    AppClass.showInfoToast(LoginActivity.this, "Please Enter Email.");
                }
                else if (!isValidEmail(editText.getText().toString())) {
                    AppClass.showErrorToast(LoginActivity.this, "Enter Valid Email Id.");
                }
                else {
                    emailView.setText(editText.getText().toString());
                    emailDialog.dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailDialog.dismiss();
            }
        });

        emailDialog.show();

    }

    public boolean isValidEmail(String target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    public void goToStartScreen(){
            openStartScreen();

    }

    /**
     * Sets AppClass.pointsPending and hands the intent to FullScreenAds; this method never calls
     * startActivity itself.
     */
    public void openStartScreen(){
                Intent startIntent = new Intent(LoginActivity.this, StartScreenActivity.class);
                AppClass.pointsPending = true;
                new FullScreenAds(this, startIntent);


    }

    @Override
    public void onClick(View view) {
        // The animation plays on the tapped view before the id check, for both handled ids.
        view.startAnimation(clickAnimation);
        int id = view.getId();
        if (id == R.id.btn_login) {
            // Only emptiness is checked here; the format is checked only in the dialog.
            if(emailView.getText().toString().isEmpty()){
                AppClass.showErrorToast(LoginActivity.this,"Please Enter Email Address.");
            }
            else {
                prefs.putString("email_id", emailView.getText().toString());
                // Every login resets the four play counters to 5, the check-in day to 0 and the
                // previous check-in date to empty, even when the same email logs in again.
                prefs.putInt("spin_left", 5);
                prefs.putInt("scratch_left", 5);
                prefs.putInt("flip_left", 5);
                prefs.putInt("slot_left", 5);
                prefs.putInt("check_in_day", 0);
                prefs.putString("previous_check_in_date", "");
                // This is the code InviteActivity later shows and copies; referral_already_code is
                // set to false along with it.
                prefs.putString("referral_code", "MYPROMOCARD");
                prefs.putBoolean("referral_already_code", false);
                goToStartScreen();
            }
        } else if (id == R.id.ll_email) {
            showEmailDialog();
        }
    }
}
