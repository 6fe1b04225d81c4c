/*
 * Robolectric tests of the hub screens. MainActivity shows the stored points, and each of its
 * tiles starts its own activity. The two offer hubs share checkOfferHub: the gift tile opens
 * RedeemFirstActivity marked as coming from home, the game tiles open their games, and a link tile
 * shows a dialog while its switch is "0". After the switch is set to "1", the four link tiles open
 * Chrome with URLs from the static adConfig. Two more tests check a fallback to another browser
 * when Chrome cannot be resolved, and that the thank-you screen finishes on image tap and on back.
 */
package com.midatix.audiocutter.videomeseringtone;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.midatix.audiocutter.videomeseringtone.Activity.AllOfferActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.AppConfig;
import com.midatix.audiocutter.videomeseringtone.Activity.DailyCheckActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.FlipCardActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.InviteActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.LuckySpinActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.LuckySpinAllActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.MainActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.RedeemFirstActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.ScratchCardActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.SlotMachineActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.SplashActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.ThankyouActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.WatchVideoNewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hub screens: each tile opens its screen, link tiles follow their switch. */
@RunWith(RobolectricTestRunner.class)
public class HubsTest {

    @Rule
    public LocalServer local = new LocalServer();

    @Before
    public void setUp() {
        // The hubs take their link URLs from this static config, so it must be set before any hub
        // is built.
        SplashActivity.adConfig = new AdConfig(RuntimeEnvironment.getApplication());
        // 250 stored points make every coin view read "250".
        new PrefsManager(RuntimeEnvironment.getApplication()).putInt("points", 250);
        // Both static switches start at "0", so each test begins with link tiles showing the offer
        // dialog.
        AppConfig.linkMode = AppConfig.offerLinkMode = "0";
    }

    /**
     * Clicks the tile and takes the next started activity from the queue, so each call sees only
     * the intent its own click produced.
     */
    private static void assertOpens(Activity hub, int tile, Class<?> screen) {
        hub.findViewById(tile).performClick();
        assertEquals(screen.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainActivityShowsPointsAndEachTileOpensItsScreen() {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("250", ((TextView) hub.findViewById(R.id.atv_coin_value)).getText().toString());
        assertOpens(hub, R.id.rl_all_offer, AllOfferActivity.class);
        assertOpens(hub, R.id.rl_lucky_spin_all, LuckySpinAllActivity.class);
        assertOpens(hub, R.id.rl_invite, InviteActivity.class);
        assertOpens(hub, R.id.rl_watch_video, WatchVideoNewActivity.class);
        assertOpens(hub, R.id.rl_flip_card, FlipCardActivity.class);
        assertOpens(hub, R.id.rl_slot_machine, SlotMachineActivity.class);
    }

    /** Both offer hubs: points, game tiles, and the link tiles (quiz link on 2 and 3, game link on 1 and 4). */
    private void checkOfferHub(Class<? extends Activity> hubClass, boolean offerSwitch) {
        Activity hub = Robolectric.buildActivity(hubClass).setup().get();
        assertEquals("250", ((TextView) hub.findViewById(R.id.atv_coin_value)).getText().toString());
        hub.findViewById(R.id.rl_gift).performClick();
        Intent gift = shadowOf(hub).getNextStartedActivity();
        assertEquals(RedeemFirstActivity.class.getName(), gift.getComponent().getClassName());
        // The gift tile must pass is_from_home = true to the redeem screen.
        assertTrue(gift.getBooleanExtra("is_from_home", false));
        assertOpens(hub, R.id.rl_spinwin, LuckySpinActivity.class);
        assertOpens(hub, R.id.rl_scratch_card, ScratchCardActivity.class);
        assertOpens(hub, R.id.rl_daily_bonus, DailyCheckActivity.class);

        // With the switch at "0", the link tile starts nothing and shows a dialog instead; btnNo
        // is pressed before the switch changes.
        hub.findViewById(R.id.qurecacoin1).performClick();
        assertNull(shadowOf(hub).getNextStartedActivity());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.btnNo).performClick();

        // AllOfferActivity follows offerLinkMode and LuckySpinAllActivity follows linkMode; only
        // the switch for the hub under test is turned on.
        if (offerSwitch) {
            AppConfig.offerLinkMode = "1";
        } else {
            AppConfig.linkMode = "1";
        }
        AdConfig links = SplashActivity.adConfig;
        int[] tiles = {R.id.qurecacoin1, R.id.qurecacoin2, R.id.qurecacoin3, R.id.gzop1};
        // Expected URL per tile, in the order of tiles: under the offer switch second, first,
        // first, second; under the link switch primary, primary, secondary, secondary.
        String[] urls = offerSwitch
                ? new String[]{links.getSecondLink(), links.getFirstLink(), links.getFirstLink(), links.getSecondLink()}
                : new String[]{links.getPrimaryLink(), links.getPrimaryLink(), links.getSecondaryLink(), links.getSecondaryLink()};
        for (int i = 0; i < tiles.length; i++) {
            hub.findViewById(tiles[i]).performClick();
            Intent tab = shadowOf(hub).getNextStartedActivity();
            // Every link is pinned to the Chrome package, with the URL as the intent's data.
            assertEquals("com.android.chrome", tab.getPackage());
            assertEquals(urls[i], tab.getDataString());
        }
    }

    @Test
    public void allOfferTilesOpenGamesAndFollowTheOfferSwitch() {
        checkOfferHub(AllOfferActivity.class, true);
    }

    @Test
    public void luckySpinAllTilesOpenGamesAndFollowTheLinkSwitch() {
        checkOfferHub(LuckySpinAllActivity.class, false);
    }

    @Test
    public void luckySpinAllLinkTileOpensAnotherBrowserWhereThePinnedOneIsMissing() {
        // A made-up browser whose only filter accepts ACTION_VIEW http links, so it is the one app
        // able to open them.
        ComponentName browser = new ComponentName("org.browser.example", "org.browser.example.Browser");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("http");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        packages.addIntentFilterForActivity(browser, links);
        // Makes startActivity fail for intents that no registered activity resolves, so the
        // Chrome-pinned intent fails and the hub's fallback runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppConfig.linkMode = "1";
        LuckySpinAllActivity hub = Robolectric.buildActivity(LuckySpinAllActivity.class).setup().get();
        hub.findViewById(R.id.qurecacoin1).performClick();
        Intent tab = shadowOf(hub).getNextStartedActivity();
        // The fallback intent has no package but carries the same primary link.
        assertNull(tab.getPackage());
        assertEquals(SplashActivity.adConfig.getPrimaryLink(), tab.getDataString());
    }

    @Test
    public void thankYouImageAndBackCloseTheApp() {
        ThankyouActivity thanks = Robolectric.buildActivity(ThankyouActivity.class).setup().get();
        thanks.findViewById(R.id.exit_iv).performClick();
        // Tapping the exit image finishes the activity; a second instance checks the back press
        // the same way.
        assertTrue(thanks.isFinishing());
        ThankyouActivity again = Robolectric.buildActivity(ThankyouActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
