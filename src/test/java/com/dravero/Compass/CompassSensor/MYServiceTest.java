/*
 * Takes the service start that launching the main activity records, creates the service from it
 * and runs one start command. It then checks the notification channel, the foreground notification
 * (id 1) and the posted calibration notification (id 8745), whose tap intent targets the main
 * activity.
 */
package com.dravero.Compass.CompassSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowService;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MYServiceTest {

    @Test
    public void serviceGoesForegroundBrieflyAndPostsTheCalibrationNotification() {
        Intent start = shadowOf(MainTest.launch()).getNextStartedService();
        MYService service = Robolectric.buildService(MYService.class, start).create().startCommand(0, 1).get();
        ShadowService shadow = shadowOf(service);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);

        assertNotNull(manager.getNotificationChannel("my_channel_01"));
        assertEquals(1, shadow.getLastForegroundNotificationId());
        assertNotNull(shadow.getLastForegroundNotification().getSmallIcon());
        assertFalse(shadow.isForegroundStopped());
        Notification loaded = notifications.getNotification(8745);
        assertEquals("Compass sensor", loaded.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Calibration setting loaded", loaded.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(main.class.getName(), shadowOf(loaded.contentIntent).getSavedIntent().getComponent().getClassName());

        // Foreground is still on before this; 1100 ms of looper time runs the delayed step that
        // stops it and removes its notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(shadow.isForegroundStopped());
        assertTrue(shadow.getNotificationShouldRemoved());
        // A later start (id 2) returns START_NOT_STICKY, and binding yields null.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(start, 0, 2));
        assertNull(service.onBind(start));
    }
}
