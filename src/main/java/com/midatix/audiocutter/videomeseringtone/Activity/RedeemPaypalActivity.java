/*
 * Builds the tier buttons in code from MONEY_TIERS, so adding a tier means adding a number there.
 * Each button carries its amount as a view tag, and one shared onClick reads it back after
 * checking the account field.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.midatix.audiocutter.videomeseringtone.AppClass;
import com.midatix.audiocutter.videomeseringtone.R;
import com.midatix.audiocutter.videomeseringtone.p.FullScreenAds;

/**
 * Shows the gift picked on RedeemFirstActivity ("is_from"), an account field and one tile per
 * money tier that RedeemProcessActivity.deductPoints knows. A tile opens RedeemProcessActivity
 * with its "money" once the account is filled in.
 */
public class RedeemPaypalActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Amounts shown on the buttons and passed on as "money", listed in ascending order.
     */
    static final int[] MONEY_TIERS = {350, 800, 1350, 1600, 2150, 2600, 5000, 7500, 10000, 20000};

    EditText accountInput;

    public void onClick(View view) {
        // trim makes a field holding only spaces count as empty, so no screen opens.
        if (this.accountInput.getText().toString().trim().isEmpty()) {
            AppClass.showErrorToast(this, "Enter your email or number");
            return;
        }
        Intent intent = new Intent(this, RedeemProcessActivity.class);
        // The tag was set from an int and so holds an Integer; the cast unboxes it.
        intent.putExtra("money", (int) view.getTag());
        new FullScreenAds(this, intent);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_paypal);
        ((TextView) findViewById(R.id.atv_gift_name)).setText(getIntent().getStringExtra("is_from").replace('_', ' '));
        this.accountInput = (EditText) findViewById(R.id.et_account);
        LinearLayout tierList = (LinearLayout) findViewById(R.id.ll_money_tiers);
        for (int money : MONEY_TIERS) {
            TextView tierButton = new TextView(this);
            tierButton.setText("" + money);
            tierButton.setTextSize(20);
            tierButton.setTextColor(ContextCompat.getColor(this, R.color.black));
            // Padding is in pixels, while setTextSize(20) above is in scaled pixels.
            tierButton.setPadding(0, 24, 0, 24);
            tierButton.setTag(money);
            tierButton.setOnClickListener(this);
            tierList.addView(tierButton);
        }
    }

}
