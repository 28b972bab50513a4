/*
 * Stand-in for Google Mobile Ads, which no registry here serves; ads are not rebuilt. It holds the
 * members that the app calls and never fills: a load is logged and, where a listener can hear it,
 * fails later on the main looper.
 */
package com.google.android.gms.ads;

public class AdRequest {

    /** The error code of a request that no ad filled. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        /**
         * Ignores the device id, which the library's builder records.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
