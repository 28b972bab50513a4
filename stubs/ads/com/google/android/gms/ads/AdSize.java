/*
 * Stand-in for Google Mobile Ads, which no registry here serves; ads are not rebuilt. It holds the
 * members that the app calls and never fills: a load is logged and, where a listener can hear it,
 * fails later on the main looper.
 */
package com.google.android.gms.ads;

public class AdSize {

    /**
     * Has no width or height here; the library's BANNER is 320 by 50.
     */
    public static final AdSize BANNER = new AdSize();
}
