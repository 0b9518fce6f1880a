/*
 * Launches the full four-slide introduction when clicked, using main's slide list and its slide
 * callback, then shows main's interstitial ad if it has finished loading.
 */
package com.dravero.Compass.CompassSensor;

import android.view.View;

import com.rubengees.introduction.IntroductionBuilder;
import com.rubengees.introduction.entity.Slide;
import com.rubengees.introduction.style.FullscreenStyle;

import java.util.List;

class IntroClickListener implements View.OnClickListener {
    final main activity;
    IntroClickListener(main activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // The result of the introduction is handled in main.onActivityResult under
        // IntroductionBuilder.INTRODUCTION_REQUEST_CODE.
        IntroductionBuilder intro = new IntroductionBuilder(activity);
        List<Slide> slides = activity.createIntroSlides();
        intro.withSlides(slides);
        // The same introCallback object is passed in both before and after the style.
        intro.withOnSlideListener(activity.introCallback);
        intro.withStyle(new FullscreenStyle());
        intro.withOnSlideListener(activity.introCallback);
        intro.withPreviousButtonEnabled(true);
        intro.introduceMyself();
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
