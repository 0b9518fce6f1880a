/*
 * Ok-button handler for main's first-run welcome dialog; its click does nothing beyond the
 * dialog's dismissal.
 */
package com.dravero.Compass.CompassSensor;

import android.content.DialogInterface;

class WelcomeDialogListener implements DialogInterface.OnClickListener {
    final main activity;
    WelcomeDialogListener(main activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
