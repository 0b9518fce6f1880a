package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the ad library's banner (that library is not served here): a plain view that keeps
 * the banner's place in the layout; with no ad server, no ad fills it.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs; the real banner fetches an ad.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner requested");
    }
}
