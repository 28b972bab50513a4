/*
 * Stand-in for Facebook Audience Network, which no registry here serves; ads are not rebuilt. It
 * holds the members that the app calls and never fills: a load is logged and its failure reported
 * later on the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    /** Never reached here, as no native ad loads: a blank view. */
    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
