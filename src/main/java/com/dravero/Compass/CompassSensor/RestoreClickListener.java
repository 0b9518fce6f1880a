/*
 * Handles the compass screen's restore button: shows a snackbar, stores 5 under "value" through
 * the editor, then opens a dialog whose Ok button reaches CompassFragment.rebootDevice through
 * RebootClickListener.
 */
package com.dravero.Compass.CompassSensor;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class RestoreClickListener implements View.OnClickListener {
    final CompassFragment compassFragment;
    final SharedPreferences.Editor editor;

    RestoreClickListener(CompassFragment compassFragment, SharedPreferences.Editor editor) {
        this.compassFragment = compassFragment;
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        Snackbar.make(view, "Values Restored!", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
        editor.putInt("value",5);
        // apply writes in the background, so the dialog appears without waiting for the disk.
        editor.apply();
        new AlertDialog.Builder(compassFragment.getActivity())
                .setTitle("Welcome !")
                .setMessage("Value restored, you need to reboot your device now.\nYour Device will reboot if its rooted! ")
                .setPositiveButton("Ok", new RebootClickListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
