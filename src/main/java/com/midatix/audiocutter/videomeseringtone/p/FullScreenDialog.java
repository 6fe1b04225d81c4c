/*
 * Shows a full-screen dialog that holds the fallback large promo and a close button. The
 * constructor inflates the layout, fills the promo container through LargeNativeAds, then wires
 * the close button to whatever CloseListener is set when it is clicked.
 */
package com.midatix.audiocutter.videomeseringtone.p;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.midatix.audiocutter.videomeseringtone.R;

/**
 * Full-screen local promo, the last fallback of FullScreenAds: the large promo view with a close
 * button.
 */
public class FullScreenDialog extends Dialog {

    /** Marks who handles the promo; the promo itself opens the promo link. */
    public interface ActionListener {
    }

    public interface CloseListener {
        void onClose();
    }

    private final View closeButton;
    private CloseListener closeListener;

    public FullScreenDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.full_screen_dialog);
        LargeNativeAds.showFallbackLargeNative(context, (LinearLayout) findViewById(R.id.promo_container));
        closeButton = findViewById(R.id.btn_close);
        // The listener is read on each click, not when the button is wired, so setCloseListener
        // may be called after construction; with none set, a click does nothing and the dialog
        // stays open.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
    }

    public void setCloseVisible(boolean visible) {
        closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setActionListener(ActionListener actionListener) {
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
