/*
 * Slide callback for the introduction screens: as each slide is set up, it loads that slide's
 * animated drawable into the slide's image view with Glide.
 */
package com.dravero.Compass.CompassSensor;

import android.widget.ImageView;
import android.widget.TextView;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.dravero.CompassMagneticSensorRepair.R;
import com.rubengees.introduction.OnSlideListener;

class IntroPageBinder extends OnSlideListener {
    final main activity;
    IntroPageBinder(main activity){
        this.activity = activity;
    }
    @Override
    protected void onSlideInit(int position, TextView titleView, ImageView imageView, TextView descriptionView) {
        // Positions 0 to 2 map to step1gif, step2gif and step3gif; any other position, such as the
        // fourth slide of createIntroSlides, gets no Glide load here. The mapping goes by position
        // alone, so it applies to the short slide list in onDefaultClick as well.
        if (position == 0) {
            RequestBuilder<Drawable> request = Glide.with(imageView.getContext())
                    .load(R.drawable.step1gif);
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.into(imageView);
        } else if (position == 1) {
            RequestBuilder<Drawable> request = Glide.with(imageView.getContext())
                    .load(R.drawable.step2gif);
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.into(imageView);
        } else if (position == 2) {
            RequestBuilder<Drawable> request = Glide.with(imageView.getContext())
                    .load(R.drawable.step3gif);
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.into(imageView);
        }
    }
}
