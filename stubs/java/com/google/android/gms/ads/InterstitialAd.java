/*
 * Stand-in for play-services-ads' InterstitialAd (ads are not rebuilt): nothing loads, nothing
 * shows, the listener is never called and isLoaded() is always false.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void show() {
    }

    public boolean isLoaded() {
        return false;
    }
}
