/*
 * Checks the slot machine screen under Robolectric. A spin disables the button and turns three
 * reels. When they stop, the screen reads their positions into public fields and a result handler,
 * and the prize depends on how many stops match. Tests either press the spin button and wait out
 * the looper, or turn each reel straight to chosen items and post the result message a spin would.
 * Slots are stored in preferences, and using the last one locks the button until a stored end
 * passes.
 */
package com.midatix.audiocutter.videomeseringtone;

import android.view.View;

import com.midatix.audiocutter.videomeseringtone.Activity.MainActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.SlotMachineActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.WheelView;
import com.midatix.audiocutter.videomeseringtone.Firebase.SlotMachineReceiver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import static com.midatix.audiocutter.videomeseringtone.GameChecks.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Slot machine: a spin runs three reels and pays what they stop on; the last slot locks it for a day. */
@RunWith(RobolectricTestRunner.class)
public class SlotMachineActivityTest {

    /**
     * Reel views in the same order as the three position fields read by stops.
     */
    private static final int[] REELS = {R.id.wheel1, R.id.wheel2, R.id.wheel3};

    @Rule
    public LocalServer local = new LocalServer();
    private final PrefsManager prefs = GameChecks.prefs();

    @Before
    public void setUp() {
        GameChecks.setUp();
        prefs.putInt("points", 1000);
        // The lever sound (res/raw/slot_level_pull) plays as a short clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private static int[] stops(SlotMachineActivity screen) {
        return new int[]{screen.reel1Position, screen.reel2Position, screen.reel3Position};
    }

    /** Spins as the button does and waits until the reels have stopped and been read. */
    private static void spin(SlotMachineActivity screen) {
        View spin = screen.findViewById(R.id.spin);
        spin.performClick();
        // The button stays disabled while the reels turn and is enabled again once 11 seconds of
        // looper time have brought them to a stop.
        assertFalse(spin.isEnabled());
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertTrue(spin.isEnabled());
    }

    /** Turns each reel on to the given item (counted from 1); the machine then reads them as after a spin. */
    private static void stopAt(SlotMachineActivity screen, int... items) {
        int[] now = stops(screen);
        for (int i = 0; i < REELS.length; i++) {
            // A position of 0 is treated as item 1. Each turn is three items plus the forward
            // distance modulo 3. From 1 to 3 that is 3 + 2 = 5 items, and to the same item it is 3
            // + 0, a full turn, so every reel moves.
            int from = Math.max(now[i], 1);
            ((WheelView) screen.findViewById(REELS[i])).scroll(3 + (items[i] - from + 3) % 3, 1000);
        }
        // Two seconds cover the 1000 ms turns before the positions are compared.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertArrayEquals(items, stops(screen));
        // The reels were turned directly, so the result message is sent by hand, and idling then
        // runs it.
        screen.resultHandler.sendEmptyMessage(0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void spinFromTheHubRunsTheReelsAndPaysWhatTheyStopOnWithASlotUsed() {
        prefs.putInt("slot_left", 5);
        SlotMachineActivity screen = GameChecks.openFrom(MainActivity.class, R.id.rl_slot_machine,
                SlotMachineActivity.class).get();
        spin(screen);
        int[] stops = stops(screen);
        for (int i = 0; i < REELS.length; i++) {
            WheelView reel = screen.findViewById(REELS[i]);
            // Each reel stops on one of its three items and has been laid out.
            assertTrue(stops[i] >= 1 && stops[i] <= 3 && reel.getHeight() > 0);
            // The item reported is the one in the middle of its reel (two items high).
            assertEquals(reel.getHeight() / 4f, reel.getChildAt(stops[i] - 1).getTranslationY(), 0.5f);
        }
        boolean three = stops[0] == stops[1] && stops[1] == stops[2];
        // Three equal stops also count as a pair, but three is tested first below.
        boolean pair = stops[0] == stops[1] || stops[0] == stops[2] || stops[1] == stops[2];
        int points = GameChecks.claim();
        // For example, stops 2, 2, 3 make a pair and pay 100.
        assertEquals(three ? 150 : pair ? 100 : 50, points);
        // 4 is one of the five seeded slots used.
        GameChecks.assertCredited(screen, points, "slot_left", R.id.atv_slot_left_value, 4);
    }

    @Test
    public void threeEqualItemsPay150AnyPair100AndOtherwise50() {
        prefs.putInt("slot_left", 9);
        SlotMachineActivity screen = Robolectric.buildActivity(SlotMachineActivity.class).setup().get();
        // These cover three equal items, a pair in each of the three positions, and no match.
        int[][] stops = {{2, 2, 2}, {1, 1, 3}, {3, 1, 3}, {2, 3, 3}, {1, 2, 3}};
        int[] pays = {150, 100, 100, 100, 50};
        int points = 1000;
        for (int i = 0; i < stops.length; i++) {
            stopAt(screen, stops[i]);
            assertEquals(pays[i], GameChecks.claim());
            points += pays[i];
            assertEquals(points, prefs.getInt("points", 0));
        }
        // Five claims took five of the nine slots, so plays set up by stopAt use slots just as
        // button spins do.
        assertEquals(4, prefs.getInt("slot_left", 0));
    }

    @Test
    public void theLastSlotLocksTheMachineForADayAndResumeAfterItRefillsFive() throws Exception {
        prefs.putInt("slot_left", 1);
        ActivityController<SlotMachineActivity> controller = Robolectric.buildActivity(SlotMachineActivity.class).setup();
        SlotMachineActivity screen = controller.get();
        View spin = screen.findViewById(R.id.spin);
        spin(screen);
        GameChecks.claim();
        assertEquals(0, prefs.getInt("slot_left", 0));
        // With no slots left after the claim, the button stays disabled.
        assertFalse(spin.isEnabled());
        GameChecks.assertOneDayCooldown("after_two_hour_slot", SlotMachineReceiver.class);

        controller.pause().resume();
        // A resume before the stored end keeps the lock.
        assertFalse(spin.isEnabled());

        // Once the end lies a minute in the past, the resume unlocks the button and refills 5
        // slots, shown on screen too.
        prefs.putString("after_two_hour_slot", GameChecks.minuteAgo());
        controller.pause().resume();
        assertTrue(spin.isEnabled());
        assertEquals(5, prefs.getInt("slot_left", 0));
        assertEquals("5", text(screen, R.id.atv_slot_left_value));
    }

    @Test
    public void withNoSlotsLeftAndNoCooldownTheMachineStaysLockedAndAnUnreadableEndCountsAsPassed() {
        prefs.putInt("slot_left", 0);
        // The wheel's spins are not the machine's slots.
        prefs.putInt("spin_left", 5);
        ActivityController<SlotMachineActivity> controller = Robolectric.buildActivity(SlotMachineActivity.class).setup();
        View spin = controller.get().findViewById(R.id.spin);
        assertFalse(spin.isEnabled());

        // A stored end the screen cannot read counts as passed, so the machine refills and
        // unlocks.
        prefs.putString("after_two_hour_slot", "20261214");
        controller.pause().resume();
        assertTrue(spin.isEnabled());
        assertEquals(5, prefs.getInt("slot_left", 0));
    }

    @Test
    public void closingTheScreenWhileTheReelsTurnShowsNoResultLater() {
        prefs.putInt("slot_left", 5);
        ActivityController<SlotMachineActivity> controller = Robolectric.buildActivity(SlotMachineActivity.class).setup();
        controller.get().findViewById(R.id.spin).performClick();
        controller.pause().stop().destroy();
        // The looper still runs past the whole spin, yet no result dialog appears and the count
        // stays at 5. A spin takes its slot only when its result is read on a live screen.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(5, prefs.getInt("slot_left", 0));
    }
}
