/*
 * Shows a screen with a banner and two large native ads; taps on four views start one of two
 * interstitial chains. Each chain shows a loading dialog, tries an AdMob interstitial, falls back
 * to a Facebook interstitial if AdMob fails to load, and ends by opening the URL saved under Q_ID
 * in a Chrome Custom Tab or by starting fourth. Unit IDs come from the application object and
 * preferences that splash fills in, and the dialog helpers depend on activity being set in
 * onCreate.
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

public class third extends AppCompatActivity {

    /**
     * Application object cast in onCreate; source of the interstitial unit IDs that splash stored.
     */
    public mainappclassss app;


    //facebook
    private InterstitialAd fbInterstitialAd;

    //admob
    //Banner Ads
    public AdView bannerAdView;

    /**
     * Recreated whenever a chain starts and held here so the listener can call show on the loaded
     * ad.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    //native ad
    public NativeAdLayout nativeAdLayout1;
    /**
     * Both native containers must be found in onCreate before nativ uses them.
     */
    public NativeAdLayout nativeAdLayout2;

    /**
     * Builds the banner in code from the ID saved under ADMOB_BANNER, requests an ad with one
     * registered test device, and adds it to the adView container.
     */
    private void banner(){
        bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId(sharedpreff.getString(third.this,sharedpreff.ADMOB_BANNER));
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        LinearLayout adContainer = findViewById(R.id.adView);

        if(bannerAdView.getAdSize()!=null || bannerAdView.getAdUnitId()!=null){
            // Initiate a generic request to load it with an ad
            bannerAdView.loadAd(adRequest);
        }
        adContainer.addView(bannerAdView);
    }

    /**
     * Static entry points that the click listeners in onCreate use to run the private chains on
     * this screen.
     */
    public static void runAdMobInterThenPage(third screen){

        screen.adMobInterThenPage();
    }

    public static void runAdMobInterThenNext(third screen){

        screen.adMobInterThenNext();
    }

    /**
     * Quiz exit chain: AdMob first, then facebookInterThenPage if AdMob fails, ending in qreka.
     * The dialog from showdia is hidden only when an ad loads or the chain reaches its end.
     */
    private void adMobInterThenPage(){

        // Trace: if AdMob fails to load and the Facebook ad is dismissed after showing, the dialog
        // was already hidden in the Facebook onAdLoaded, and qreka opens after hidedia runs again.
        showdia();

        adMobInterstitial=new com.google.android.gms.ads.InterstitialAd(third.this);
        adMobInterstitial.setAdUnitId(app.getAdMobInterstitialId());

        AdRequest adRequest=new AdRequest.Builder().build();
        if (!adMobInterstitial.isLoaded()){
            adMobInterstitial.loadAd(adRequest);
            adMobInterstitial.setAdListener(new AdListener(){
                // A click has already moved on, so the close that follows does not again.
                private boolean clicked;

                // A click, or else the close, opens qreka, so the quiz page follows any interaction
                // with the ad once.
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    clicked = true;
                    //go to next
                    qreka();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    if (!clicked) {
                        qreka();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                    // Moves to the Facebook step with the dialog still showing;
                    // facebookInterThenPage hides it.
                    facebookInterThenPage();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    hidedia();
                    adMobInterstitial.show();
                }
            });
        }
        else{
            //go to next
            hidedia();
            // Already-loaded branch: closes the dialog and opens the quiz page with no ad.
            qreka();

        }

    }

    /**
     * Same chain as adMobInterThenPage, ending by starting fourth; this screen is not finished, so
     * Back returns here.
     */
    private void adMobInterThenNext(){

        showdia();

        adMobInterstitial=new com.google.android.gms.ads.InterstitialAd(third.this);
        adMobInterstitial.setAdUnitId(app.getAdMobInterstitialId());

        final AdRequest adRequest=new AdRequest.Builder().build();
        if (!adMobInterstitial.isLoaded()){
            adMobInterstitial.loadAd(adRequest);
            adMobInterstitial.setAdListener(new AdListener(){
                // A click has already moved on, so the close that follows does not again.
                private boolean clicked;

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    clicked = true;
                    //go to next
                    startActivity(new Intent(getApplicationContext(),fourth.class));
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    //go to next
                    if (!clicked) {
                        startActivity(new Intent(getApplicationContext(),fourth.class));
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                    // Falls back to Facebook; facebookInterThenNext hides the dialog when its ad
                    // loads, errors or is dismissed.
                    facebookInterThenNext();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Closing the dialog here is needed because onAdClicked and onAdClosed never
                    // call hidedia.
                    hidedia();
                    adMobInterstitial.show();
                }
            });
        }
        else{
            //go to next
            hidedia();
            startActivity(new Intent(getApplicationContext(),fourth.class));
        }
    }


    /**
     * Loads LARGE native ads into ntiv1 and ntiv2 through nativads, using the two containers found
     * in onCreate.
     */
    private void nativ(){

        nativads.loadAd(third.this,R.id.ntiv1,nativeAdLayout1, nativads.LARGE);
        nativads.loadAd(third.this,R.id.ntiv2,nativeAdLayout2, nativads.LARGE);

    }


    /**
     * Fallback for the next chain: both an error and the dismissal of a shown ad close the dialog
     * and start fourth, so a failed Facebook load still moves on.
     */
    public void facebookInterThenNext(){

        fbInterstitialAd = new InterstitialAd(getApplicationContext(), app.getFacebookInterstitialId());

        fbInterstitialAd.loadAd();

        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                hidedia();
                startActivity(new Intent(getApplicationContext(),fourth.class));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                hidedia();
                startActivity(new Intent(getApplicationContext(),fourth.class));
            }


            @Override
            public void onAdLoaded(Ad ad) {
                hidedia();
                fbInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Fallback for the page chain: same load-then-show flow, ending in qreka on dismissal or
     * error.
     */
    public void facebookInterThenPage(){

        fbInterstitialAd = new InterstitialAd(getApplicationContext(), app.getFacebookInterstitialId());
        fbInterstitialAd.loadAd();

        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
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
                fbInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Self-reference assigned in onCreate and passed to utils by showdia and hidedia, so those two
     * work only after onCreate.
     */
    private third activity;


    public void showdia(){

        utils.showjiyo(activity);
    }

    public void hidedia(){

        utils.hidejiyo(activity);
    }


    /**
     * Needed for setStatusBarColor, an API 21 call.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third);

        activity = this;

        app = (mainappclassss) getApplication();

        //native ad

        nativeAdLayout1 = findViewById(R.id.native_ad_container1);
        nativeAdLayout2 = findViewById(R.id.native_ad_container2);

        //banner ads
        banner();
        nativ();

        // The flag lets the window paint the status bar, so the transparent color set next takes
        // effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg));

        //quiz call
        LinearLayout img1 = findViewById(R.id.gmimg1);
        // gmimg1, gmimg2 and btn2 start the quiz chain; btn1 starts the chain that ends in fourth.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                runAdMobInterThenPage(third.this);
            }
        });

        //quiz btn

        LinearLayout btn1 = findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                runAdMobInterThenNext(third.this);

            }
        });

        //quiz img

        ImageView img2 = findViewById(R.id.gmimg2);
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                runAdMobInterThenPage(third.this);
            }
        });


        //quiz text

        LinearLayout btn2 = findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                runAdMobInterThenPage(third.this);

            }
        });

    }


    //chrome custom tabs
    public void qreka(){

        // Builds a Custom Tab with a set toolbar color, the default share item and no title text,
        // for the URL splash saved under Q_ID.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        builder.setToolbarColor(Color.parseColor("#f5f5f5"));
        builder.addDefaultShareMenuItem();
        builder.setShowTitle(false);

        CustomTabsIntent customTabsIntent = builder.build();
        // Pinned to the Chrome package, so no other Custom Tabs browser is used; without Chrome
        // installed there is no activity to take the intent.
        customTabsIntent.intent.setPackage("com.android.chrome");

        // Uses this activity as the launch context, so the tab opens from this screen.
        customTabsIntent.launchUrl(third.this, Uri.parse(sharedpreff.getString(getApplicationContext(),"Q_ID")));

    }
}
