/*
 * Stand-in for Facebook Audience Network, which no registry here serves; ads are not rebuilt. It
 * holds the members that the app calls and never fills: a load is logged and its failure reported
 * later on the main looper.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

abstract class StubAd implements Ad {

    private final String kind;

    private final String placementId;

    AdListener listener;

    StubAd(String kind, String placementId) {
        this.kind = kind;
        this.placementId = placementId;
    }

    public void loadAd() {
        Log.i("Ads", kind + " " + placementId + ": no fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(StubAd.this, AdError.NO_FILL);
                }
            }
        });
    }
}
