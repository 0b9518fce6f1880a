/*
 * Floating-button handler that thanks the user and opens this app's store page, first through the
 * market: scheme and, if no app handles that, through the web link via main.openUrl.
 */
package com.dravero.Compass.CompassSensor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class RateClickListener implements View.OnClickListener {
    final main activity;
    RateClickListener(main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Snackbar.make(view, "Thanks!", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
        try {
            // main.packageName is set in main.onCreate before this listener is attached.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + main.packageName)));
        } catch (ActivityNotFoundException anfe) {
            main.openUrl(activity,"https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        }
    }
}
