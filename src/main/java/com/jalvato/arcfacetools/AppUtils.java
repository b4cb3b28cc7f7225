/*
 * Static helpers that check whether a process of a given name is running, launch a package through
 * its launcher intent, kill that package's background processes, and format the current time with
 * a caller-supplied pattern.
 */
package com.jalvato.arcfacetools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

    public static boolean isRunning(Context context, String packname) {
        for (ActivityManager.RunningAppProcessInfo info : context.getSystemService(ActivityManager.class).getRunningAppProcesses()) {
            // Matches by process name, so only a process named exactly like the package counts as
            // running.
            if (packname.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static void startPackageName(Context context, String packname) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packname);
        // A package with no launcher activity gives null, and then nothing is started.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static void stopPackageName(Context context, String packname) {
        context.getSystemService(ActivityManager.class).killBackgroundProcesses(packname);
    }

    public static String getTimeString(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }
}
