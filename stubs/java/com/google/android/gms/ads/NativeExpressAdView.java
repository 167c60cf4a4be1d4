/*
 * Stand-in for play-services-ads' NativeExpressAdView (ads are not rebuilt): an empty View that
 * loads and shows nothing. Its XML attributes adUnitId/adSize are declared in res/values/ads.xml.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
