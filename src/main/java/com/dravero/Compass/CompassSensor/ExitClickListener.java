/*
 * Positive-button handler for main's exit prompt; clicking finishes the activity passed in at
 * construction.
 */
package com.dravero.Compass.CompassSensor;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final main activity;
    ExitClickListener(main activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
