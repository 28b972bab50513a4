/*
 * Stand-in for Facebook Audience Network, which no registry here serves; ads are not rebuilt. It
 * holds the members that the app calls and never fills: a load is logged and its failure reported
 * later on the main looper.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends StubAd {

    public NativeAd(Context context, String placementId) {
        super("fb native", placementId);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
