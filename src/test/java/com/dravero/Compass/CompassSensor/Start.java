/*
 * Finds the launcher activity through the package manager's launch intent rather than by naming a
 * class, runs it through Robolectric's full start-up and draws its window into a bitmap; native
 * graphics mode makes that drawing produce real pixels.
 */
package com.dravero.Compass.CompassSensor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host, as the launcher does: `mvn -B test -Dtest=Start`. Prints
 * the app's log and writes what the screen shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Set before the activity is built, so log lines from its start-up reach standard output.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityInfo info = launch.resolveActivityInfo(context.getPackageManager(), 0);
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch)
                .setup().get();
        View screen = activity.getWindow().getDecorView();
        // setup() has laid out the decor view at Robolectric's screen size; createBitmap rejects a
        // width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality 100 is ignored; the target folder must already
            // exist, and Maven's build creates it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
