/*
 * Stand-in for Facebook Audience Network, which no registry here serves; ads are not rebuilt. It
 * holds the members that the app calls and never fills: a load is logged and its failure reported
 * later on the main looper.
 */
package com.facebook.ads;

public class AdError {

    /**
     * Carries no error code or message, unlike the library's NO_FILL.
     */
    public static final AdError NO_FILL = new AdError();
}
