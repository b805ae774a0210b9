package com.solvaria.tracklit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as the README's start command runs it: the replacement server is started and the
 * app pointed at it (ServerTestBase), SplashActivity is launched as the launcher would, and the screen
 * it reaches is printed. With a user name and password (-Dexec.arguments=demo,demo123) it goes on
 * through the first-launch pager and logs in.
 */
public class StartExample extends ServerTestBase {

    public static void main(String[] args) {
        // The test runs in Robolectric's own class loader: the arguments go through a property.
        System.setProperty("start.login", String.join(",", args));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartExample.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.solvaria.tracklit");
        String[] login = System.getProperty("start.login", "").split(",");
        Activity splash = start(launcher);
        Activity screen = splash;
        waitFor(() -> pagerButton(splash) != null || shadowOf(splash).peekNextStartedActivity() != null);
        if (pagerButton(splash) == null) {
            screen = start(waitForNextActivity(splash));
        } else if (login.length == 2) {
            pagerButton(splash).performClick();
            System.out.println("Splash opened " + waitForNextActivity(splash).getComponent().getShortClassName());
            screen = start(loginAs(login[0], login[1]));
        }
        System.out.println("Reached " + screen.getClass().getSimpleName());
    }

    /** The first-launch pager's button, once the pager shows. */
    private static View pagerButton(Activity splash) {
        View button = splash.findViewById(R.id.vonivo_layout4_Btn);
        return button != null && button.isShown() ? button : null;
    }
}
