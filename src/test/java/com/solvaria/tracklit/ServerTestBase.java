package com.solvaria.tracklit;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.solvaria.tracklit.serviceslayer.ServiceURL;
import com.solvaria.tracklit.stubserver.StubServer;
import com.solvaria.tracklit.ui.activity.GooglePlayAppVersion;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the replacement server on this machine for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data/example.json"), "1.0");
        ServiceURL.API_URL = server.apiUrl();
        ServiceURL.API_URL_PUSH = server.apiUrl() + "apppushid";
        GooglePlayAppVersion.LISTING_URL = server.storeUrl().substring(0, server.storeUrl().indexOf("id=") + 3);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where Retrofit delivers its answers, until the condition holds (at most 15 s). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits for the screen to start another one and returns that intent. */
    protected Intent waitForNextActivity(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen that the intent names, as the platform would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) throws Exception {
        assertNotNull(intent);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
