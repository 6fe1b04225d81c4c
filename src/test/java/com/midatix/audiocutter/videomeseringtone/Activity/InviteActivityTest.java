/*
 * Checks the invite screen as the hub's invite tile opens it: it shows the stored points and
 * referral code, copies the code to the clipboard, and shares a promo text ending in the store
 * link through a chooser. Its four link tiles either show a dialog or open a browser tab,
 * depending on AppConfig.linkMode. setUp seeds the preferences and the shared ad config before
 * building the hub, so the invite screen reads them when it is created. tearDown resets the link
 * switch that one test flips.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.midatix.audiocutter.videomeseringtone.AdConfig;
import com.midatix.audiocutter.videomeseringtone.AppConstants;
import com.midatix.audiocutter.videomeseringtone.PrefsManager;
import com.midatix.audiocutter.videomeseringtone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite screen: the stored referral code, copy, the share and the four link tiles. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    private InviteActivity invite;

    @Before
    public void setUp() {
        // The static ad config is replaced for each test, so settings from an earlier test cannot
        // leak; the tile test also reads its expected addresses from it.
        SplashActivity.adConfig = new AdConfig(RuntimeEnvironment.getApplication());
        PrefsManager prefs = new PrefsManager(RuntimeEnvironment.getApplication());
        prefs.putInt("points", 250);
        prefs.putString("referral_code", "FRIEND42");
        // Going through the hub's tile checks that the tile really starts InviteActivity, and
        // hands the screen under test the intent the app itself builds.
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(R.id.rl_invite).performClick();
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), opened.getComponent().getClassName());
        invite = Robolectric.buildActivity(InviteActivity.class, opened).setup().get();
    }

    @After
    public void tearDown() {
        // linkMode is static, so the "1" set in the tile test would otherwise carry into later
        // tests.
        AppConfig.linkMode = "0";
    }

    @Test
    public void showsStoredCodeAndCopiesIt() {
        assertEquals("250", ((TextView) invite.findViewById(R.id.atv_coin_value)).getText().toString());
        assertEquals("FRIEND42", ((TextView) invite.findViewById(R.id.atv_referral_code)).getText().toString());
        invite.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FRIEND42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied Successfully!!.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteSharesPromoCodeAndStoreLinkThroughChooser() {
        invite.findViewById(R.id.btn_invite_friends).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text carries a fixed promo code, not the stored referral code shown on
        // screen.
        assertTrue(text.contains("Enter Referral Code : MYPROMOCARD"));
        assertTrue(text.endsWith(AppConstants.STORE_URL + invite.getPackageName()));
    }

    @Test
    public void tilesShowDialogWithSwitchOffAndOpenTheirLinkWithSwitchOn() {
        int[] tiles = {R.id.linmeagaquiz, R.id.linqiurecacoin, R.id.lingzop, R.id.linqurecatech};
        for (int tile : tiles) {
            invite.findViewById(tile).performClick();
            // With the switch off, no tile starts anything; each one shows a dialog that its No
            // button dismisses.
            assertNull(shadowOf(invite).getNextStartedActivity());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.btnNo).performClick();
            assertFalse(dialog.isShowing());
        }

        AppConfig.linkMode = "1";
        AdConfig links = SplashActivity.adConfig;
        // The tiles alternate between two addresses: the first and third expect getGameZopUrl(),
        // the second and fourth getQurekaUrl().
        String[] urls = {links.getGameZopUrl(), links.getQurekaUrl(), links.getGameZopUrl(), links.getQurekaUrl()};
        for (int i = 0; i < tiles.length; i++) {
            invite.findViewById(tiles[i]).performClick();
            Intent tab = shadowOf(invite).getNextStartedActivity();
            // Each link opens as a VIEW intent aimed at the com.android.chrome package.
            assertEquals("com.android.chrome", tab.getPackage());
            assertEquals(urls[i], tab.getDataString());
        }
    }
}
