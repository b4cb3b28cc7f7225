/*
 * Keeps another app alive: once created, the service checks every 20 seconds, starting at once,
 * whether the package com.allevel.tonglielevator is running. It records the result with a
 * timestamp in a log file on external storage, and launches the package when it is not running.
 * The shared needLogout flag, set by MyReceiver, suppresses the launch on every later tick.
 */
package com.jalvato.arcfacetools;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DeamonService extends Service {

    /**
     * Set to true only by MyReceiver. Once true, each scheduled tick skips the relaunch, and
     * nothing resets it.
     */
    public static volatile boolean needLogout = false;
    ScheduledExecutorService scheduler;
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("Deamon","开启守护小程序");
        // One worker thread, so ticks never overlap; a slow tick pushes back the next one instead
        // of running beside it.
        scheduler = Executors.newSingleThreadScheduledExecutor();  //单线程

        scheduler.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {

                        Log.i("Deamon"," 守护  是否点了退出按钮 needLogout = "+needLogout);

                                // Read fresh on each tick; volatile makes a write from the
                                // receiver's thread visible here.
                                if(!needLogout) {
                                    restart(DeamonService.this, "com.allevel.tonglielevator");
                                }


                    }
                },
                0, //initialDelay:表示首次执行任务的延迟时间；
                20000, //period:表示每次执行任务的间隔时间；
                TimeUnit.MILLISECONDS //表示时间单位

        );
    }

    public void restart(Context context, String packname){
        boolean running = AppUtils.isRunning(context, packname);
        Log.i("Deamon","判断主程序是否在运行  running = "+running );
        FileUtils.writeOverTxtToFile("守护程序中。。。。。\r\n 主程序是否在运行  running = "+running+"  "+AppUtils.getTimeString("yyyy-MM-dd  HH:mm:ss"),
                Environment.getExternalStorageDirectory().getAbsolutePath()+"/yongda",
                "主程序是否正在运行.log");
       if(!running){
           AppUtils.startPackageName(context, packname);
       }

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and runs only when started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scheduler.shutdown();
        Log.i("dev","小程序  DeamonService     onDestroy");
    }
}
