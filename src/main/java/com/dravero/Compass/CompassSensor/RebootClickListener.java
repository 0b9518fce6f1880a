/*
 * Positive button of the restore dialog: clicking calls rebootDevice on the fragment held by the
 * restore listener, which tries to reboot through su.
 */
package com.dravero.Compass.CompassSensor;

import android.content.DialogInterface;

class RebootClickListener implements DialogInterface.OnClickListener {
    final RestoreClickListener restoreClickListener;
    RebootClickListener(RestoreClickListener restoreClickListener) {
        this.restoreClickListener = restoreClickListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        restoreClickListener.compassFragment.rebootDevice();
    }
}
