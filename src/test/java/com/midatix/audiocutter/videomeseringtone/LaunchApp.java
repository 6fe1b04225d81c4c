/*
 * A single unasserted run of the app as Android would start it. It resolves the manifest's
 * launcher activity through the package manager and starts it. It then advances the main looper by
 * 5 s, starts whatever activity the splash requested, and advances the looper 1 s more. Both
 * activities are printed with their visible texts. HTTP goes to a MockWebServer through the JVM
 * proxy properties, with three identical empty replies queued. The test fails only on an
 * exception, for example when the splash started nothing and the next intent is null.
 */
package com.midatix.audiocutter.videomeseringtone;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app here as Android would: the manifest's launcher activity, then the screen the
 * splash opens after its wait. Prints that screen and its texts. Its servers are a local
 * MockWebServer reached through the JVM's proxy setting, answering an empty list.
 * Run: mvn -B -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Keeps the mock server's info-level logging out of the printed output.
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        try (MockWebServer server = new MockWebServer()) {
            for (int i = 0; i < 3; i++) {
                // Three replies are queued in order; each has empty "response" and "settings"
                // arrays.
                server.enqueue(new MockResponse().setBody("{\"response\":[],\"settings\":[]}"));
            }
            server.start();
            // The proxy properties are set before the launch so the app's requests reach the mock
            // server, and they are cleared in the finally block so later code in the same JVM is
            // not sent to a closed server.
            System.setProperty("http.proxyHost", server.getHostName());
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            try {
                // MAIN plus LAUNCHER, limited to this app's package, matches the manifest's
                // launcher entry; the first match is used.
                Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
                ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                        .queryIntentActivities(main, 0).get(0);
                Class<? extends Activity> splashClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
                Activity splash = Robolectric.buildActivity(splashClass, main).setup().get();
                print("Launched", splash);
                // Five seconds of looper time covers the splash's wait before it starts the next
                // screen.
                ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
                Intent next = shadowOf(splash).getNextStartedActivity();
                Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity screen = Robolectric.buildActivity(nextClass, next).setup().get();
                // One more second lets the landing screen's posted work run before its texts are
                // read.
                ShadowLooper.idleMainLooper(Duration.ofSeconds(1).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
                print("Landed on", screen);
            } finally {
                System.clearProperty("http.proxyHost");
                System.clearProperty("http.proxyPort");
            }
        }
    }

    /**
     * Prints the activity's simple class name followed by one indented line per visible text,
     * collected from the whole window.
     */
    private static void print(String what, Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println(what + ": " + activity.getClass().getSimpleName() + texts);
    }

    /**
     * Depth-first walk in child-index order. A shown TextView (buttons and edit fields included)
     * adds its text, or its hint in parentheses when the text is empty; a view that is hidden or
     * has neither adds nothing.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown()) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                texts.append("\n  ").append(text);
            } else if (hint != null) {
                texts.append("\n  (").append(hint).append(")");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
