/*
 * Exercises the watch-video screen against a LocalServer rule that answers the app's HTTP calls
 * with queued bodies and records the requests. openWatchVideo queues the call-list answer, opens
 * the screen from the hub tile, and waits until the list either holds entries or is marked not
 * loaded. The tests then check the call addresses built on AppConfig.twitterUrl, the random call
 * that starts after 3 seconds when twitterUrlStatus allows it, the status list fetched through
 * ServiceClient and played on tap, and the game tiles gated by gameLinkStatus. The static
 * AppConfig switches are set per test and reset in tearDown.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.VideoView;

import com.midatix.audiocutter.videomeseringtone.AdConfig;
import com.midatix.audiocutter.videomeseringtone.LocalServer;
import com.midatix.audiocutter.videomeseringtone.R;
import com.midatix.audiocutter.videomeseringtone.Videocall.LiveVideoCall;
import com.midatix.audiocutter.videomeseringtone.Videoutils.activity.BlackVideoListActivity;
import com.midatix.audiocutter.videomeseringtone.network.service.ServiceClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watch-video screen: the call list, the random call, the status video list and the game links. */
@RunWith(RobolectricTestRunner.class)
public class WatchVideoNewActivityTest {

    /**
     * A one-entry call list, enough for the screen to count its list as loaded and non-empty.
     */
    private static final String ONE_VIDEO = "{\"Randomvideocall\":[{\"Video_Name\":\"clip.mp4\"}]}";

    /**
     * JUnit rules must be public fields; this one serves the queued answers and keeps the requests
     * for takeRequestTo.
     */
    @Rule
    public LocalServer local = new LocalServer();

    @Before
    public void setUp() {
        SplashActivity.adConfig = new AdConfig(RuntimeEnvironment.getApplication());
        // Every video address is built on this base; the tests expect the name without its
        // extension as a folder, then the full name: clip.mp4 becomes base + "clip/clip.mp4", and
        // intro, which has no extension, becomes base + "intro/intro".
        AppConfig.twitterUrl = "http://videos.example/";
        // granted before, so the screen asks for nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        AppConfig.twitterUrl = "";
        // These static switches are put back to "0"; left at "1", they would skip the dialogs that
        // later tests expect.
        AppConfig.twitterUrlStatus = AppConfig.gameLinkStatus = "0";
    }

    /** Opens the screen from the hub's tile, as the app does, and waits for its list answer. */
    private WatchVideoNewActivity openWatchVideo(String listAnswer) throws InterruptedException {
        // The answer has to be queued before the screen is built, because the screen asks for its
        // list during setup.
        local.answer(listAnswer);
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(R.id.rl_watch_video).performClick();
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(WatchVideoNewActivity.class.getName(), opened.getComponent().getClassName());
        WatchVideoNewActivity screen = Robolectric.buildActivity(WatchVideoNewActivity.class, opened).setup().get();
        // Waiting for either outcome lets the success and failure tests share this helper; a
        // failed load leaves the list empty and the flag false.
        LocalServer.await(() -> !screen.videoCalls.isEmpty() || !screen.isVideoListLoaded);
        return screen;
    }

    /**
     * Skips recorded requests to other hosts; takeRequest returns null after 10 seconds with
     * nothing queued, so getRequestLine then throws and fails the test.
     */
    private RecordedRequest takeRequestTo(String host) throws InterruptedException {
        RecordedRequest request;
        do {
            request = local.server.takeRequest(10, TimeUnit.SECONDS);
        } while (!request.getRequestLine().contains("http://" + host + "/"));
        return request;
    }

    @Test
    public void loadsCallListFromItsDataAddress() throws InterruptedException {
        WatchVideoNewActivity screen = openWatchVideo(
                "{\"Randomvideocall\":[{\"Video_Name\":\"clip.mp4\"},{\"Video_Name\":\"intro\"}]}");
        // The list comes from a plain GET to a fixed data address, independent of twitterUrl.
        assertEquals("GET http://data-server.example/livevideocall/getdata.php HTTP/1.1",
                takeRequestTo("data-server.example").getRequestLine());
        assertTrue(screen.isVideoListLoaded);
        assertEquals(2, screen.videoCalls.size());
        assertEquals("http://videos.example/clip/clip.mp4", screen.videoCalls.get(0).getUrl());
        assertEquals("http://videos.example/intro/intro", screen.videoCalls.get(1).getUrl());
    }

    @Test
    public void unreadableOrFailedListAnswerMarksListNotLoaded() throws InterruptedException {
        // A non-JSON body and a null answer both leave isVideoListLoaded false.
        assertFalse(openWatchVideo("<html>busy</html>").isVideoListLoaded);
        assertFalse(openWatchVideo(null).isVideoListLoaded);
    }

    @Test
    public void randomCallOpensLiveCallAfterItsWaitAndTheCallPlaysUntilHangUp() throws InterruptedException {
        AppConfig.twitterUrlStatus = "1";
        WatchVideoNewActivity screen = openWatchVideo(ONE_VIDEO);
        screen.findViewById(R.id.llrandomcall).performClick();
        // The call opens only after 3 seconds: at 2.9 s nothing has started, and 0.1 s later the
        // LiveVideoCall intent is there.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(screen).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveVideoCall.class.getName(), call.getComponent().getClassName());
        // The address in the "Random" extra is built on twitterUrl, here base + "0/0.mp4".
        assertEquals("http://videos.example/0/0.mp4", call.getStringExtra("Random"));

        LiveVideoCall live = Robolectric.buildActivity(LiveVideoCall.class, call).setup().get();
        ShadowVideoView video = shadowOf((VideoView) live.findViewById(R.id.video_view));
        assertEquals("http://videos.example/0/0.mp4", video.getVideoURIString());
        // The live call sets that address on its VideoView and starts it; hang-up finishes the
        // screen.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        live.findViewById(R.id.btn_hang_up).performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void randomCallBeforeTheListOrWithAnEmptyListOpensNothing() {
        AppConfig.twitterUrlStatus = "1";
        local.answer("{\"Randomvideocall\":[]}");
        // Built directly, not through openWatchVideo, so the click can come before any list answer
        // arrives; the empty answer covers the case where the list does arrive. Waiting past 3 s
        // still starts nothing.
        WatchVideoNewActivity screen = Robolectric.buildActivity(WatchVideoNewActivity.class).setup().get();
        screen.findViewById(R.id.llrandomcall).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void randomCallWithSwitchOffShowsOopsDialog() throws InterruptedException {
        WatchVideoNewActivity screen = openWatchVideo(ONE_VIDEO);
        // With twitterUrlStatus left at "0", the click shows a dialog at once; dismissing it with
        // No means nothing opens even after 3 s.
        screen.findViewById(R.id.llrandomcall).performClick();
        Dialog oops = ShadowDialog.getLatestDialog();
        assertTrue(oops.isShowing());
        oops.findViewById(R.id.btnNo).performClick();
        assertFalse(oops.isShowing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void videoTileListsTheServersStatusesAndPlaysTheTappedOne() throws InterruptedException {
        WatchVideoNewActivity screen = openWatchVideo(ONE_VIDEO);
        screen.findViewById(R.id.rl_vwatchvideo).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BlackVideoListActivity.class.getName(), opened.getComponent().getClassName());
        // The video tile opens the status list for the "All" category.
        assertEquals("All", opened.getStringExtra("category"));

        // The status page is queued after the tile click but before the list screen is built,
        // since that screen requests its page during setup.
        local.answer("{\"data\":[{\"title\":\"Sunrise\",\"video\":\"http://videos.example/sunrise.mp4\"},"
                + "{\"title\":\"Rain\",\"video\":\"http://videos.example/rain.mp4\"}]}");
        BlackVideoListActivity statuses = Robolectric.buildActivity(BlackVideoListActivity.class, opened).setup().get();
        ListView list = statuses.findViewById(R.id.lv_status);
        LocalServer.await(() -> list.getAdapter().getCount() == 2);
        String request = takeRequestTo("status-api.example").getRequestLine();
        assertTrue(request, request.startsWith("GET http://status-api.example/status?"));
        // The request carries page 1, size 20 and the category last, with the null language and
        // token left out; the trailing space in the match is the gap before the HTTP version, so
        // nothing follows the category.
        assertTrue(request, request.contains("&page=1&size=20&category=All "));
        // The adapter holds the titles, and tapping row 1 plays that row's video address in the
        // screen's own VideoView.
        assertEquals("Sunrise", list.getAdapter().getItem(0));

        shadowOf(list).performItemClick(1);
        ShadowVideoView video = shadowOf((VideoView) statuses.findViewById(R.id.video_view));
        assertEquals("http://videos.example/rain.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void missingOrEmptyStatusPageShowsEmptyList() throws InterruptedException {
        String[] answers = {null, "{\"data\":[]}"};
        for (String answer : answers) {
            local.answer(answer);
            BlackVideoListActivity statuses = Robolectric.buildActivity(BlackVideoListActivity.class,
                    new Intent().putExtra("category", "All")).setup().get();
            takeRequestTo("status-api.example");
            // the answer is handed from OkHttp's thread to the main one before the call counts as finished
            OkHttpClient client = (OkHttpClient) ServiceClient.getInstance().callFactory();
            LocalServer.await(() -> client.dispatcher().runningCallsCount() == 0);
            ShadowLooper.idleMainLooper();
            // Both a null answer and an empty data array leave the adapter with no rows.
            assertEquals(0, ((ListView) statuses.findViewById(R.id.lv_status)).getAdapter().getCount());
        }
    }

    @Test
    public void gameLinksShowDialogWithSwitchOffAndOpenCustomTabWithSwitchOn() throws InterruptedException {
        WatchVideoNewActivity screen = openWatchVideo(ONE_VIDEO);
        // With gameLinkStatus at "0", a game tile starts nothing and shows a dialog instead.
        screen.findViewById(R.id.qurecacoin1).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());

        AppConfig.gameLinkStatus = "1";
        // With the switch on, the first tile opens getGamezopUrl() and the second getQuizUrl(),
        // each as an intent aimed at the com.android.chrome package.
        int[] tiles = {R.id.qurecacoin1, R.id.qurecacoin3};
        String[] urls = {SplashActivity.adConfig.getGamezopUrl(), SplashActivity.adConfig.getQuizUrl()};
        for (int i = 0; i < tiles.length; i++) {
            screen.findViewById(tiles[i]).performClick();
            Intent tab = shadowOf(screen).getNextStartedActivity();
            assertEquals("com.android.chrome", tab.getPackage());
            assertEquals(urls[i], tab.getDataString());
        }
    }
}
