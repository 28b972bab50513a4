/*
 * Stand-in for Facebook Audience Network, which no registry here serves; ads are not rebuilt. It
 * holds the members that the app calls and never fills: a load is logged and its failure reported
 * later on the main looper.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StubAd {

    public InterstitialAd(Context context, String placementId) {
        super("fb interstitial", placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Empty here; in the library, show displays the loaded interstitial.
     */
    public void show() {
    }
}
