/*
 * Lets an implementer hand out one View through getView.
 */
package com.midatix.audiocutter.videomeseringtone.view;

import android.view.View;

public interface ViewProvider {
    View getView();
}
