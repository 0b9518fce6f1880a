/*
 * Started service launched from main.onCreate. On Android O and later, onCreate creates the
 * "my_channel_01" channel, briefly enters the foreground with a blank notification, and posts
 * StopForegroundTask to leave the foreground one second later. Every start command spawns a thread
 * running ServiceWorkerTask and posts a "Calibration setting loaded" notification that opens main
 * when tapped. The service cannot be bound and returns START_NOT_STICKY.
 */
package com.dravero.Compass.CompassSensor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.dravero.CompassMagneticSensorRepair.R;

public class MYService extends Service {

    private NotificationManager notificationManager = null;


    private void showCalibrationNotification(){
        // Uses the channel created in onCreate; on Android O and later a notification needs that
        // channel to exist.
        NotificationCompat.Builder ncom = new NotificationCompat.Builder(this, "my_channel_01");
        ncom.setSmallIcon(R.drawable.icon_service);
        ncom.setContentTitle("Compass sensor");
        ncom.setContentText("Calibration setting loaded");
        ncom.setAutoCancel(true);
        ncom.setOngoing(false);
        Intent i = new Intent(this, main.class);
        // FLAG_UPDATE_CURRENT replaces the extras of any matching PendingIntent that already
        // exists.
        PendingIntent pintent= PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        ncom.setContentIntent(pintent);
        ((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).notify(8745, ncom.build());
    }

    @Override
    public IBinder onBind ( Intent intent ){
        // Returning null makes binding fail; main reaches the service only through startService.
        return null;
    }

    @Override
    public void onCreate ()
    {
        super.onCreate();
        Notification notification;
        // The channel and the foreground start run only on Android O and later; older versions go
        // straight to onStartCommand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel("my_channel_01","GPS Calibration", NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(chan);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "my_channel_01");
            builder.setSmallIcon(R.drawable.icon_service);
            builder.setContentTitle("");
            builder.setAutoCancel(true);
            builder.setContentText("");
            notification = builder.build();
            Intent notificationIntent = new Intent(getApplicationContext(), main.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0);
            notification.contentIntent = pendingIntent;
            // Foreground notification id 1 differs from the calibration notification's 8745, so
            // neither replaces the other.
            startForeground(1, notification);
            Handler handler = new Handler(Looper.getMainLooper());
            // After one second on the main thread, StopForegroundTask removes the foreground state
            // and its notification.
            handler.postDelayed(new StopForegroundTask(this),1000);
        }
    }



    @Override
    public void onDestroy () {
        super.onDestroy();
    }

    @Override
    public int onStartCommand ( Intent intent, int flags, int startId )
    {
        // Each start spawns a new thread, whose ServiceWorkerTask.run returns at once.
        new Thread( new ServiceWorkerTask(this) ).start();
        showCalibrationNotification();
        // START_NOT_STICKY: if the process is killed, the service is not recreated until another
        // startService call.
        return Service.START_NOT_STICKY;
    }




}
