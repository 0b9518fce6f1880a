/*
 * Drives the compass screen inside the main activity under Robolectric. Each test opens it from
 * the main screen or the drawer, then feeds fake accelerometer and magnetometer readings through
 * the shadow sensor manager or pauses and resumes the activity. It checks the needle, the heading
 * text, the sensor listeners, the stored restore value with its dialog, and the policy screen that
 * shares the fragment tag "how". JUnit builds a new instance for each test, so the fields give
 * every test its own resumed activity and fresh sensors.
 */
package com.dravero.Compass.CompassSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.dravero.CompassMagneticSensorRepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {
    ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
    main activity = controller.get();
    /**
     * Shadow of the activity's sensor manager: sensors added here become available to the app, and
     * events sent here reach whatever listeners the app has registered.
     */
    ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    /**
     * Adds both sensors and clicks the button that opens the compass, then idles the main looper
     * so the pending fragment transaction runs before the fragment is looked up by its tag;
     * compassOpensWithoutSensors opens the screen with none added.
     */
    CompassFragment openCompass() {
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        activity.findViewById(R.id.test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (CompassFragment) activity.getSupportFragmentManager().findFragmentByTag("how");
    }

    @Test
    public void compassShowsTheHeadingAfterBothSensorsReport() {
        CompassFragment compass = openCompass();
        assertEquals(R.id.content, ((View) compass.getView().getParent()).getId());
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        View needle = compass.getView().findViewById(R.id.show_comass);

        // With only the accelerometer reporting, the needle must stay hidden; it shows once the
        // magnetometer has reported too.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        assertEquals(View.INVISIBLE, needle.getVisibility());
        // Gravity on +z means the device lies flat, and the field's horizontal part (-20, 0) puts
        // north along the device's -x axis, so its top faces east: a heading of 90 degrees, which
        // the text must give within 1.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{-20, 0, -40}).build());
        assertEquals(View.VISIBLE, needle.getVisibility());
        assertTrue(needle.getAnimation() instanceof RotateAnimation);
        String text = ((TextView) compass.getView().findViewById(R.id.value)).getText().toString();
        assertTrue(text.startsWith("Compass sensor angle: \n"));
        // The heading is the number after the first newline of the label.
        assertEquals(90, Float.parseFloat(text.substring(text.indexOf('\n') + 1)), 1);
    }

    @Test
    public void sensorsFollowTheScreenLifecycle() {
        CompassFragment compass = openCompass();
        // Registration follows the lifecycle: both sensors while resumed, none after pause, both
        // again after resume, none after pause and stop.
        assertTrue(sensors.hasListener(compass, accelerometer) && sensors.hasListener(compass, magnetometer));
        controller.pause();
        assertFalse(sensors.hasListener(compass));
        controller.resume();
        assertTrue(sensors.hasListener(compass, accelerometer) && sensors.hasListener(compass, magnetometer));
        controller.pause().stop();
        assertFalse(sensors.hasListener(compass));
    }

    @Test
    public void compassOpensWithoutSensors() {
        // No sensors are added here, yet the drawer's settings item must still bring the compass
        // fragment up to resumed.
        activity.navigationView.getMenu().performIdentifierAction(R.id.settings, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment compass = activity.getSupportFragmentManager().findFragmentByTag("how");
        assertTrue(compass instanceof CompassFragment && compass.isResumed());
    }

    @Test
    public void restoreStoresTheValueAndAsksToReboot() {
        CompassFragment compass = openCompass();
        compass.getView().findViewById(R.id.restore).performClick();
        assertTrue(MainTest.shows(activity, "Values Restored!"));
        // getInt would return the default 0 if nothing were stored, so 5 shows that the click
        // wrote the value.
        assertEquals(5, activity.getSharedPreferences("compass", Context.MODE_PRIVATE).getInt("value", 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Value restored, "));
        // "Ok" would run the su reboot commands, which this machine may obey: it stays unclicked.
        assertEquals("Ok", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void drawerHowShowsThePolicy() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation so the drawer is open at once; settle then lets its closing
        // slide run before isDrawerOpen is checked.
        drawer.openDrawer(GravityCompat.START, false);
        activity.navigationView.getMenu().performIdentifierAction(R.id.how, 0);
        MainTest.settle(activity);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("how") instanceof PolicyFragment);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(MainTest.shows(activity, "sends no personal data"));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
