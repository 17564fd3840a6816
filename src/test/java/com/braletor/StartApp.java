/*
 * Launches the activity that the manifest names as launcher, lets 5 s of main-looper time pass,
 * and prints what happened. It prints the "LogUtils" log lines, the splash event recorded in the
 * braletor_ads preferences, and which activity the splash started next, if any.
 */
package com.braletor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.braletor.ads.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Starts the app as Android would, from the manifest's launcher: `mvn -q test -Dtest=StartApp`. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        // The class is loaded by name, so this works for whatever activity the manifest names.
        // asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Moves the main looper's clock forward by 5 s. That is more than the 3 s that
        // ChannelAdTest waits for the splash to open the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Prints only lines logged with exactly the tag "LogUtils". The agreement classes use tags
        // that begin "LogUtils_", and those do not match.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogUtils")) {
            System.out.println("splash: " + item.msg.trim());
        }
        System.out.println("recorded o7_ads_splash_event = " + app.getSharedPreferences(SharedPreferencesUtils.PREFERENCES,
                Context.MODE_PRIVATE).getString("o7_ads_splash_event", null));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("opens next: " + (next == null ? "nothing" : next.getComponent().getClassName()));
    }
}
