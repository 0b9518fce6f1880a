/*
 * Displays the fragment_policy layout and nothing more; main adds it under the "how" tag, so back
 * handling treats it like the compass screen.
 */
package com.dravero.Compass.CompassSensor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dravero.CompassMagneticSensorRepair.R;

public class PolicyFragment extends Fragment {

    View policyView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         policyView = inflater.inflate(R.layout.fragment_policy, container, false);

        return policyView;
    }
}
