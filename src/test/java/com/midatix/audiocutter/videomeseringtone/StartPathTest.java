/*
 * Follows the app's entry path under Robolectric. The splash screen fetches app rows and ad
 * settings from the local test server into static registries and config. After a five-second delay
 * it opens login, or the start screen when an email is already stored. Login checks the email,
 * seeds preferences and hands over to the start screen, whose points dialog credits the welcome
 * points once. Other tests press the start screen's buttons, check the two daily alarms and their
 * notifications, and load the social settings that set the link switches.
 */
package com.midatix.audiocutter.videomeseringtone;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.midatix.audiocutter.videomeseringtone.Activity.AppConfig;
import com.midatix.audiocutter.videomeseringtone.Activity.LoginActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.MainActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.SplashActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.StartScreenActivity;
import com.midatix.audiocutter.videomeseringtone.Activity.ThankyouActivity;
import com.midatix.audiocutter.videomeseringtone.Firebase.EveningReceiver;
import com.midatix.audiocutter.videomeseringtone.Firebase.MorningReceiver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash, login and the start screen, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * Each field holds a short distinct value, so a test can tell where a field ended up, as with
     * fi for the interstitial id and fc for the full-screen native id.
     */
    static final String SERVER_ROW = "{\"response\":[{\"AId\":\"7\",\"App_Name\":\"Other\",\"Package_Name\":\"org.other\","
            + "\"App_Logo\":\"l\",\"App_Banner\":\"b\",\"Playstore_link\":\"s\",\"App_Description\":\"d\","
            + "\"FB_app_id\":\"fa\",\"FB_interstial\":\"fi\",\"FB_native\":\"fn\",\"FB_native_banner\":\"fnb\","
            + "\"FB_banner\":\"fb\",\"FB_custome_native\":\"fc\",\"Admob_app_id\":\"a\",\"Admob_native\":\"an\","
            + "\"Admob_intertial\":\"ai\",\"Admob_Banner\":\"ab\",\"add_status\":\"1\",\"Startapp_id\":\"sa\"}]}";

    @Rule
    public LocalServer local = new LocalServer();
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The screens read and write these statics, so each test starts from a fresh ad config,
        // empty registries, no pending points and every link switch at 0.
        SplashActivity.adConfig = new AdConfig(context);
        AppRegistry.appList.clear();
        AppRegistry.adList.clear();
        AppClass.pointsPending = false;
        AppConfig.linkMode = AppConfig.gameLinkStatus = AppConfig.offerLinkMode = "0";
    }

    private static Intent next(Activity activity) {
        // Returns the next activity start the screen recorded, or null when it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void splashFillsRegistryAndAdConfigThenOpensLogin() throws Exception {
        // One row carries the fields of both answers, so either fetch reads it.
        local.answer(SERVER_ROW);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The answers arrive asynchronously, so the test waits until both registries hold the
        // single row.
        LocalServer.await(() -> AppRegistry.appList.size() == 1 && AppRegistry.adList.size() == 1);
        assertEquals("org.other", AppRegistry.appList.get(0).packageName);
        assertEquals("fi", SplashActivity.adConfig.getInterstitialId());
        assertEquals("fc", SplashActivity.adConfig.getFullScreenNativeId());
        // The row's add_status ends up in AppConfig.adStatus.
        assertEquals("1", AppConfig.adStatus);

        // Nothing opens before the delay, and five seconds of looper time then bring up login.
        assertNull(next(splash));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void splashToastsBothServerErrorsAndStillOpensLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no answer set on the server, both fetches fail with one toast each, and the latest
        // toast names the error.
        LocalServer.await(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ClientError"));
        // Failed fetches do not block the delayed move to login.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void splashWithStoredEmailOpensStartScreenWithoutThePointsDialog() {
        new PrefsManager(context).putString("email_id", "user@example.com");
        new PrefsManager(context).putInt("check_in_day", 7);
        // A stored email skips login. The pending points flag and the check-in day are seeded here
        // so the test can see the splash clear them.
        AppClass.pointsPending = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(StartScreenActivity.class.getName(), next(splash).getComponent().getClassName());
        assertFalse(AppClass.pointsPending);
        // The check-in day goes from 7 back to 0.
        assertEquals(0, new PrefsManager(context).getInt("check_in_day", -1));
    }

    @Test
    public void emailDialogRefusesEmptyAndMalformedAndAcceptsAnAddress() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ll_email);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText entry = dialog.findViewById(R.id.et_enter_email);

        // An empty field and then a malformed address each get their own toast, and the dialog
        // stays open.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Please Enter Email.", ShadowToast.getTextOfLatestToast());
        entry.setText("not-an-address");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Enter Valid Email Id.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        entry.setText("user@example.com");
        dialog.findViewById(R.id.btn_ok).performClick();
        // A valid address closes the dialog and shows on the login screen.
        assertFalse(dialog.isShowing());
        assertEquals("user@example.com", ((TextView) login.findViewById(R.id.atv_email)).getText().toString());
    }

    @Test
    public void loginSeedsPrefsAndStartScreenCreditsThePointsOnce() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login);
        // Login without an email toasts and starts nothing.
        assertEquals("Please Enter Email Address.", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));

        ((TextView) login.findViewById(R.id.atv_email)).setText("user@example.com");
        click(login, R.id.btn_login);
        PrefsManager prefs = new PrefsManager(context);
        // A successful login stores the email and seeds the starting slot count and referral code.
        assertEquals("user@example.com", prefs.getString("email_id", ""));
        assertEquals(5, prefs.getInt("slot_left", 0));
        assertEquals("MYPROMOCARD", prefs.getString("referral_code", ""));
        Intent start = next(login);
        assertEquals(StartScreenActivity.class.getName(), start.getComponent().getClassName());

        // Starting the start screen with login's own intent brings up the points dialog.
        Robolectric.buildActivity(StartScreenActivity.class, start).setup();
        Dialog points = ShadowDialog.getLatestDialog();
        assertEquals("1000 Points Added Successfully.",
                ((TextView) points.findViewById(R.id.atv_point_value)).getText().toString());
        // The 1000 points are credited only when the dialog's button is pressed, not when the
        // dialog shows.
        assertEquals(0, prefs.getInt("points", 0));
        points.findViewById(R.id.btn_get_points).performClick();
        assertEquals(1000, prefs.getInt("points", 0));

        int shown = ShadowDialog.getShownDialogs().size();
        // A second start screen shows no new dialog, so the welcome points are given once.
        Robolectric.buildActivity(StartScreenActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void startScreenButtonsOpenTheirTargets() {
        StartScreenActivity start = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        click(start, R.id.rl_start);
        assertEquals(MainActivity.class.getName(), next(start).getComponent().getClassName());

        click(start, R.id.rl_rate);
        // Rate and share each open a dialog first, and its open card sends the store intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.cardopen).performClick();
        Intent rate = next(start);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(AppConstants.STORE_URL + context.getPackageName(), rate.getDataString());

        click(start, R.id.rl_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.cardopen).performClick();
        Intent share = next(start);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text holds the store link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(AppConstants.STORE_URL + context.getPackageName()));

        click(start, R.id.rl_more);
        // The more button opens a page whose link contains privacy-policy.
        assertTrue(next(start).getDataString().contains("privacy-policy"));
    }

    @Test
    public void quizAndGameButtonsFollowTheSwitch() {
        StartScreenActivity start = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        // With the game switch at 0, the quiz button shows an offer dialog and opens nothing, and
        // the dialog's No button closes it.
        click(start, R.id.rl_playquiz);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertNull(next(start));
        offer.findViewById(R.id.btnNo).performClick();
        assertFalse(offer.isShowing());

        // At 1, the quiz button opens the quiz URL from the ad config in a fixed browser package,
        // and the other game button opens its own URL.
        AppConfig.gameLinkStatus = "1";
        click(start, R.id.rl_playquiz);
        Intent quiz = next(start);
        assertEquals("com.android.chrome", quiz.getPackage());
        assertEquals(SplashActivity.adConfig.getQuizUrl(), quiz.getDataString());
        click(start, R.id.rl_gzop);
        assertEquals(SplashActivity.adConfig.getGamezopUrl(), next(start).getDataString());
    }

    @Test
    public void backAsksBeforeLeavingAndYesOpensThankYou() {
        StartScreenActivity start = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        start.onBackPressed();
        // Back does not close the screen but asks first, and Yes moves on to the thank-you screen.
        assertFalse(start.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        assertEquals(ThankyouActivity.class.getName(), next(start).getComponent().getClassName());
    }

    @Test
    public void dailyRemindersAreArmedAndPostANotification() {
        StartScreenActivity start = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) start.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // There are two alarms, at 9 and at 18 o'clock, each in the future and repeating daily.
        assertEquals(2, scheduled.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertTrue(at.get(Calendar.HOUR_OF_DAY) == 9 || at.get(Calendar.HOUR_OF_DAY) == 18);
            assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        }

        // Firing both receivers by hand posts one notification each, and a notification's content
        // intent reopens the splash screen.
        new MorningReceiver().onReceive(context, new Intent());
        new EveningReceiver().onReceive(context, new Intent());
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        Intent opens = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void socialSettingsFromTheServerSetTheLinkSwitches() throws Exception {
        local.answer("{\"settings\":[{\"twitter_url\":\"http://video.example/\",\"twitter_url_status\":\"1\","
                + "\"instagram_url_status\":\"1\"}]}");
        StartScreenActivity.fetchSocialData(context);
        // setUp left every switch at 0, so linkMode turning to 1 signals that the fetch has been
        // applied.
        LocalServer.await(() -> "1".equals(AppConfig.linkMode));
        assertEquals("http://video.example/", AppConfig.twitterUrl);
        assertEquals("1", AppConfig.twitterUrlStatus);
        // The game and offer switches also turn to 1 from the same row.
        assertEquals("1", AppConfig.gameLinkStatus);
        assertEquals("1", AppConfig.offerLinkMode);
    }
}
