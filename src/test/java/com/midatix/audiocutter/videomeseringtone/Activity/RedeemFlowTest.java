/*
 * Drives the gift-card redeem flow: from the gift picker to the redeem screen with the gift's
 * name, then the account check and tier choice to the process screen, then the progress
 * checkboxes, the point deduction and the done screen with its rate dialog. The helpers open each
 * next screen from the intent the previous one started, so every step also checks the navigation.
 * Points live in PrefsManager under "points"; setUp seeds 75000 and tests overwrite the value
 * before they read a deduction. The process screen starts a background counter thread, and
 * stopCounter ends it so it cannot change progress while a test sets it by hand.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midatix.audiocutter.videomeseringtone.AdConfig;
import com.midatix.audiocutter.videomeseringtone.AppConstants;
import com.midatix.audiocutter.videomeseringtone.PrefsManager;
import com.midatix.audiocutter.videomeseringtone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gift-card redeem: gift picker, account and tier, progress and payment, the done screen. */
@RunWith(RobolectricTestRunner.class)
public class RedeemFlowTest {

    /**
     * Built on the Robolectric application, so the tests read and write the same "points"
     * preference the screens use.
     */
    private final PrefsManager prefs = new PrefsManager(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        SplashActivity.adConfig = new AdConfig(RuntimeEnvironment.getApplication());
        prefs.putInt("points", 75000);
    }

    /** Starts the screen the intent names, as Android would. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Asserting the target first makes a wrong navigation fail here with a clear class
        // mismatch, rather than by building the wrong screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every gift tile leads to RedeemPaypalActivity; the tile only changes the "is_from" extra it
     * passes.
     */
    private RedeemPaypalActivity openGift(int tile) {
        RedeemFirstActivity gifts = Robolectric.buildActivity(RedeemFirstActivity.class).setup().get();
        gifts.findViewById(tile).performClick();
        return open(RedeemPaypalActivity.class, shadowOf(gifts).getNextStartedActivity());
    }

    /** Opens the process screen from the redeem screen's tier tile, then waits out its counter thread. */
    private RedeemProcessActivity openProcess(int tierIndex) throws InterruptedException {
        // Always goes through the PayPal tile; the account must be non-blank, or the tier click
        // opens nothing.
        RedeemPaypalActivity paypal = openGift(R.id.rl_paypal_gift);
        ((EditText) paypal.findViewById(R.id.et_account)).setText("me@mail.example");
        ((LinearLayout) paypal.findViewById(R.id.ll_money_tiers)).getChildAt(tierIndex).performClick();
        RedeemProcessActivity process = open(RedeemProcessActivity.class, shadowOf(paypal).getNextStartedActivity());
        // The counter is stopped before returning, so the caller gets a process screen whose
        // progress changes only when the test sets it.
        stopCounter(process);
        return process;
    }

    /** The counter thread sleeps 1 s per step; once asleep, a progress of 1000 ends it at its next check. */
    private static void stopCounter(RedeemProcessActivity process) throws InterruptedException {
        // Polls every live thread until one is sleeping inside ProgressRunnable; a thread that is
        // only created or running is passed over, so the write that follows lands while the
        // counter sleeps.
        Thread counter = null;
        while (counter == null) {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getState() == Thread.State.TIMED_WAITING && Arrays.stream(thread.getStackTrace())
                        .anyMatch(frame -> frame.getClassName().equals(ProgressRunnable.class.getName()))) {
                    counter = thread;
                }
            }
        }
        // join blocks until the counter has exited, so no late tick can overwrite a progress value
        // the test sets afterwards.
        process.progress = 1000;
        counter.join();
    }

    @Test
    public void giftPickerShowsPointsAndEachTileOpensRedeemWithItsName() {
        RedeemFirstActivity gifts = Robolectric.buildActivity(RedeemFirstActivity.class).setup().get();
        assertEquals("75000", text(gifts, R.id.atv_coin_value));
        int[] tiles = {R.id.rl_paypal_gift, R.id.rl_amazon_gift, R.id.rl_google_play_gift, R.id.rl_itunes_gift,
                R.id.rl_play_station_gift, R.id.rl_steam_wallet_gift, R.id.rl_visa_gift, R.id.rl_xbox_gift};
        // The names follow the tile order; multi-word gifts use underscores in the extra, while
        // the redeem screen shows a spaced form such as "Google Play".
        String[] names = {"Paypal", "Amazon", "Google_Play", "Itunes", "Play_Station", "Steam_Wallet", "Visa", "Xbox"};
        for (int i = 0; i < tiles.length; i++) {
            gifts.findViewById(tiles[i]).performClick();
            Intent redeem = shadowOf(gifts).getNextStartedActivity();
            assertEquals(RedeemPaypalActivity.class.getName(), redeem.getComponent().getClassName());
            assertEquals(names[i], redeem.getStringExtra("is_from"));
        }
    }

    @Test
    public void redeemRefusesEmptyAccountAndOpensProcessWithChosenTier() {
        RedeemPaypalActivity paypal = openGift(R.id.rl_google_play_gift);
        assertEquals("Google Play", text(paypal, R.id.atv_gift_name));
        // Child 1 of the tier row is the 800 tier, and its text is that amount.
        View tier800 = ((LinearLayout) paypal.findViewById(R.id.ll_money_tiers)).getChildAt(1);
        assertEquals("800", ((TextView) tier800).getText().toString());

        ((EditText) paypal.findViewById(R.id.et_account)).setText("  ");
        tier800.performClick();
        assertNull(shadowOf(paypal).getNextStartedActivity());
        assertEquals("Enter your email or number", ShadowToast.getTextOfLatestToast());

        ((EditText) paypal.findViewById(R.id.et_account)).setText("me@mail.example");
        tier800.performClick();
        // The chosen tier's amount travels as the "money" int extra; the 0 is only the fallback if
        // the extra were absent.
        assertEquals(800, shadowOf(paypal).getNextStartedActivity().getIntExtra("money", 0));
    }

    @Test
    public void everyTierOnTheRedeemScreenHasAPointCost() throws InterruptedException {
        RedeemProcessActivity process = openProcess(0);
        LinearLayout tiers = openGift(R.id.rl_visa_gift).findViewById(R.id.ll_money_tiers);
        assertEquals(10, tiers.getChildCount());
        for (int i = 0; i < tiers.getChildCount(); i++) {
            prefs.putInt("points", 1000000);
            // A tier's tag holds its amount as an Integer; putting it into money lets deductPoints
            // run without the button's navigation.
            process.money = (int) tiers.getChildAt(i).getTag();
            process.deductPoints();
            assertNotEquals(1000000, prefs.getInt("points", 0));
        }
    }

    @Test
    public void processTicksBoxesShowsCompletedAndMoneyButtonPaysTheTier() throws InterruptedException {
        RedeemProcessActivity process = openProcess(1);
        View completed = process.findViewById(R.id.atv_complete_text);
        assertEquals(View.GONE, completed.getVisibility());

        // A ProgressUpdater is run by hand on the test thread to apply one tick for the current
        // progress, in place of the stopped counter.
        ProgressUpdater updater = new ProgressUpdater(new ProgressRunnable(process,
                process.new ProgressAnimation(process.progressBar, 1000)));
        CheckBox[] boxes = {process.checkBox1, process.checkBox2, process.checkBox3, process.checkBox4, process.checkBox5};
        // Each box ticks exactly at its mark: at 5 below (15, 35, 55, 70, 85) it is still
        // unticked, and at 20, 40, 60, 75 and 90 it is ticked.
        int[] marks = {20, 40, 60, 75, 90};
        for (int i = 0; i < boxes.length; i++) {
            process.progress = marks[i] - 5;
            updater.run();
            assertFalse(isTicked(boxes[i]));
            process.progress = marks[i];
            updater.run();
            assertTrue(isTicked(boxes[i]));
        }
        assertEquals(View.GONE, completed.getVisibility());
        // The completed text appears only at 100, after the last box mark.
        process.progress = 100;
        updater.run();
        assertEquals(View.VISIBLE, completed.getVisibility());

        process.findViewById(R.id.btn_get_money).performClick();
        // Tier 800 taken from 75000 points leaves 5000, so this tier costs 70000.
        assertEquals(5000, prefs.getInt("points", -1));
        assertEquals(PaymentDoneActivity.class.getName(),
                shadowOf(process).getNextStartedActivity().getComponent().getClassName());
        // Paying opens PaymentDoneActivity and finishes the process screen.
        assertTrue(process.isFinishing());
    }

    private static boolean isTicked(CheckBox box) {
        // A box counts as ticked when its button drawable was created from R.drawable.check; the
        // CheckBox's checked state is not consulted.
        return shadowOf(box.getButtonDrawable()).getCreatedFromResId() == R.drawable.check;
    }

    @Test
    public void paymentNeverLeavesPointsBelowZeroAndAnUnknownTierKeepsThem() throws InterruptedException {
        // 50000 is below the 70000 cost of tier 800, and the balance ends at 0 rather than going
        // negative.
        prefs.putInt("points", 50000);
        RedeemProcessActivity process = openProcess(1);
        process.findViewById(R.id.btn_get_money).performClick();
        assertEquals(0, prefs.getInt("points", -1));

        prefs.putInt("points", 50000);
        // Built with no intent, so no "money" extra reaches the screen; no cost applies and the
        // points stay at 50000, yet the done screen still opens.
        RedeemProcessActivity noTier = Robolectric.buildActivity(RedeemProcessActivity.class).setup().get();
        stopCounter(noTier);
        noTier.findViewById(R.id.btn_get_money).performClick();
        assertEquals(50000, prefs.getInt("points", -1));
        assertEquals(PaymentDoneActivity.class.getName(),
                shadowOf(noTier).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paymentDoneRateOpensStorePageAndWinMoreCloses() {
        PaymentDoneActivity done = Robolectric.buildActivity(PaymentDoneActivity.class).setup().get();
        done.findViewById(R.id.btn_rate_us).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.btn_rate_now).performClick();
        Intent store = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate now opens a VIEW intent on storeUrlPrefix plus the package name, then closes the
        // dialog.
        assertEquals(AppConstants.storeUrlPrefix + done.getPackageName(), store.getDataString());
        assertFalse(rate.isShowing());

        done.findViewById(R.id.btn_win_more_money).performClick();
        // Win-more finishes the done screen instead of starting another.
        assertTrue(done.isFinishing());
    }
}
