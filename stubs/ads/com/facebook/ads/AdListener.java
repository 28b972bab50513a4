/*
 * Stand-in for Facebook Audience Network, which no registry here serves; ads are not rebuilt. It
 * holds the members that the app calls and never fills: a load is logged and its failure reported
 * later on the main looper.
 */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
