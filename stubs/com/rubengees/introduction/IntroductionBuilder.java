package com.rubengees.introduction;

import android.app.Activity;
import android.content.Intent;

import com.rubengees.introduction.entity.Slide;
import com.rubengees.introduction.style.FullscreenStyle;

import java.util.List;

/**
 * Part of the stand-in for the introduction-slides library (not served here): collects the slides
 * and the listener and starts {@link IntroductionActivity} for a result with request code
 * {@link #INTRODUCTION_REQUEST_CODE}.
 */
public class IntroductionBuilder {
    public static final int INTRODUCTION_REQUEST_CODE = 32142;

    private final Activity activity;
    List<Slide> slides;
    OnSlideListener listener;
    boolean showPrevious = true;

    public IntroductionBuilder(Activity activity) {
        this.activity = activity;
    }

    public IntroductionBuilder withSlides(List<Slide> slides) {
        this.slides = slides;
        return this;
    }

    public IntroductionBuilder withOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
        return this;
    }

    /** Takes the style; the stand-in's screen has one look only. */
    public IntroductionBuilder withStyle(FullscreenStyle style) {
        return this;
    }

    /** Whether the "previous" button shows. */
    public IntroductionBuilder withPreviousButtonEnabled(boolean showPrevious) {
        this.showPrevious = showPrevious;
        return this;
    }

    /** Starts the introduction; the listener is not Parcelable, so the screen gets this builder in memory. */
    public void introduceMyself() {
        IntroductionActivity.builder = this;
        activity.startActivityForResult(new Intent(activity, IntroductionActivity.class), INTRODUCTION_REQUEST_CODE);
    }
}
