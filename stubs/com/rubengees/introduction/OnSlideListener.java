package com.rubengees.introduction;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Part of the stand-in for the introduction-slides library (not served here): the slide listener,
 * told once for each slide when its views are set up, so that it can fill them in.
 */
public class OnSlideListener {
    protected void onSlideInit(int position, TextView title, ImageView image, TextView description) {
    }
}
