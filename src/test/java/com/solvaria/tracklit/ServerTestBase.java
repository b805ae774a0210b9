package com.solvaria.tracklit;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvaria.tracklit.serviceslayer.ServiceURL;
import com.solvaria.tracklit.stubserver.StubServer;
import com.solvaria.tracklit.ui.activity.GooglePlayAppVersion;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the replacement server on this machine for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    static {
        // As on a phone, so that Retrofit hands its answers to the main looper.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected StubServer server;
    private HttpServer fixed;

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
        if (fixed != null) fixed.stop(0);
    }

    /** Runs the main looper, where Retrofit delivers its answers, until the condition holds (at most 15 s). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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

    /** Logs in on the login screen, as a user does, and returns the intent of the screen it opens. */
    protected Intent loginAs(String user, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return waitForNextActivity(login);
    }

    /** From the home screen of a logged-in user, chooses the device by name, as a user does; returns the intent of its functions screen. */
    protected Intent openDevice(String user, String password, String deviceName) throws Exception {
        LiveLocationActivity home = start(loginAs(user, password));
        RecyclerView list = home.findViewById(R.id.rvDeviceSearch);
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (deviceName.equals(((TextView) child.findViewById(R.id.device_name)).getText().toString())) {
                    row[0] = child.findViewById(R.id.itemLayout);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        return waitForNextActivity(home);
    }

    /** Opens a drawer item of the screen, as a user does; returns the intent of the screen it opens. */
    protected Intent openFromDrawer(Activity screen, int itemId) throws Exception {
        screen.findViewById(itemId).performClick();
        return waitForNextActivity(screen);
    }

    /** The text the screen's view shows. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The message of the common dialog showing, or null. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.tvDialogMessage) : null;
        return message == null ? null : message.getText().toString();
    }

    /** Starts the screen that the intent names, as the platform would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) throws Exception {
        assertNotNull(intent);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Points the app at a server on this machine that answers every call with this status and
     * JSON (none if null), for an answer the stub never gives; returns the bodies it gets.
     */
    protected List<String> answerAll(int status, String json) throws Exception {
        List<String> bodies = new CopyOnWriteArrayList<>();
        fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fixed.createContext("/", x -> {
            bodies.add(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (json == null) {
                x.sendResponseHeaders(status, -1);
            } else {
                byte[] b = json.getBytes(StandardCharsets.UTF_8);
                x.getResponseHeaders().set("Content-Type", "application/json");
                x.sendResponseHeaders(status, b.length);
                x.getResponseBody().write(b);
            }
            x.close();
        });
        fixed.start();
        ServiceURL.API_URL = "http://127.0.0.1:" + fixed.getAddress().getPort() + "/gps/myapi/";
        return bodies;
    }
}
