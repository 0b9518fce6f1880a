package com.rubengees.introduction;

import android.app.Activity;
import android.content.Intent;

import com.rubengees.introduction.c.d;

import java.util.List;

/**
 * Part of the stand-in for the introduction-slides library (not served here): collects the slides
 * and the listener and starts {@link IntroductionActivity} for a result with request code 32142.
 */
public class n {
    private final Activity activity;
    List<d> slides;
    o.a_2 listener;
    boolean showPrevious = true;

    public n(Activity activity) {
        this.activity = activity;
    }

    public n a(List<d> slides) {
        this.slides = slides;
        return this;
    }

    public n a(o.a_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Takes the style; the stand-in's screen has one look only. */
    public n a(com.rubengees.introduction.f.a_2 style) {
        return this;
    }

    /** Whether the "previous" button shows. */
    public n a(boolean showPrevious) {
        this.showPrevious = showPrevious;
        return this;
    }

    /** Starts the introduction; the listener is not Parcelable, so the screen gets this builder in memory. */
    public void a() {
        IntroductionActivity.builder = this;
        activity.startActivityForResult(new Intent(activity, IntroductionActivity.class), 32142);
    }
}
