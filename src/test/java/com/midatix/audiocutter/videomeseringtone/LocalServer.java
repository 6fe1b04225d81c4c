package com.midatix.audiocutter.videomeseringtone;

import org.junit.rules.ExternalResource;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Serves every http:// address the app names from a local MockWebServer, reached through the JVM's
 * proxy setting, so no test leaves this machine. Without a body set, each request gets a 404 with a
 * short page, as servers send.
 */
public class LocalServer extends ExternalResource {

    public final MockWebServer server = new MockWebServer();
    /**
     * volatile because dispatch runs on server threads while answer is called from the test
     * thread.
     */
    private volatile String body;

    /** Answers every following request with this body. */
    public void answer(String body) {
        this.body = body;
    }

    @Override
    protected void before() throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body is read on each request, so answer() changes every request that
                // follows.
                return body == null ? new MockResponse().setResponseCode(404).setBody("Not Found") : new MockResponse().setBody(body);
            }
        });
        server.start();
        // Only plain http is routed here by these properties.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @Override
    protected void after() {
        // Cleared so that later tests do not route http through the stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads), at most 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs the callbacks that other threads posted to the main looper; the sleep
            // gives pending answers time to arrive between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
