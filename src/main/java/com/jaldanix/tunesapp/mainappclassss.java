package com.jaldanix.tunesapp;

import android.app.Application;

/**
 * Holds the two interstitial ids that splash gets from the server. They live only as long as the
 * process; every screen reads them when it starts its ad step.
 */
public class mainappclassss extends Application {

    private String myai1;

    private String faceinterrr;

    public String getMyai1() {
        return myai1;
    }

    public void setMyai1(String myai1) {
        this.myai1 = myai1;
    }

    public String getFaceinterrr() {
        return faceinterrr;
    }

    public void setFaceinterrr(String faceinterrr) {
        this.faceinterrr = faceinterrr;
    }
}
