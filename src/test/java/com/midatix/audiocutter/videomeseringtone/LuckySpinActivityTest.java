/*
 * Robolectric tests of the lucky wheel screen, with 1000 points seeded. A spin from the hub turns
 * at least ten full turns, and the test derives the slice it paid from the final rotation. While
 * spins remain, the screen starts BroadcastService, whose roughly 30 s countdown keeps the button
 * off until the service stops itself. The last spin starts no service; it stores a one-day end
 * time with a LuckySpinReceiver alarm, and a resume after that time refills five spins and clears
 * the key. An end time that cannot be read is treated as passed.
 */
package com.midatix.audiocutter.videomeseringtone;

import android.app.Activity;
import android.view.View;

import com.midatix.audiocutter.videomeseringtone.Activity.LuckySpinActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.LuckySpinAllActivity;
import com.midatix.audiocutter.videomeseringtone.Firebase.LuckySpinReceiver;
import com.midatix.audiocutter.videomeseringtone.library.LuckyWheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.midatix.audiocutter.videomeseringtone.GameChecks.text;
import static org.robolectric.Shadows.shadowOf;

/** Lucky wheel: a spin lands on a slice and pays it, the wait between spins, the day's cooldown. */
@RunWith(RobolectricTestRunner.class)
public class LuckySpinActivityTest {

    @Rule
    public LocalServer local = new LocalServer();
    private final PrefsManager prefs = GameChecks.prefs();

    @Before
    public void setUp() {
        GameChecks.setUp();
        prefs.putInt("points", 1000);
    }

    /** Turns the wheel to slice index and lets it stop; returns how far it turned, in degrees. */
    private static float spinTo(Activity screen, int index) {
        // Twelve slices of 30 degrees each; at rest, rotation mod 360 equals (360 - index * 30)
        // mod 360, so index 3 stops at 270 and index 0 at 0.
        LuckyWheelView wheel = screen.findViewById(R.id.luckyWheel_number);
        float from = wheel.getRotation();
        wheel.spinTo(index);
        // Five seconds of looper time let the spin animation finish before the rotation is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals((360f - index * 30f) % 360f, wheel.getRotation() % 360f, 0.01f);
        return wheel.getRotation() - from;
    }

    @Test
    public void spinFromTheHubPaysTheSliceItStopsOnAndUsesASpin() {
        prefs.putInt("spin_left", 5);
        LuckySpinActivity screen = GameChecks.openFrom(LuckySpinAllActivity.class, R.id.rl_spinwin,
                LuckySpinActivity.class).get();
        View spin = screen.findViewById(R.id.btn_sin_here);
        assertTrue(spin.isEnabled());
        assertEquals("5", text(screen, R.id.atv_spin_left_value));

        spin.performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        LuckyWheelView wheel = screen.findViewById(R.id.luckyWheel_number);
        // Every spin turns the wheel at least ten full turns.
        assertTrue(wheel.getRotation() >= 10 * 360f);
        // This inverts the resting rule: a rotation of 270 gives (360 - 270) / 30 = 3; a rotation
        // of 0 gives 12 % 12 = 0. The round absorbs float error.
        int slice = Math.round((360f - wheel.getRotation() % 360f) / 30f) % 12;
        int points = GameChecks.claim();
        // Slice 0 pays 150; any other slice pays 100 + 50 * slice, e.g. slice 3 pays 250.
        assertEquals(slice == 0 ? 150 : 100 + 50 * slice, points);
        GameChecks.assertCredited(screen, points, "spin_left", R.id.atv_spin_left_value, 4);
    }

    @Test
    public void whileSpinsRemainTheWaitDisablesTheButtonUntilItEndsThenStopsItself() {
        prefs.putInt("spin_left", 3);
        LuckySpinActivity screen = Robolectric.buildActivity(LuckySpinActivity.class).setup().get();
        View spin = screen.findViewById(R.id.btn_sin_here);
        assertTrue(spinTo(screen, 3) >= 10 * 360f);
        // Index 3 pays 100 + 150 = 250.
        assertEquals(250, GameChecks.claim());

        // Robolectric only records the started service, so the test builds BroadcastService from
        // that intent and runs its start command itself.
        ServiceController<BroadcastService> service = Robolectric.buildService(BroadcastService.class,
                shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertFalse(spin.isEnabled());
        int first = Integer.parseInt(text(screen, R.id.atv_time_left_value));
        // The countdown reads 30 or 29, depending on whether a second boundary has passed before
        // the first tick.
        assertTrue(first == 29 || first == 30);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(spin.isEnabled());
        // Ten more seconds of looper time lower the shown count by exactly 10.
        assertEquals(first - 10 + "", text(screen, R.id.atv_time_left_value));

        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        // After the full wait the button is enabled, the service has stopped itself, the screen
        // has stopped it too, and spin_left went from 3 to 2.
        assertTrue(spin.isEnabled());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(BroadcastService.class.getName(),
                shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        assertEquals(2, prefs.getInt("spin_left", 0));
    }

    @Test
    public void theLastSpinStartsADayCooldownWithItsAlarmAndResumeAfterItRefillsFiveSpins() throws Exception {
        prefs.putInt("spin_left", 1);
        ActivityController<LuckySpinActivity> controller = Robolectric.buildActivity(LuckySpinActivity.class).setup();
        LuckySpinActivity screen = controller.get();
        View spin = screen.findViewById(R.id.btn_sin_here);
        // Index 0 brings the wheel to rest at a whole number of turns.
        spinTo(screen, 0);
        // The first slice shows 100 but pays the second value.
        assertEquals(150, GameChecks.claim());
        assertEquals(1150, prefs.getInt("points", 0));
        assertEquals(0, prefs.getInt("spin_left", 0));
        assertFalse(spin.isEnabled());
        // The last spin starts no countdown service.
        assertNull(shadowOf(screen).getNextStartedService());
        GameChecks.assertOneDayCooldown("after_two_hour", LuckySpinReceiver.class);

        controller.pause().resume();
        // Resuming before the end time keeps the button off.
        assertFalse(spin.isEnabled());

        // An end time one minute in the past makes the next resume refill five spins, show "5" and
        // store "" under the key.
        prefs.putString("after_two_hour", GameChecks.minuteAgo());
        controller.pause().resume();
        assertTrue(spin.isEnabled());
        assertEquals(5, prefs.getInt("spin_left", 0));
        assertEquals("5", text(screen, R.id.atv_spin_left_value));
        assertEquals("", prefs.getString("after_two_hour", null));
    }

    @Test
    public void withNoSpinsLeftAndNoCooldownTheButtonStaysOffAndAnUnreadableEndCountsAsPassed() {
        prefs.putInt("spin_left", 0);
        ActivityController<LuckySpinActivity> controller = Robolectric.buildActivity(LuckySpinActivity.class).setup();
        View spin = controller.get().findViewById(R.id.btn_sin_here);
        // With zero spins and no stored end time, the button starts disabled.
        assertFalse(spin.isEnabled());

        // This value lacks the _HHmmss part of the games' pattern; resume treats it as a passed
        // cooldown and refills five spins.
        prefs.putString("after_two_hour", "20261214");
        controller.pause().resume();
        assertTrue(spin.isEnabled());
        assertEquals(5, prefs.getInt("spin_left", 0));
    }
}
