/*
 * Shows a live compass by combining accelerometer and magnetometer readings into a heading and
 * rotating an image to match. Sensor listening follows the fragment lifecycle: onResume registers
 * both sensors and onPause and onStop unregister them, so onSensorChanged only runs while the
 * fragment is in front. Each reading is cached per sensor, and once both caches hold data the
 * heading is computed and animated from the previous angle. onCreateView wires the restore button
 * to RestoreClickListener, which can later call rebootDevice, and starts loading an interstitial
 * ad that onStop shows if it is ready.
 */
package com.dravero.Compass.CompassSensor;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dravero.CompassMagneticSensorRepair.R;

public class CompassFragment extends Fragment implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;
    /**
     * Latest raw readings, copied in from sensor events; getRotationMatrix needs both, so the
     * has-flags block any use until each sensor has reported at least once.
     */
    private float[] accelerometerValues = new float[3];
    private float[] magnetometerValues = new float[3];
    private boolean hasAccelerometerValues = false;
    private boolean hasMagnetometerValues = false;
    /**
     * Reused output buffers: a 3x3 rotation matrix and azimuth, pitch and roll in radians.
     */
    private float[] rotationMatrix = new float[9];
    private float[] orientationAngles = new float[3];
    /**
     * Rotation last applied to the image, in degrees; each animation starts from here so the image
     * turns from where the previous one left it.
     */
    private float currentAngle = 0f;
    /**
     * Static, so it refers to the image of whichever instance most recently ran onCreateView.
     */
    public static ImageView compassImage;
    TextView angleText;
    View rootView;
    private InterstitialAd interstitialAd;

    @Override
    public void onPause() {
        super.onPause();
        // Stops both sensors so no readings are processed while paused.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // SENSOR_DELAY_GAME gives frequent updates so the image turns smoothly.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onStop() {
        super.onStop();
        sensorManager.unregisterListener(this, accelerometer);
        sensorManager.unregisterListener(this, magnetometer);

        // The ad is shown only once its load has finished.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.tester, container, false);
        // Both objects target the same "compass" file; the editor is handed to the restore
        // listener, which writes into it.
        SharedPreferences.Editor editor=getActivity().getSharedPreferences("compass", Context.MODE_PRIVATE).edit();
        SharedPreferences prefs=getActivity().getSharedPreferences("compass", Context.MODE_PRIVATE);

        compassImage = rootView.findViewById(R.id.show_comass);
        angleText = rootView.findViewById(R.id.value);
        Button restoreButton = rootView.findViewById(R.id.restore);
        restoreButton.setOnClickListener(new RestoreClickListener(this, editor));

        int value=prefs.getInt("value", 0);

        // Sensors are looked up here, before onResume registers them; getDefaultSensor returns
        // null if the device lacks that sensor type.
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        return rootView;
    }

    /**
     * Tries three su invocations in turn, each waiting for its process to end. Exceptions are
     * swallowed so the next path is still tried, and every attempt runs whether or not an earlier
     * one succeeded; on a device without su each exec throws and the method returns having done
     * nothing.
     */
    public void rebootDevice() {
        try {
            Process proc = Runtime.getRuntime()
                    .exec(new String[] { "su", "-c", "reboot" });
            proc.waitFor();

        } catch (Exception ex) {
        }
        try {
            Process proc = Runtime.getRuntime()
                    .exec(new String[] { "/system/bin/su", "-c", "reboot now" });

            proc.waitFor();
        } catch (Exception ex) {
        }
        try {
            Process proc = Runtime.getRuntime()
                    .exec(new String[] { "/system/xbin/su", "-c", "reboot" });
            proc.waitFor();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        // Events are told apart by comparing the sensor object with the ones fetched in
        // onCreateView.
        if (sensor == accelerometer) {
            // Values are copied rather than keeping event.values, because the system may reuse
            // that array for later events.
            System.arraycopy(event.values, 0, accelerometerValues, 0, event.values.length);
            hasAccelerometerValues = true;
        } else if (sensor == magnetometer) {
            System.arraycopy(event.values, 0, magnetometerValues, 0, event.values.length);
            hasMagnetometerValues = true;
        }

        // Nothing is drawn until both sensors have reported at least once.
        if (hasAccelerometerValues && hasMagnetometerValues) {
            compassImage.setVisibility(View.VISIBLE);
            // A null inclination matrix is passed because only the rotation is needed.
            SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues);
            SensorManager.getOrientation(rotationMatrix, orientationAngles);
            // orientationAngles[0] is the azimuth in radians, from -π to π, so this gives -180 to
            // 180 degrees.
            double azimuthDegrees = Math.toDegrees(orientationAngles[0]);
            // Adding 360 and taking the remainder maps the heading to 0..360: -90 becomes 270,
            // while 45 becomes 405 and then 45.
            float azimuthDegreesf = (float) (azimuthDegrees + 360) % 360;

            // Rotates by the negative heading about the image's centre (0.5, 0.5 of its own size),
            // so the dial turns against the device's turn.
            RotateAnimation rotateAnimation = new RotateAnimation(
                    currentAngle,
                    -azimuthDegreesf,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(250);
            // fillAfter keeps the final rotation after the 250 ms animation ends instead of
            // snapping back to the start.
            rotateAnimation.setFillAfter(true);
            compassImage.startAnimation(rotateAnimation);
            // Stored so the next animation starts from this angle.
            currentAngle = -azimuthDegreesf;
            // Shows the 0..360 heading as a raw float.
            angleText.setText("Compass sensor angle: \n" + azimuthDegreesf);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
