/*
 * Stand-in for play-services-ads' AdListener (ads are not rebuilt): empty callbacks the app
 * overrides; the stand-in ads never call them.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
