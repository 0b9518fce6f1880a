package com.dravero.Compass.CompassSensor;

import android.view.View;

import com.rubengees.introduction.c.d;
import com.rubengees.introduction.n;

import java.util.List;

/**
 * Starts the full four-slide introduction from the main button, then shows the interstitial if the
 * ad check passes.
 */
class IntroClickListener implements View.OnClickListener {
    final main activity;
    IntroClickListener(main activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        n intro = new n(activity);
        List<d> slides = activity.createIntroSlides();
        intro.a(slides);
        // The same introCallback object is passed in both before and after the a_2 object from the
        // library.
        intro.a(activity.introCallback);
        intro.a(new com.rubengees.introduction.f.a_2());
        intro.a(activity.introCallback);
        intro.a(true);
        intro.a();
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
