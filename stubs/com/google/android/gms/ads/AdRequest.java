package com.google.android.gms.ads;

/**
 * Stand-in for the ad library's request (that library is not served here): an empty request that
 * the ad stand-ins accept.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
