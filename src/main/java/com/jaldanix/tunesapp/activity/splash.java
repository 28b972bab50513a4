/*
 * Fetches the ad configuration on launch, stores it, shows one interstitial and hands over to
 * first. onCreate calls getconn, which checks connectivity and either calls getaddata or shows a
 * RETRY dialog that calls getconn again. A successful response saves banner and native unit IDs,
 * GAME_ID and Q_ID to preferences and puts the interstitial IDs on the application object, then
 * starts the ad chain: AdMob first, Facebook if AdMob fails to load. Every end of the chain starts
 * first and finishes the splash.
 */
package com.jaldanix.tunesapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.jaldanix.tunesapp.R;
import com.jaldanix.tunesapp.api.apiInterface;
import com.jaldanix.tunesapp.api.apiweblink;
import com.jaldanix.tunesapp.api.modelclass.apiData;
import com.jaldanix.tunesapp.mainappclassss;
import com.jaldanix.tunesapp.utilization.sharedpreff;
import com.jaldanix.tunesapp.utilization.utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class splash extends AppCompatActivity {

    /**
     * Application object that receives the interstitial unit IDs from the fetched config; the
     * later screens read them from here.
     */
    public mainappclassss app;

    //Interstitial Ads
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Kept in a field so onAdLoaded can call show on the Facebook ad.
     */
    private InterstitialAd fbInterstitialAd;

    /**
     * Static entry point used by the Handler runnable in getaddata.
     */
    public static void runAdMobInterThenNext(splash screen){

        screen.adMobInterThenNext();
    }

    /**
     * Called only from getaddata after setAdMobInterstitialId, so the unit ID read below has been
     * set first.
     */
    private void adMobInterThenNext(){

        showdia();
        adMobInterstitial=new com.google.android.gms.ads.InterstitialAd(splash.this);
        adMobInterstitial.setAdUnitId(app.getAdMobInterstitialId());

        final AdRequest adRequest=new AdRequest.Builder().build();
        if (!adMobInterstitial.isLoaded()){
            adMobInterstitial.loadAd(adRequest);
            adMobInterstitial.setAdListener(new AdListener(){
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    //go to next
                    startActivity(new Intent(getApplicationContext(),first.class));
                    // Finishing right after starting first drops the splash from the back stack,
                    // so Back from first does not come back here.
                    finish();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // A click has already opened first and finished the splash.
                    if (!isFinishing()) {
                        startActivity(new Intent(getApplicationContext(),first.class));
                        finish();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                   // The dialog stays up; the Facebook step hides it when its ad loads, errors or
                   // is dismissed.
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
            startActivity(new Intent(getApplicationContext(),first.class));
            finish();
        }
    }

    /**
     * Fallback after AdMob fails: both an error and the dismissal of a shown ad close the dialog,
     * start first and finish the splash.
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
                startActivity(new Intent(getApplicationContext(),first.class));
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                hidedia();
                startActivity(new Intent(getApplicationContext(),first.class));
                finish();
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
     * Builds a Retrofit client on apiweblink.jiyo_link with a Gson converter and enqueues
     * getMyData, so the request runs off the main thread and the callbacks arrive back on it.
     */
    public void getaddata(){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiweblink.jiyo_link)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

       apiInterface jiyoInterface = retrofit.create(apiInterface.class);

       Call<apiData> call = jiyoInterface.getMyData();
       call.enqueue(new Callback<apiData>() {
           @Override
           public void onResponse(Call<apiData> call, Response<apiData> response) {

                // A non-2xx response stores nothing and never starts the ad step, so the splash
                // stays on screen. A call that reaches onFailure offers RETRY.
                if(response.isSuccessful()) {

                    apiData ad = response.body();

                    // Banner and native IDs and the two page URLs go to preferences, while the
                    // interstitial IDs are only set on the application object.
                    sharedpreff.save(getApplicationContext(), sharedpreff.ADMOB_BANNER,ad.getData().getAb1());

                    app.setAdMobInterstitialId(ad.getData().getAi1());

                    sharedpreff.save(getApplicationContext(), sharedpreff.ADMOB_NATIVE,ad.getData().getAn1());
                    sharedpreff.save(getApplicationContext(), sharedpreff.fb_BANNER,ad.getData().getFb1());

                    app.setFacebookInterstitialId(ad.getData().getFi1());

                    sharedpreff.save(getApplicationContext(), sharedpreff.fb_NATIVE,ad.getData().getFn1());

                    sharedpreff.save(getApplicationContext(),"GAME_ID",ad.getData().getGameid());
                    sharedpreff.save(getApplicationContext(),"Q_ID",ad.getData().getQid());


                    // Posting with a zero delay runs the ad chain on the next pass of the main
                    // loop, after this callback has returned.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            runAdMobInterThenNext(splash.this);
                        }
                    }, 0);


                }
           }

           @Override
           public void onFailure(Call<apiData> call, Throwable t) {
               // No dialog is built once the splash is finishing, since a dialog needs a live
               // window.
               if (!isFinishing()) {
                   AlertDialog.Builder mbox = new AlertDialog.Builder(activity);
                   mbox.setTitle("OOPS !!");
                   mbox.setMessage("Server Not Responding ..");
                   // Not cancelable, so the only way on is RETRY, which re-runs getconn and with
                   // it the connectivity check before fetching again.
                   mbox.setCancelable(false);
                   mbox.setPositiveButton("RETRY", new DialogInterface.OnClickListener() {

                       public void onClick(DialogInterface dialog, int which) {

                           getconn();

                       }
                   });
                   mbox.show();
               }
           }
       });
    }

    /**
     * Retry loop: offline shows a non-cancelable dialog whose RETRY calls getconn again, online
     * goes to getaddata; this repeats until a fetch is made.
     */
    public void getconn()
    {
        if (isOnline()){

            getaddata();

        }else {
            AlertDialog.Builder mbox = new AlertDialog.Builder(activity);
            mbox.setTitle("OOPS !!");
            mbox.setMessage("No Connection Found ..");
            mbox.setCancelable(false);
            mbox.setPositiveButton("RETRY", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    getconn();

                }
            });
            mbox.show();

        }

    }

    /**
     * Counts only networks whose type name is WIFI or MOBILE, compared without case; any other
     * type, even if connected, leaves both flags false. For example, a connected WIFI entry next
     * to a disconnected MOBILE one returns true.
     */
    public boolean isOnline(){

        boolean wifiDataAvailable = false;
        boolean mobileDataAvailable = false;
        ConnectivityManager conManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfo = conManager.getAllNetworkInfo();
        for(NetworkInfo netInfo : networkInfo){
            if(netInfo.getTypeName().equalsIgnoreCase("WIFI"))
                if(netInfo.isConnected())
                    wifiDataAvailable = true;
            if(netInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                if(netInfo.isConnected())
                    mobileDataAvailable = true;
        }
        return wifiDataAvailable || mobileDataAvailable;

    }


    /**
     * Self-reference set in onCreate, used as the context for showdia, hidedia and the alert
     * dialogs.
     */
    private splash activity;


    public void showdia(){

        utils.showjiyo(activity);
    }

    public void hidedia(){

        utils.hidejiyo(activity);
    }


    /**
     * LOLLIPOP is needed for setStatusBarColor below.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Set before getconn because the offline dialog is built at once with this as its context.
        activity = this;

        app = (mainappclassss) getApplication();

        getconn();

        // The flag lets the transparent status bar color below take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg));

    }
}
