/*
 * Robolectric tests of the 16-card flip screen, with 1000 points seeded to match
 * GameChecks.assertCredited. A card flipped from the main hub reveals the prize printed under it,
 * pays it and spends one flip. The last flip disables every card, stores an end time one day ahead
 * and schedules the FlipCardReceiver alarm; resuming after that time refills eight flips. A card
 * that is flipping ignores a second tap, while two different cards each get their own dialog and
 * credit. With zero flips, an end time that does not match the games' pattern re-enables the cards
 * on resume.
 */
package com.midatix.audiocutter.videomeseringtone;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.midatix.audiocutter.videomeseringtone.Activity.FlipCardActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.MainActivity;
import com.midatix.audiocutter.videomeseringtone.Firebase.FlipCardReceiver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.midatix.audiocutter.videomeseringtone.GameChecks.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Flip cards: a tapped card flips and pays its prize; the last flip locks the cards for a day. */
@RunWith(RobolectricTestRunner.class)
public class FlipCardActivityTest {

    /**
     * All sixteen card images; assertCardsEnabled requires every one of them to share the same
     * enabled state.
     */
    private static final int[] CARDS = {R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.iv_6,
            R.id.iv_7, R.id.iv_8, R.id.iv_9, R.id.iv_10, R.id.iv_11, R.id.iv_12, R.id.iv_13, R.id.iv_14,
            R.id.iv_15, R.id.iv_16};

    @Rule
    public LocalServer local = new LocalServer();
    private final PrefsManager prefs = GameChecks.prefs();

    @Before
    public void setUp() {
        GameChecks.setUp();
        // GameChecks.assertCredited expects totals on top of exactly 1000.
        prefs.putInt("points", 1000);
    }

    private static void assertCardsEnabled(Activity screen, boolean enabled) {
        for (int card : CARDS) {
            assertEquals(enabled, screen.findViewById(card).isEnabled());
        }
    }

    @Test
    public void aCardTappedFromTheHubFlipsAndItsPrizeIsCreditedWithAFlipUsed() {
        // Eight flips, so the cards start enabled and the counter reads "8".
        prefs.putInt("flip_left", 8);
        FlipCardActivity screen = GameChecks.openFrom(MainActivity.class, R.id.rl_flip_card, FlipCardActivity.class).get();
        assertCardsEnabled(screen, true);
        assertEquals("8", text(screen, R.id.atv_flip_left_value));
        View card = screen.findViewById(R.id.iv_5);
        // The prize is read from card 5's hidden text before the flip and must fall in 100 to 299.
        int prize = Integer.parseInt(text(screen, R.id.atv_5));
        assertTrue(prize >= 100 && prize <= 299);
        // The prize layout under the card is not shown until the card is flipped.
        assertFalse(screen.findViewById(R.id.rl_5).isShown());

        card.performClick();
        // One second of main-looper time lets the flip animation finish; after that the card is
        // GONE, its prize layout shows and the win dialog is up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, card.getVisibility());
        assertTrue(screen.findViewById(R.id.rl_5).isShown());
        assertEquals(prize, GameChecks.claim());
        // The total is 1000 + prize, both stored and shown, and the flip count drops from 8 to 7.
        GameChecks.assertCredited(screen, prize, "flip_left", R.id.atv_flip_left_value, 7);
    }

    @Test
    public void theLastFlipLocksTheCardsUntilTheStoredTimeAndExpiryRefillsEightFlips() throws Exception {
        // With one flip left, this flip is the last one.
        prefs.putInt("flip_left", 1);
        ActivityController<FlipCardActivity> controller = Robolectric.buildActivity(FlipCardActivity.class).setup();
        FlipCardActivity screen = controller.get();
        int prize = Integer.parseInt(text(screen, R.id.atv_16));
        screen.findViewById(R.id.iv_16).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(prize, GameChecks.claim());
        assertEquals(1000 + prize, prefs.getInt("points", 0));
        assertEquals(0, prefs.getInt("flip_left", 0));
        assertCardsEnabled(screen, false);
        // The end time is within 5 s of now plus a day, with an RTC_WAKEUP daily alarm at that
        // time aimed at FlipCardReceiver.
        GameChecks.assertOneDayCooldown("after_two_flip", FlipCardReceiver.class);

        controller.pause().resume();
        // Resuming before the end time keeps the cards locked.
        assertCardsEnabled(screen, false);

        // An end time one minute in the past makes the next resume treat the cooldown as over: the
        // cards unlock and eight flips are stored and shown.
        prefs.putString("after_two_flip", GameChecks.minuteAgo());
        controller.pause().resume();
        assertCardsEnabled(screen, true);
        assertEquals(8, prefs.getInt("flip_left", 0));
        assertEquals("8", text(screen, R.id.atv_flip_left_value));
    }

    @Test
    public void aFlippingCardTakesNoSecondTapAndTwoCardsFlippedTogetherEachPayTheirOwnPrize() {
        prefs.putInt("flip_left", 8);
        FlipCardActivity screen = Robolectric.buildActivity(FlipCardActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.atv_1)).setText("120");
        ((TextView) screen.findViewById(R.id.atv_2)).setText("280");
        // The prizes were overwritten to 120 and 280, so the totals are fixed: 1120 after the
        // first claim and 1400 after both, which assertCredited checks as 1000 + 400 with 6 flips
        // left.
        View first = screen.findViewById(R.id.iv_1);
        first.performClick();
        // The card is disabled on the click itself, before its animation ends, so a second tap
        // cannot start another flip.
        assertFalse(first.isEnabled());
        screen.findViewById(R.id.iv_2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Both dialogs are shown at once, in flip order; claiming the first leaves the second
        // showing and credits only 120.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertEquals(2, dialogs.size());
        Dialog firstDialog = dialogs.get(0);
        Dialog secondDialog = dialogs.get(1);

        firstDialog.findViewById(R.id.btn_get_points).performClick();
        assertFalse(firstDialog.isShowing());
        assertTrue(secondDialog.isShowing());
        assertEquals(1120, prefs.getInt("points", 0));
        secondDialog.findViewById(R.id.btn_get_points).performClick();
        assertFalse(secondDialog.isShowing());
        GameChecks.assertCredited(screen, 400, "flip_left", R.id.atv_flip_left_value, 6);
    }

    @Test
    public void withNoFlipsLeftAndNoCooldownTheCardsStayLockedAndAnUnreadableEndCountsAsPassed() {
        prefs.putInt("flip_left", 0);
        prefs.putInt("spin_left", 5);
        ActivityController<FlipCardActivity> controller = Robolectric.buildActivity(FlipCardActivity.class).setup();
        // With zero flips and no stored end time, the cards start locked.
        assertCardsEnabled(controller.get(), false);

        // This value lacks the _HHmmss part of the games' pattern, so it cannot be read as an end
        // time; resume treats that as an expired cooldown and refills eight flips.
        prefs.putString("after_two_flip", "20261214");
        controller.pause().resume();
        assertCardsEnabled(controller.get(), true);
        assertEquals(8, prefs.getInt("flip_left", 0));
    }
}
