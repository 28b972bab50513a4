/*
 * Stand-in for Google Mobile Ads, which no registry here serves; ads are not rebuilt. It holds the
 * members that the app calls and never fills: a load is logged and, where a listener can hear it,
 * fails later on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize;

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * No request is made and nothing is drawn, unlike the library's banner.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner " + adUnitId + ": no fill");
    }
}
