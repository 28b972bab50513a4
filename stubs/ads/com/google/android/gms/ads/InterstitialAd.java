/*
 * Stand-in for Google Mobile Ads, which no registry here serves; ads are not rebuilt. It holds the
 * members that the app calls and never fills: a load is logged and, where a listener can hear it,
 * fails later on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fixed at false here, while the library reports whether an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial " + adUnitId + ": no fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /**
     * Empty here, unlike the library, which shows a loaded interstitial.
     */
    public void show() {
    }
}
