/*
 * Opens the compass test screen by adding a new CompassFragment over the content container under
 * the "how" tag, on the back stack so back removes it.
 */
package com.dravero.Compass.CompassSensor;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravero.CompassMagneticSensorRepair.R;

class TestClickListener implements View.OnClickListener {
    final main activity;
    TestClickListener(main activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add keeps the views beneath in place; main's back handling looks for the "how" tag to
        // decide whether to pop.
        transaction.add(R.id.content, new CompassFragment(), "how");
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
