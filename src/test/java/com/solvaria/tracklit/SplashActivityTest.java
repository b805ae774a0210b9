/*
 * Launches SplashActivity as the launcher would and follows where it goes. The cases are the
 * first-launch pager whose button opens login, back pressed during the splash, a store listing
 * with a newer version, and a remembered password that logs in at start until logout. State
 * between launches lives in the "globalvariable" shared preferences, which globals() reads back.
 * launch() covers both the pager and a splash that starts the next screen by itself.
 */
package com.solvaria.tracklit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvaria.tracklit.stubserver.StubServer;
import com.solvaria.tracklit.ui.activity.GooglePlayAppVersion;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends ServerTestBase {

    /** Starts the app as its launcher does and returns the intent of the screen the splash opens (first launch: after the pager's button). */
    private Intent launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View pager = splash.findViewById(R.id.viewpager);
        Intent[] next = new Intent[1];
        // Stops when either the pager shows (first launch) or the splash has started a screen; the
        // assignment inside the condition keeps that intent.
        waitFor(() -> pager.getVisibility() == View.VISIBLE || (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        if (next[0] == null) {
            // On first launch, the pager's button opens the next screen.
            splash.findViewById(R.id.vonivo_layout4_Btn).performClick();
            next[0] = waitForNextActivity(splash);
        }
        return next[0];
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static SharedPreferences globals() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("globalvariable", Context.MODE_PRIVATE);
    }

    @Test
    public void firstLaunchShowsThePagerWhoseButtonOpensLogin() throws Exception {
        assertOpens(LoginActivity.class, launch());
        // After the first launch IsFirstLAUNCHER must read false; the default true is what an
        // absent key gives.
        assertFalse(globals().getBoolean("IsFirstLAUNCHER", true));
    }

    @Test
    public void backDuringTheSplashOpensLoginOnlyOnce() throws Exception {
        // One launch is made first, so the second splash does not stop on the pager.
        launch();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back opens login at once.
        assertOpens(LoginActivity.class, shadowOf(splash).getNextStartedActivity());
        long end = System.currentTimeMillis() + 3000;
        // Loops for three seconds of wall time. Each round advances the looper clock by 100 ms, so
        // any delayed start the splash scheduled comes due.
        waitFor(() -> System.currentTimeMillis() > end);
        // A second intent here would mean login was opened twice.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aNewerStoreVersionOpensTheUpdateScreen() throws Exception {
        // A second stub server reports version 2.0, against the 1.0 ServerTestBase gives its own
        // server.
        StubServer store = StubServer.start(0, new File("stubs/server/data/example.json"), "2.0");
        try {
            // Cut just after "id=", as in ServerTestBase, so the version check reads this server's
            // listing.
            GooglePlayAppVersion.LISTING_URL = store.storeUrl().substring(0, store.storeUrl().indexOf("id=") + 3);
            Update update = start(launch());
            assertEquals("TrackLit Update", ((TextView) update.findViewById(R.id.textView1)).getText().toString());
        } finally {
            // Stopped here because stopServer only stops the base class's server.
            store.stop();
        }
    }

    @Test
    public void aRememberedPasswordLogsInByItselfAtTheNextStartUntilLogout() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = start(launch());
        ((EditText) login.findViewById(R.id.etUserName)).setText("demo");
        ((EditText) login.findViewById(R.id.etPassword)).setText("demo123");
        // Ticking Remember password stores what the next launch logs in with.
        login.findViewById(R.id.Remember_password_Check).performClick();
        login.findViewById(R.id.btnLogin).performClick();
        assertOpens(LiveLocationActivity.class, waitForNextActivity(login));

        Intent next = launch();
        assertOpens(LiveLocationActivity.class, next);
        assertEquals("1", globals().getString("UserID", "")); // stored from the server's answer to the splash's own login
        // Logout from the drawer must forget the remembered login, so the following launch lands
        // on login again.
        assertOpens(LoginActivity.class, openFromDrawer(start(next), R.id.base_drawer_logout));
        assertOpens(LoginActivity.class, launch());
    }
}
