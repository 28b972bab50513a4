/*
 * Shows a screen with two native ads and two game images, each opening a Custom Tab page whose URL
 * is read from sharedpreff under GAME_ID, behind an interstitial ad. Each path shows a loading
 * dialog, requests a Google Mobile Ads interstitial, and falls back to a Facebook Audience Network
 * interstitial when that load fails. The page opens when an ad is closed, when a Google ad is
 * clicked, or when the fallback errors. onClick sends any of btn1 through btn16 through a second
 * chain of the same flow that ends in the fifth activity instead.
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
import com.jaldanix.tunesapp.R;
import com.jaldanix.tunesapp.mainappclassss;
import com.jaldanix.tunesapp.utilization.nativads;
import com.jaldanix.tunesapp.utilization.sharedpreff;
import com.jaldanix.tunesapp.utilization.utils;

public class fourth extends AppCompatActivity implements View.OnClickListener{

    /**
     * Set in onCreate; showdia and hidedia pass it to utils.
     */
    private fourth activity;

    private com.facebook.ads.InterstitialAd fbInterstitialAd;

    public com.google.android.gms.ads.InterstitialAd interstitialAd;

    public mainappclassss app;

    public NativeAdLayout nativeAdLayout1,nativeAdLayout2;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourth);
        activity = this;
        // The cast requires the running Application to be a mainappclassss, or a
        // ClassCastException is thrown here.
        app = (mainappclassss) getApplication();
        // Both containers must be found before nativ runs, since it loads a large native ad into
        // each.
        nativeAdLayout1 = findViewById(R.id.native_ad_container1);
        nativeAdLayout2 = findViewById(R.id.native_ad_container2);
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container3);
        nativ();
        // The bar-background flag must be set for the transparent status bar color to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg));
        // Both game images take the same path to the GAME_ID page.
        ImageView gameimg1 = findViewById(R.id.gameimg1);
        gameimg1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                adMobInterThenPage();
            }
        });
        ImageView gameimg2 = findViewById(R.id.gameimg2);

        gameimg2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                adMobInterThenPage();
            }
        });
    }

    private void nativ() {
        nativads.loadAd(this,R.id.ntiv1,nativeAdLayout1,nativads.LARGE);
        nativads.loadAd(this,R.id.ntiv2,nativeAdLayout2,nativads.LARGE);
    }

    public void gamezop() {
        // Builds a Custom Tab with a light toolbar, a share item and no title, pinned to a single
        // browser package, and opens the GAME_ID URL from sharedpreff.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(Color.parseColor("#f5f5f5"));
        builder.addDefaultShareMenuItem();
        builder.setShowTitle(false);
        CustomTabsIntent customTabsIntent =builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(this, Uri.parse(sharedpreff.getString(getApplicationContext(),"GAME_ID")));
    }

    public void facebookInterThenPage(){
        // Fallback for adMobInterThenPage, entered with the loading dialog still showing. Each
        // callback that ends the attempt hides it: a loaded ad is shown, and dismissal or an error
        // opens gamezop, while a click alone does nothing.
        fbInterstitialAd = new InterstitialAd(getApplicationContext(), app.getFacebookInterstitialId());
        InterstitialAdListener listener = new InterstitialAdListener() {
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
        };
        fbInterstitialAd.loadAd();
        fbInterstitialAd.setAdListener(listener);
    }

    private void adMobInterThenPage(){
        // The dialog covers the Google attempt and, if that fails, the Facebook fallback as well.
        showdia();
        // Each call builds a new InterstitialAd and replaces the field.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(fourth.this);
        interstitialAd.setAdUnitId(app.getAdMobInterstitialId());
        AdRequest adRequest = new AdRequest.Builder().build();
        if (!interstitialAd.isLoaded()) {

            interstitialAd.loadAd(adRequest);
            // When loaded, the ad is shown; a failed load hands over to facebookInterThenPage. A
            // click opens gamezop and sets clicked, so the close that follows does not open the
            // page a second time.
            interstitialAd.setAdListener(new AdListener(){
                // A click has already moved on, so the close that follows does not again.
                private boolean clicked;

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    clicked = true;
                    gamezop();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // The dialog stays up here; facebookInterThenPage hides it in its own
                    // callbacks.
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
                        gamezop();
                    }
                }
            });
        }else {
            hidedia();
            gamezop();
        }
    }

    /**
     * Same as facebookInterThenPage, except that dismissal or error opens the fifth screen.
     */
    public void facebookInterThenNext(){
        // Each call makes a new Facebook ad for the id from app and replaces fbInterstitialAd, the
        // same field the gamezop fallback uses.
        fbInterstitialAd = new InterstitialAd(getApplicationContext(), app.getFacebookInterstitialId());
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                hidedia();
                startActivity(new Intent(getApplicationContext(),fifth.class));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                hidedia();
                startActivity(new Intent(getApplicationContext(),fifth.class));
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
        };
        fbInterstitialAd.loadAd();
        fbInterstitialAd.setAdListener(listener);
    }

    /**
     * Google interstitial first, with facebookInterThenNext as the fallback. Closing or clicking
     * the ad opens the fifth screen.
     */
    private void adMobInterThenNext(){
        // The dialog shown here is hidden by onAdLoaded, by the else branch, or by the fallback's
        // callbacks.
        showdia();
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(fourth.this);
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
                    startActivity(new Intent(getApplicationContext(), fifth.class));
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
                        // starts one fifth activity, not two.
                        startActivity(new Intent(getApplicationContext(), fifth.class));
                    }
                }
            });
        }else {
            hidedia();
            startActivity(new Intent(getApplicationContext(), fifth.class));
        }
    }

    public void showdia(){
        utils.showjiyo(activity);
    }

    public void hidedia(){
        utils.hidejiyo(activity);
    }

    @Override
    public void onClick(View v)
    {
        // Any of the sixteen button ids starts the ad flow toward the fifth screen; any other id
        // is ignored.
        switch (v.getId())
        {
            case R.id.btn1:
            case R.id.btn2:
            case R.id.btn3:
            case R.id.btn4:
            case R.id.btn5:
            case R.id.btn6:
            case R.id.btn7:
            case R.id.btn8:
            case R.id.btn9:
            case R.id.btn10:
            case R.id.btn11:
            case R.id.btn12:
            case R.id.btn13:
            case R.id.btn14:
            case R.id.btn15:
            case R.id.btn16:
                adMobInterThenNext();
                break;
        }

    }
}
