package com.midatix.audiocutter.videomeseringtone;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.midatix.audiocutter.videomeseringtone.Activity.AppConfig;
import com.midatix.audiocutter.videomeseringtone.Activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the four cooldown games share: the win dialog, the stored end time and the daily alarm. */
final class GameChecks {

    /**
     * One day in milliseconds (86,400,000), both as the cooldown length and as the alarm's repeat
     * interval.
     */
    static final long DAY = AlarmManager.INTERVAL_DAY;
    /**
     * The format of the stored cooldown end times; minuteAgo and assertOneDayCooldown both format
     * and parse with it.
     */
    private static final String PATTERN = "yyyyMMdd_HHmmss";

    private GameChecks() {
    }

    /** What the splash leaves behind: the ad config, and the link tiles on the in-app dialog. */
    static void setUp() {
        SplashActivity.adConfig = new AdConfig(app());
        // With linkMode "0", a link tile shows the in-app dialog and starts no activity (see
        // HubsTest).
        AppConfig.linkMode = "0";
    }

    /** Opens game the way the app does: the hub's tile, through FullScreenAds. */
    static <T extends Activity> ActivityController<T> openFrom(Class<? extends Activity> hub, int tile, Class<T> game) {
        Activity from = Robolectric.buildActivity(hub).setup().get();
        from.findViewById(tile).performClick();
        // The tile click only records the intent. The game is then built from that intent, so its
        // extras reach the game.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The tile must start exactly this game.
        assertEquals(game.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(game, intent).setup();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static PrefsManager prefs() {
        return new PrefsManager(app());
    }

    /** The showing win dialog's points, e.g. 150 for "150 Points Added Successfully.". */
    static int winPoints() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.atv_point_value)).getText().toString();
        assertTrue(text, text.endsWith(" Points Added Successfully."));
        // The points are the text before the first space, e.g. "150" in "150 Points Added
        // Successfully.".
        return Integer.parseInt(text.substring(0, text.indexOf(' ')));
    }

    /** Presses the showing win dialog's button and returns the points it showed. */
    static int claim() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int points = winPoints();
        dialog.findViewById(R.id.btn_get_points).performClick();
        // Pressing the button must also dismiss the dialog.
        assertTrue(!dialog.isShowing());
        return points;
    }

    /** The claim put points on top of the 1000 stored and shown, and left plays under key and view. */
    static void assertCredited(Activity screen, int points, String key, int view, int left) {
        // This assumes the test stored 1000 points before the claim.
        assertEquals(1000 + points, prefs().getInt("points", 0));
        assertEquals(1000 + points + "", text(screen, R.id.atv_coin_value));
        assertEquals(left, prefs().getInt(key, 0));
        assertEquals(left + "", text(screen, view));
    }

    /** A stored end time one minute ago, in the games' pattern. */
    static String minuteAgo() {
        // Uses the default locale, as the parse in assertOneDayCooldown does.
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(System.currentTimeMillis() - 60000);
    }

    /** The cooldown stored under key ends one day from now, and the receiver's daily alarm is set for then. */
    static void assertOneDayCooldown(String key, Class<?> receiver) throws Exception {
        long now = System.currentTimeMillis();
        long end = new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(prefs().getString(key, "")).getTime();
        // The 5 s tolerance covers the time between the claim and this check.
        assertTrue(Math.abs(end - (now + DAY)) < 5000);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app().getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(DAY, alarm.getIntervalMs());
        // The alarm must fire at the stored end time, with the type and interval checked above.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - end) < 5000);
        // The alarm's PendingIntent must target the game's receiver.
        assertEquals(receiver.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
