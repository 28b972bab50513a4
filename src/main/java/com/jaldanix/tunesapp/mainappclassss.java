/*
 * Application subclass that keeps two interstitial ids in plain fields: the start fills them
 * through the setters and screens read them through the getters. Both stay null until set, as in
 * the error case SplashTest checks. Unlike the sharedpreff values, they are never written to
 * storage, so a new process starts without them.
 */
package com.jaldanix.tunesapp;

import android.app.Application;

/**
 * Holds the two interstitial ids that splash gets from the server. They live only as long as the
 * process; every screen reads them when it starts its ad step.
 */
public class mainappclassss extends Application {

    private String adMobInterstitialId;

    private String facebookInterstitialId;

    public String getAdMobInterstitialId() {
        return adMobInterstitialId;
    }

    public void setAdMobInterstitialId(String adMobInterstitialId) {
        this.adMobInterstitialId = adMobInterstitialId;
    }

    public String getFacebookInterstitialId() {
        return facebookInterstitialId;
    }

    public void setFacebookInterstitialId(String facebookInterstitialId) {
        this.facebookInterstitialId = facebookInterstitialId;
    }
}
