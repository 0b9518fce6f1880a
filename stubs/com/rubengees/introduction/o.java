package com.rubengees.introduction;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Part of the stand-in for the introduction-slides library (not served here).
 */
public class o {

    /**
     * Slide listener: told once for each slide when its views are set up, so that it can fill
     * them in.
     */
    public static class a_2 {
        protected void a(int position, TextView title, ImageView image, TextView description) {
        }
    }
}
