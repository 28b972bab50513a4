/*
 * Renders one Facebook native ad into a NativeAdLayout. The placement id comes from sharedpreff,
 * the load runs asynchronously, and only onAdLoaded touches the layout, replacing its children
 * with the rendered view at the requested height in dp. Failures, clicks and impressions are
 * ignored, so a failed load leaves the container as it was.
 */
package com.jaldanix.tunesapp.utilization;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdView;

/**
 * Loads a native ad with the native id that splash saved and, once it loads, shows it in the
 * given container under the given view id. Without an ad the container stays empty.
 */
public class nativads {

    /** Height in dp of a large native ad. */
    public static final int LARGE = 300;

    public static void loadAd(final Context context, final int id, final NativeAdLayout container, final int size) {
        // The id is read afresh on every call, so each load uses whatever id was saved last.
        final NativeAd nativeAd = new NativeAd(context, sharedpreff.getString(context, sharedpreff.fb_NATIVE));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeAdView.render(context, nativeAd);
                // The caller's id lets the rendered view be found later by that id.
                adView.setId(id);
                // size is in dp and is converted with the screen density: LARGE (300) on a density
                // of 2.0 gives 600 px.
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                        context.getResources().getDisplayMetrics());
                // Clearing first keeps one ad view in the container even when loadAd runs again
                // for the same container.
                container.removeAllViews();
                container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
