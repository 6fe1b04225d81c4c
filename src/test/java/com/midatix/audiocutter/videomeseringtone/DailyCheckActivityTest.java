/*
 * Robolectric tests of the daily check-in screen. The first test opens it from the LuckySpinAll
 * hub and checks three things: only day one is enabled, a claim pays through the shared win
 * dialog, and a second tap on the same day shows a "Please Try Tomorrow." dialog and pays nothing.
 * The second test moves the stored check-in date back one day before each claim, so eight claims
 * in a row walk all seven tiles and wrap to the first. Each check reads points from both the
 * stored prefs and the coin TextView, so stored and shown totals must agree.
 */
package com.midatix.audiocutter.videomeseringtone;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.midatix.audiocutter.videomeseringtone.Activity.DailyCheckActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.LuckySpinAllActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Daily check-in: one tile a day, in order, 100 to 400 points, then the cycle again. */
@RunWith(RobolectricTestRunner.class)
public class DailyCheckActivityTest {

    /**
     * Index i is day i + 1; assertOnlyEnabled and the lookup TILES[day - 1] both depend on this
     * order.
     */
    private static final int[] TILES = {R.id.rl_day1, R.id.rl_day2, R.id.rl_day3, R.id.rl_day4,
            R.id.rl_day5, R.id.rl_day6, R.id.rl_day7};

    /**
     * Sends the screens' http requests to a local server, which answers 404 unless a body is set.
     */
    @Rule
    public LocalServer local = new LocalServer();
    /**
     * Seeds and reads the same keys the screens use ("points", "previous_check_in_date").
     */
    private final PrefsManager prefs = GameChecks.prefs();

    @Before
    public void setUp() {
        // The next tile bounces forever (each bounce starts the next); frames follow the clock.
        ShadowChoreographer.setPaused(true);
        GameChecks.setUp();
        // A start of 40 makes every expected total 40 plus the claimed rewards, e.g. 140 after day
        // one.
        prefs.putInt("points", 40);
    }

    /**
     * Exactly one tile, the one for day, may be enabled; with day 2 only index 1 passes as
     * enabled. The failure message names the day that broke.
     */
    private static void assertOnlyEnabled(Activity screen, int day) {
        for (int i = 0; i < TILES.length; i++) {
            assertEquals("day " + (i + 1), i + 1 == day, screen.findViewById(TILES[i]).isEnabled());
        }
    }

    private static String coins(Activity screen) {
        return ((TextView) screen.findViewById(R.id.atv_coin_value)).getText().toString();
    }

    @Test
    public void firstCheckInCreditsDayOneAndASecondClaimTheSameDayIsRefused() {
        DailyCheckActivity screen = GameChecks.openFrom(LuckySpinAllActivity.class, R.id.rl_daily_bonus,
                DailyCheckActivity.class).get();
        // With no check-in stored yet, only day one is open.
        assertOnlyEnabled(screen, 1);

        screen.findViewById(R.id.rl_day1).performClick();
        // Day one pays 100, so the total goes from 40 to 140, stored and shown, and tile two
        // becomes the enabled one even though it is still the same day.
        assertEquals(100, GameChecks.claim());
        assertEquals(140, prefs.getInt("points", 0));
        assertEquals("140", coins(screen));
        assertOnlyEnabled(screen, 2);

        screen.findViewById(R.id.rl_day2).performClick();
        // Tapping the next tile on the same day shows the refusal dialog instead of a win dialog;
        // after OK closes it, the total stays 140 and day two stays the open tile.
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertEquals("Please Try Tomorrow.", ((TextView) sorry.findViewById(R.id.atv_sorry_title)).getText().toString());
        sorry.findViewById(R.id.btn_ok).performClick();
        assertFalse(sorry.isShowing());
        assertEquals(140, prefs.getInt("points", 0));
        assertOnlyEnabled(screen, 2);
    }

    @Test
    public void eachLaterDayCreditsTheNextRewardAndDaySevenStartsTheCycleAgain() {
        DailyCheckActivity screen = Robolectric.buildActivity(DailyCheckActivity.class).setup().get();
        // Yesterday's date in the yyyy/MM/dd form this test writes under "previous_check_in_date".
        String yesterday = new SimpleDateFormat("yyyy/MM/dd").format(System.currentTimeMillis() - GameChecks.DAY);
        int points = 40;
        // Eight claims: claim indexes 0 to 6 give days 1 to 7, and claim 7 gives 7 % 7 + 1 = 1,
        // the first day of a new cycle.
        for (int claim = 0; claim < 8; claim++) {
            int day = claim % 7 + 1;
            // Rewinding the stored date before each claim makes the screen treat it as a new day;
            // without it the second claim would meet the refusal dialog.
            prefs.putString("previous_check_in_date", yesterday);
            assertOnlyEnabled(screen, day);
            screen.findViewById(TILES[day - 1]).performClick();
            // The reward is 50 + 50 * day: 100 on day 1, 250 on day 4, 400 on day 7, so the
            // running total ends at 40 + 1750 + 100 = 1890.
            assertEquals(50 + 50 * day, GameChecks.claim());
            points += 50 + 50 * day;
            assertEquals(points, prefs.getInt("points", 0));
            assertEquals(points + "", coins(screen));
        }
        // After the wrapped day-one claim, day two is the open tile again.
        assertOnlyEnabled(screen, 2);
    }
}
