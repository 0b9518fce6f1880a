/*
 * Negative-button handler for main's exit prompt; its click does nothing beyond the dialog's own
 * dismissal.
 */
package com.dravero.Compass.CompassSensor;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final main activity;
    CancelClickListener(main activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
