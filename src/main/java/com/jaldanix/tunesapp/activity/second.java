/*
 * Shows a screen with a banner and two large native ads, and turns taps on five views into one of
 * two interstitial chains. Each chain shows a loading dialog, tries an AdMob interstitial, falls
 * back to a Facebook interstitial if AdMob fails to load, and then either opens the game URL in a
 * Chrome Custom Tab or starts third. Ad unit IDs and the game URL come from the application object
 * and from preferences that splash fills in. The interstitial fields are replaced on every run,
 * and the dialog helpers rely on activity being set in onCreate.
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
import android.widget.TextView;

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

public class second extends AppCompatActivity {

    /**
     * Application object cast in onCreate; its interstitial unit IDs are the ones splash set after
     * fetching the ad config.
     */
    public mainappclassss app;

    //facebook
    private InterstitialAd fbInterstitialAd;

    //admob
    //Banner Ads
    public AdView bannerAdView;

    /**
     * Recreated at the start of each chain and kept in a field so the anonymous listener can call
     * show on it once it loads.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    //native ad
    public NativeAdLayout nativeAdLayout1;
    /**
     * Both native containers are looked up in onCreate before nativ passes them to nativads, so
     * nativ must run after those lookups.
     */
    public NativeAdLayout nativeAdLayout2;

    /**
     * Builds the banner in code with the unit ID saved under ADMOB_BANNER and a request that
     * registers one test device, then attaches it to the adView container.
     */
    private void banner(){
        bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId(sharedpreff.getString(second.this,sharedpreff.ADMOB_BANNER));
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        LinearLayout adContainer = findViewById(R.id.adView);

        if(bannerAdView.getAdSize()!=null || bannerAdView.getAdUnitId()!=null){
            // Initiate a generic request to load it with an ad
            bannerAdView.loadAd(adRequest);
        }
        // The banner view joins the container whether or not loadAd was called above, so the slot
        // is present in the layout in both cases.
        adContainer.addView(bannerAdView);
    }

    /**
     * Static entry points that run the private chains on the given screen; the click listeners in
     * onCreate go through them.
     */
    public static void runAdMobInterThenPage(second screen){

        screen.adMobInterThenPage();
    }
    public static void runAdMobInterThenNext(second screen){

        screen.adMobInterThenNext();
    }


    /**
     * Game exit chain: AdMob first, then facebookInterThenPage if AdMob fails, ending in gamezop.
     * The loading dialog shown here is hidden only when an ad loads or the chain reaches its end.
     */
    private void adMobInterThenPage(){

        // For example, if AdMob fails and the Facebook ad then errors, the dialog is hidden in the
        // Facebook onError just before gamezop opens the page, with no ad shown.
        showdia();

        adMobInterstitial=new com.google.android.gms.ads.InterstitialAd(second.this);
        // The unit ID comes from the application object, which splash fills; a new instance per
        // tap means a fresh load each time.
        adMobInterstitial.setAdUnitId(app.getAdMobInterstitialId());

        AdRequest adRequest=new AdRequest.Builder().build();
        if (!adMobInterstitial.isLoaded()){
            adMobInterstitial.loadAd(adRequest);
            // A click, or else the close, leads to gamezop, so the game page opens once after any
            // interaction with the ad.
            adMobInterstitial.setAdListener(new AdListener(){
                // A click has already moved on, so the close that follows does not again.
                private boolean clicked;

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    clicked = true;

                    gamezop();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    if (!clicked) {
                        gamezop();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                    // Hands off to the Facebook step without hiding the dialog;
                    // facebookInterThenPage hides it on its own load, error or dismissal.
                    facebookInterThenPage();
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
            // Already-loaded branch: skips the ad and opens the game page at once.
            gamezop();

        }

    }


    /**
     * Same chain as adMobInterThenPage, but the last step starts third. This activity is not
     * finished, so Back returns here.
     */
    private void adMobInterThenNext(){

        // Same dialog rule as the page chain: it stays up across the AdMob load and any Facebook
        // fallback.
        showdia();

        adMobInterstitial=new com.google.android.gms.ads.InterstitialAd(second.this);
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
                    startActivity(new Intent(getApplicationContext(),third.class));
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    //go to next
                    if (!clicked) {
                        startActivity(new Intent(getApplicationContext(),third.class));
                    }
                }

                // Falls back to the Facebook interstitial, and facebookInterThenNext hides the
                // dialog.
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                    facebookInterThenNext();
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
            // Skips the ad and starts third immediately, closing the dialog first.
            startActivity(new Intent(getApplicationContext(),third.class));
        }
    }


    /**
     * Fills the two native slots ntiv1 and ntiv2 with LARGE ads through nativads, using the
     * layouts found in onCreate.
     */
    private void nativ(){

        nativads.loadAd(second.this,R.id.ntiv1,nativeAdLayout1, nativads.LARGE);
        nativads.loadAd(second.this,R.id.ntiv2,nativeAdLayout2, nativads.LARGE);

    }


    /**
     * Fallback for the next chain: loads the Facebook interstitial with the ID from the
     * application object and starts third once the ad is dismissed or fails, so a Facebook error
     * still moves the user on.
     */
    public void facebookInterThenNext(){

        // Built with the application context and stored in the field so onAdLoaded can call show
        // on it.
        fbInterstitialAd = new InterstitialAd(getApplicationContext(), app.getFacebookInterstitialId());

        fbInterstitialAd.loadAd();

        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                hidedia();
                startActivity(new Intent(getApplicationContext(),third.class));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // An error counts as the end of the chain: the dialog is closed and third starts
                // with no ad.
                hidedia();
                startActivity(new Intent(getApplicationContext(),third.class));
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
     * Fallback for the page chain: the same load-then-show flow, ending in gamezop on dismissal or
     * error instead of starting third.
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
               gamezop();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                hidedia();
                gamezop();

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
     * Opens the URL saved under GAME_ID by splash in a Custom Tab with a set toolbar color, the
     * default share item and no page title.
     */
    public void gamezop(){

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        builder.setToolbarColor(Color.parseColor("#f5f5f5"));
        builder.addDefaultShareMenuItem();
        builder.setShowTitle(false);

        CustomTabsIntent customTabsIntent = builder.build();
        // Pinning the intent to the Chrome package keeps other Custom Tabs browsers out; if Chrome
        // is not installed there is no activity to handle the intent and launchUrl cannot start
        // it.
        customTabsIntent.intent.setPackage("com.android.chrome");

        customTabsIntent.launchUrl(this, Uri.parse(sharedpreff.getString(getApplicationContext(),"GAME_ID")));

    }


    /**
     * Self-reference set in onCreate; showdia and hidedia pass it to utils, so they can only be
     * used after onCreate has run.
     */
    private second activity;


    public void showdia(){

        utils.showjiyo(activity);
    }

    public void hidedia(){

        utils.hidejiyo(activity);
    }


    /**
     * LOLLIPOP is required because setStatusBarColor below is an API 21 call.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        // Assigned first so the dialog helpers have a screen before any tap can start a chain.
        activity = this;

        TextView textView =findViewById(R.id.txt1);

        // Selecting the view lets the text scroll when the layout gives it marquee ellipsizing.
        textView.setSelected(true);

        app = (mainappclassss) getApplication();

        //native ad

        nativeAdLayout1 = findViewById(R.id.native_ad_container1);
        nativeAdLayout2 = findViewById(R.id.native_ad_container2);

        //banner ads
        banner();
        nativ();

        // The flag makes the window draw the system bar backgrounds, which setStatusBarColor needs
        // to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg));


        // Taps on gmimg1, btn3 and gmimg3 start the game chain; btn1 and btn2 start the chain that
        // ends in third.
        ImageView img1 = findViewById(R.id.gmimg1);

        //call the game
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                runAdMobInterThenPage(second.this);
            }
        });

        LinearLayout btn1 = findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                runAdMobInterThenNext(second.this);

            }
        });


        LinearLayout btn2 = findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                runAdMobInterThenNext(second.this);
            }
        });

        LinearLayout btn3 = findViewById(R.id.btn3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                runAdMobInterThenPage(second.this);
            }
        });

        LinearLayout gam3 = findViewById(R.id.gmimg3);
        gam3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                runAdMobInterThenPage(second.this);
            }
        });



    }
}
