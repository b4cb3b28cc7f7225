package com.jalvato.arcfacetools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import java.io.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    Application app = RuntimeEnvironment.getApplication();
    File log = new File(Environment.getExternalStorageDirectory(), "yongda/主程序是否正在运行.log");

    String tick() throws Exception {
        log.delete();
        Robolectric.buildService(DeamonService.class).create();
        Thread.sleep(2000);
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
        assertTrue(tick().matches("(?s).+running = false  [-\\d]{10}  [:\\d]{8}"));
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(java.util.List.of(new ActivityManager.RunningAppProcessInfo(main.getPackageName(), 1, null)));
        assertTrue(tick().contains("running = true"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void logoutStopsThisAppAndTheRelaunch() throws Exception {
        app.sendBroadcast(new Intent(app, MyReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.jalvato.arcfacetools", shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage());
        assertEquals("", tick());
    }
}
