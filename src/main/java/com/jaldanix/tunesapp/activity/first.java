/*
 * Shows a menu screen with one banner and two native ads, whose tappable views each open a
 * destination behind an interstitial ad. btn1 leads to the second activity; gmimg2, btn2 and
 * gmimg1 lead to a Custom Tab page whose URL is read from sharedpreff under Q_ID. Each path shows
 * a loading dialog, requests a Google Mobile Ads interstitial, and falls back to a Facebook
 * Audience Network interstitial when that load fails. It moves on when an ad is closed, when a
 * Google ad is clicked, or when the fallback errors.
 */
package com.jaldanix.tunesapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jaldanix.tunesapp.R;
import com.jaldanix.tunesapp.mainappclassss;
import com.jaldanix.tunesapp.utilization.nativads;
import com.jaldanix.tunesapp.utilization.sharedpreff;
import com.jaldanix.tunesapp.utilization.utils;

public class first extends AppCompatActivity{

    /**
     * Set in onCreate; showdia and hidedia pass it to utils.
     */
    private first activity;

    public com.google.android.gms.ads.InterstitialAd interstitialAd;


    private com.facebook.ads.InterstitialAd fbInterstitialAd;

    public AdView bannerAdView;

    /**
     * Supplies the interstitial unit ids for both ad networks.
     */
    public mainappclassss app;

    public NativeAdLayout nativeAdLayout1, nativeAdLayout2;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        activity = first.this;
        // The cast requires the running Application to be a mainappclassss, or onCreate throws a
        // ClassCastException here.
        app = (mainappclassss) getApplication();
        // Both containers must be found before nativ runs, since it loads a large native ad into
        // each.
        nativeAdLayout1 = findViewById(R.id.native_ad_container1);
        nativeAdLayout2 = findViewById(R.id.native_ad_container2);

        banner();
        nativ();

        // The bar-background flag must be set for the transparent status bar color to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg));
        // btn1 goes to the second screen, while gmimg2, btn2 and gmimg1 all go to the qreka page.
        LinearLayout btn1 = findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adMobInterThenNext();
            }
        });
        LinearLayout gmimg2 = findViewById(R.id.gmimg2);
        gmimg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adMobInterThenPage();
            }
        });
        LinearLayout btn2 = findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adMobInterThenPage();
            }
        });
        ImageView gmimg1 = findViewById(R.id.gmimg1);
        gmimg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adMobInterThenPage();
            }
        });
    }

    private void nativ() {
        nativads.loadAd(this,R.id.ntiv1,nativeAdLayout1,nativads.LARGE);
        nativads.loadAd(this,R.id.ntiv2,nativeAdLayout2,nativads.LARGE);
    }

    private void banner() {
        bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        // The unit id comes from sharedpreff under the ADMOB_BANNER key.
        bannerAdView.setAdUnitId(sharedpreff.getString(first.this,sharedpreff.ADMOB_BANNER));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        if (bannerAdView.getAdSize() != null || bannerAdView.getAdUnitId() != null){
            bannerAdView.loadAd(adRequest);
        }
        // The banner is placed in the R.id.adView container whether or not a load was requested.
        LinearLayout adContainer = findViewById(R.id.adView);
        adContainer.addView(bannerAdView);
    }

    public void facebookInterThenPage(){
        // Fallback for adMobInterThenPage, entered with the loading dialog still showing; every
        // callback that ends the attempt hides it. A loaded ad is shown at once, and dismissal or
        // a load error both open qreka, while a click alone does nothing.
        fbInterstitialAd = new InterstitialAd(getApplicationContext(), app.getFacebookInterstitialId());
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                hidedia();
                qreka();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                hidedia();
                qreka();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                hidedia();
                // The dialog is hidden first so that it is gone by the time the ad is on screen.
                fbInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        fbInterstitialAd.loadAd();
        fbInterstitialAd.setAdListener(listener);
    }
    public void qreka() {
        // Opens the Q_ID URL from sharedpreff in a Custom Tab with a light toolbar, a share item
        // and no title, with the intent pinned to a single browser package.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(Color.parseColor("#f5f5f5"));
        builder.addDefaultShareMenuItem();
        builder.setShowTitle(false);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(this, Uri.parse(sharedpreff.getString(getApplicationContext(),"Q_ID")));
    }

    private void adMobInterThenPage(){
        // The dialog stays up through the whole Google attempt and, if that fails, through the
        // Facebook fallback too.
        showdia();
        // Each call builds a new InterstitialAd and replaces the field, so only the latest tap's
        // ad is held.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(first.this);
        interstitialAd.setAdUnitId(app.getAdMobInterstitialId());
        AdRequest adRequest = new AdRequest.Builder().build();
        if (!interstitialAd.isLoaded()) {

            interstitialAd.loadAd(adRequest);
            // When loaded, the ad is shown; a failed load hands over to facebookInterThenPage. A
            // click opens qreka and sets clicked, so the close after it does not open the page a
            // second time.
            interstitialAd.setAdListener(new AdListener(){
                // A click has already moved on, so the close that follows does not again.
                private boolean clicked;

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    clicked = true;
                    qreka();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // The dialog is left up here because the fallback's own callbacks hide it.
                    facebookInterThenPage();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    hidedia();
                    interstitialAd.show();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (!clicked) {
                        qreka();
                    }
                }
            });
        }else {
            hidedia();
            qreka();
        }
    }

    /**
     * Same as facebookInterThenPage, except that dismissal or error opens the second screen
     * instead of the qreka page.
     */
    public void facebookInterThenNext(){
        // Each call makes a new Facebook ad for the id from app and replaces fbInterstitialAd, the
        // same field the qreka fallback uses.
        fbInterstitialAd = new InterstitialAd(getApplicationContext(), app.getFacebookInterstitialId());
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                hidedia();
                startActivity(new Intent(getApplicationContext(),second.class));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                hidedia();
                startActivity(new Intent(getApplicationContext(),second.class));
            }

            @Override
            public void onAdLoaded(Ad ad) {

                hidedia();
                // Hiding the dialog before show means it is gone once the ad appears.
                fbInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        fbInterstitialAd.loadAd();
        fbInterstitialAd.setAdListener(listener);
    }

    /**
     * The Google interstitial is tried first, with facebookInterThenNext as the fallback. Closing
     * the ad, clicking it, or a failed fallback all open the second screen.
     */
    private void adMobInterThenNext(){
        // The dialog shown here is hidden by onAdLoaded, by the else branch, or by the fallback's
        // callbacks.
        showdia();
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(first.this);
        interstitialAd.setAdUnitId(app.getAdMobInterstitialId());
        AdRequest adRequest = new AdRequest.Builder().build();
        if (!interstitialAd.isLoaded()) {

            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener(){
                // A click has already moved on, so the close that follows does not again.
                private boolean clicked;

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    clicked = true;
                    startActivity(new Intent(getApplicationContext(), second.class));
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // Leaves the dialog showing until facebookInterThenNext loads or errors.
                    facebookInterThenNext();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    hidedia();
                    interstitialAd.show();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (!clicked) {
                        // Runs only when the ad was not clicked, so a click followed by a close
                        // starts one second activity, not two.
                        startActivity(new Intent(getApplicationContext(), second.class));
                    }
                }
            });
        }else {
            hidedia();
            startActivity(new Intent(getApplicationContext(),second.class));
        }
    }

    public void showdia(){
        utils.showjiyo(activity);
    }

    public void hidedia(){
        utils.hidejiyo(activity);
    }

}
