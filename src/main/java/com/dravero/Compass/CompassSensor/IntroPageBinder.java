package com.dravero.Compass.CompassSensor;

import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.d_2;
import c.a.a.i_2;

import com.dravero.CompassMagneticSensorRepair.R;
import com.rubengees.introduction.o;

/**
 * Fills in the image for each introduction page; positions 0 to 2 each load their step animation,
 * and any other position is left unchanged.
 */
class IntroPageBinder extends o.a_2 {
    final main activity;
    IntroPageBinder(main activity){
        this.activity = activity;
    }
    @Override
    protected void a(int position, TextView titleView, ImageView imageView, TextView descriptionView) {
        if (position == 0) {
            d_2 request = i_2.b(imageView.getContext())
                    .a(Integer.valueOf(R.drawable.step1gif));
            // Applies the same NONE setting to every page's request; each request targets the
            // page's own image view.
            request.a_8(c.a.a.d.b.b_2.NONE);
            request.a(imageView);
        } else if (position == 1) {
            d_2 request = i_2.b(imageView.getContext())
                    .a(Integer.valueOf(R.drawable.step2gif));
            request.a_8(c.a.a.d.b.b_2.NONE);
            request.a(imageView);
        } else if (position == 2) {
            d_2 request = i_2.b(imageView.getContext())
                    .a(Integer.valueOf(R.drawable.step3gif));
            request.a_8(c.a.a.d.b.b_2.NONE);
            request.a(imageView);
        }
    }
}
