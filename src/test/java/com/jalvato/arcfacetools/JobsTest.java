/*
 * Robolectric tests of the watchdog. Each check runs the service for about two seconds and reads
 * the log file it leaves. The checks confirm that the app is launched only when its process is
 * absent, and that a logout broadcast kills this app's background process and writes no log.
 */
package com.jalvato.arcfacetools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import java.io.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    Application app = RuntimeEnvironment.getApplication();
    ActivityManager am = app.getSystemService(ActivityManager.class);
    File log = new File(Environment.getExternalStorageDirectory(), "yongda/主程序是否正在运行.log");

    /**
     * Deletes the log before each run, so an empty result means this run wrote nothing; destroying
     * the service must also shut down its scheduler.
     */
    String tick() throws Exception {
        log.delete();
        var s = Robolectric.buildService(DeamonService.class).create();
        Thread.sleep(2000);
        assertTrue(s.destroy().get().scheduler.isShutdown());
        return log.exists() ? new String(new FileInputStream(log).readAllBytes()) : "";
    }

    @Test
    public void watchdogLaunchesTheAppOnlyWhenItIsDown() throws Exception {
        DeamonService.needLogout = false;
        var main = new ComponentName("com.allevel.tonglielevator", "Main");
        var filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        var pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, filter);
        // Expects ten digit-or-dash characters, two spaces, then eight digit-or-colon characters
        // after the false status.
        assertTrue(tick().matches("(?s).+running = false  [-\\d]{10}  [:\\d]{8}"));
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        // Fakes the target process as running, so the second run must log true and start nothing.
        shadowOf(am).setProcesses(java.util.List.of(new ActivityManager.RunningAppProcessInfo(main.getPackageName(), 1, null)));
        assertTrue(tick().contains("running = true"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void logoutStopsThisAppAndTheRelaunch() throws Exception {
        app.sendBroadcast(new Intent(app, MyReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver should kill this app's own background processes, and the service then
        // writes no log.
        assertEquals("com.jalvato.arcfacetools", shadowOf(am).getBackgroundPackage());
        assertEquals("", tick());
    }
}
