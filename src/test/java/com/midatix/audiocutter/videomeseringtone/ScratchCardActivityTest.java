/*
 * Drives the scratch card screen under Robolectric. Each test seeds the scratch count and points
 * in the preferences the screen reads, then scratches the card with synthetic touch events until
 * the prize shows. Claiming the prize starts one of two waits. While scratches remain, it starts a
 * seconds wait run by a started service whose ticks reach the screen. After the last scratch, it
 * starts a day wait whose end is stored in preferences and checked again on each resume. Looper
 * time is advanced by hand, so each countdown step is explicit.
 */
package com.midatix.audiocutter.videomeseringtone;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.midatix.audiocutter.videomeseringtone.Activity.LuckySpinAllActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.ScratchCardActivity;
import com.midatix.audiocutter.videomeseringtone.Firebase.ScratchCardReceiver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.midatix.audiocutter.videomeseringtone.GameChecks.text;
import static org.robolectric.Shadows.shadowOf;

/** Scratch card: scratching reveals points to claim, the seconds wait, the day's wait. Native
 * graphics, so the finger really clears the card's pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ScratchCardActivityTest {

    @Rule
    public LocalServer local = new LocalServer();
    private final PrefsManager prefs = GameChecks.prefs();

    @Before
    public void setUp() {
        GameChecks.setUp();
        // Each test starts from 1000 points, so a credit can be checked as 1000 plus the prize.
        prefs.putInt("points", 1000);
    }

    private static boolean shown(Activity screen, int id) {
        // isShown is true only when the view and all its ancestors are visible, so a card hidden
        // through its parent layout also counts as hidden.
        return screen.findViewById(id).isShown();
    }

    /** Drags a finger over the whole card, row by row, and returns the points it reveals. */
    private static int scratch(Activity screen) {
        View card = screen.findViewById(R.id.scratch_view);
        // A zero width means no layout has run, and the card would then have no mask to clear.
        assertTrue(card.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Rows are 20 pixels apart and the loop runs to 20 past the bottom, so the last stroke
        // still covers the lower edge. The brush is 40 pixels times the screen density, wider than
        // the gap, so neighbouring strokes overlap.
        for (int y = 0; y <= card.getHeight() + 20; y += 20) {
            // The path is one zigzag. At y = 0 the finger goes from 0 to the right edge, at y = 20
            // from the right edge back to 0, and at y = 40 left to right again. Each row joins the
            // last by a short vertical move at the edge where the previous row ended.
            float from = y % 40 == 0 ? 0 : card.getWidth();
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, from, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, card.getWidth() - from, y, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        // When the finger lifts, more than half the card is cleared, so the win text must already
        // show. The prize is read from the second label.
        assertEquals("You've Won", text(screen, R.id.tv_value));
        return Integer.parseInt(text(screen, R.id.tv_value1));
    }

    @Test
    public void scratchingTheCardFromTheHubRevealsPointsThatTheClaimCredits() {
        prefs.putInt("scratch_left", 5);
        ScratchCardActivity screen = GameChecks.openFrom(LuckySpinAllActivity.class, R.id.rl_scratch_card,
                ScratchCardActivity.class).get();
        // Opened from the hub with scratches left, the screen shows the card at once.
        assertTrue(shown(screen, R.id.rl_saratch));
        assertEquals("5", text(screen, R.id.atv_scratch_left_value));

        int points = scratch(screen);
        // Prizes are expected between 100 and 299 points, both ends included.
        assertTrue(points >= 100 && points <= 299);
        // The claim must credit exactly the number the card showed.
        assertEquals(points, GameChecks.claim());
        // 4 is one below the 5 seeded above.
        GameChecks.assertCredited(screen, points, "scratch_left", R.id.atv_scratch_left_value, 4);
    }

    @Test
    public void theSecondsWaitCountsDownThenShowsTheCardAgainAndStopsItself() {
        prefs.putInt("scratch_left", 3);
        ScratchCardActivity screen = Robolectric.buildActivity(ScratchCardActivity.class).setup().get();
        scratch(screen);
        GameChecks.claim();
        // With scratches still left after the claim, the screen switches to the seconds wait and
        // hides the card.
        assertTrue(shown(screen, R.id.ll_seconds));
        assertTrue(!shown(screen, R.id.rl_saratch));

        // Robolectric only records the start the screen asked for, so the test builds the service
        // from that intent and delivers one start command itself.
        ServiceController<ScratchBroadcastService> service = Robolectric.buildService(ScratchBroadcastService.class,
                shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        int first = Integer.parseInt(text(screen, R.id.atv_time_left_value));
        // Either 30 or 29 is accepted, since the first tick may already have run when the looper
        // is idled.
        assertTrue(first == 29 || first == 30);
        assertEquals("Please Wait " + first + " Seconds", text(screen, R.id.atv_seconds_value));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("Please Wait " + (first - 10) + " Seconds", text(screen, R.id.atv_seconds_value));
        assertTrue(!shown(screen, R.id.rl_saratch));

        // Twenty more seconds reach the end of the 30-second wait. The card returns, the timer
        // layout hides, the service stops itself, and the screen also stops it.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertTrue(shown(screen, R.id.rl_saratch));
        assertTrue(!shown(screen, R.id.rl_time));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(ScratchBroadcastService.class.getName(),
                shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        // The count dropped from 3 to 2 on the claim, and the end of the wait takes no further
        // scratch.
        assertEquals(2, prefs.getInt("scratch_left", 0));
        int dialogs = ShadowDialog.getShownDialogs().size();
        // One more dialog after scratching again shows the card can be played once more after the
        // wait.
        scratch(screen);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theLastScratchStartsADayWaitWithItsAlarmAndResumeAfterItRefillsFive() throws Exception {
        prefs.putInt("scratch_left", 1);
        ActivityController<ScratchCardActivity> controller = Robolectric.buildActivity(ScratchCardActivity.class).setup();
        ScratchCardActivity screen = controller.get();
        int points = scratch(screen);
        assertEquals(points, GameChecks.claim());
        // The last scratch is credited like any other, and the count is now 0.
        assertEquals(1000 + points, prefs.getInt("points", 0));
        assertEquals(0, prefs.getInt("scratch_left", 0));
        assertTrue(shown(screen, R.id.ll_hours));
        assertTrue(!shown(screen, R.id.rl_saratch));
        // No service start means the day wait replaces the seconds wait instead of following it.
        assertNull(shadowOf(screen).getNextStartedService());
        GameChecks.assertOneDayCooldown("after_two_hour_scratch", ScratchCardReceiver.class);

        // A resume before the stored end keeps the day wait on screen.
        controller.pause().resume();
        assertTrue(shown(screen, R.id.ll_hours));

        // An end a minute in the past counts as passed, so the next resume shows the card and
        // refills the count to 5, on screen too.
        prefs.putString("after_two_hour_scratch", GameChecks.minuteAgo());
        controller.pause().resume();
        assertTrue(shown(screen, R.id.rl_saratch));
        assertEquals(5, prefs.getInt("scratch_left", 0));
        assertEquals("5", text(screen, R.id.atv_scratch_left_value));
    }

    @Test
    public void withNoScratchesLeftAndNoWaitTheCardStaysHiddenAndAnUnreadableEndCountsAsPassed() {
        prefs.putInt("scratch_left", 0);
        ActivityController<ScratchCardActivity> controller = Robolectric.buildActivity(ScratchCardActivity.class).setup();
        // A count of 0 with no stored end leaves the card hidden.
        assertTrue(!shown(controller.get(), R.id.rl_saratch));

        // A stored end the screen cannot read is treated as passed, so the resume refills the
        // count to 5.
        prefs.putString("after_two_hour_scratch", "20261214");
        controller.pause().resume();
        assertTrue(shown(controller.get(), R.id.rl_saratch));
        assertEquals(5, prefs.getInt("scratch_left", 0));
    }

    private static long countdownReceivers() {
        return shadowOf(GameChecks.app()).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getIntentFilter().hasAction("com.myphoto.phone.screendialer.scratch")).count();
    }

    @Test
    public void theCountdownReachesTheScreenOnlyWhileItShows() {
        ActivityController<ScratchCardActivity> controller = Robolectric.buildActivity(ScratchCardActivity.class).setup();
        controller.pause().resume();
        // Setup already resumed once, so a count of 1 after a second resume shows the receiver is
        // not left registered twice.
        assertEquals(1, countdownReceivers());
        assertSame(controller.get(), ScratchBroadcastService.listener);

        controller.pause().stop().destroy();
        // After destroy, both the receiver and the static listener are gone, so later ticks cannot
        // reach the closed screen.
        assertEquals(0, countdownReceivers());
        assertNull(ScratchBroadcastService.listener);
    }
}
