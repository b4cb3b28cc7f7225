/*
 * Reacts to any broadcast it receives by turning off DeamonService's relaunch and then stopping
 * the package com.jalvato.arcfacetools.
 */
package com.jalvato.arcfacetools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Deamon","守护程序   MyReceiver  ");
        // Set before the stop call so that no later tick relaunches the app.
        DeamonService.needLogout = true;

        AppUtils.stopPackageName(context,"com.jalvato.arcfacetools");

    }
}
