/*
 * Lists the app's raw audio resources and plays the one whose row is tapped, with two banner ads
 * on the screen. onCreate runs the setup in order: the banners, then initView creates the list and
 * an idle MediaPlayer, then initViewAction fills the list from R.raw by reflection and attaches
 * the adapter. Taps come back through onCallertuneClick, which keeps a single MediaPlayer at a
 * time and tells the adapter which row to mark as playing.
 */
package com.jaldanix.tunesapp.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jaldanix.tunesapp.Adapter.CallertuneAdapter;
import com.jaldanix.tunesapp.R;
import com.jaldanix.tunesapp.utilization.sharedpreff;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class fifth extends AppCompatActivity implements View.OnClickListener, CallertuneAdapter.callertuneClick {

    /**
     * Assigned in onCreate but not read anywhere in this class.
     */
    private fifth activity;

    public AdView adView1, adView2;

    private ArrayList<Field> callerTunes;

    private RecyclerView rc_callertune;

    private LinearLayoutManager linearLayoutManager;

    private CallertuneAdapter callertuneAdapter;

    private MediaPlayer mediaPlayer;

    /**
     * Resource id of the tune that was last started, or 0 after a pause; onCallertuneClick
     * compares each tapped id with it.
     */
    private int currentSong;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fifth);
        activity = fifth.this;
        banner();
        banner2();
        initView();
        initViewAction();
        initViewListener();

        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // the flag is added first; the color call needs API 21, hence RequiresApi on onCreate.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees whichever player is held at that moment: playing, paused, or the idle one from
        // initView.
        mediaPlayer.release();
    }

    private void banner() {

        adView1 = new AdView(this);
        adView1.setAdSize(AdSize.BANNER);

        // Both banners read their unit id from sharedpreff under the same ADMOB_BANNER key.
        adView1.setAdUnitId(sharedpreff.getString(fifth.this,sharedpreff.ADMOB_BANNER));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        if (adView1.getAdSize() != null || adView1.getAdUnitId() != null){
            adView1.loadAd(adRequest);
        }
        LinearLayout ad_view1 = findViewById(R.id.adView1);
        ad_view1.addView(adView1);

    }

    private void banner2() {

        adView2 = new AdView(this);
        adView2.setAdSize(AdSize.BANNER);

        adView2.setAdUnitId(sharedpreff.getString(fifth.this,sharedpreff.ADMOB_BANNER));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        if (adView2.getAdSize() != null || adView2.getAdUnitId() != null){
            adView2.loadAd(adRequest);
        }
        LinearLayout ad_view2 = findViewById(R.id.adView2);
        // The banner view is placed in its own container in the layout, apart from the first one.
        ad_view2.addView(adView2);
    }

    private void initView() {
        rc_callertune = findViewById(R.id.songlist);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rc_callertune.setLayoutManager(linearLayoutManager);
        callerTunes = new ArrayList<>();
        // This first player is never started. It only gets released and replaced on the first tap.
        mediaPlayer = new MediaPlayer();
        currentSong = 0;
    }

    private void initViewAction() {
        // Every raw resource except the first one becomes a list entry
        Field[] fields = R.raw.class.getFields();
        for (int i = 1; i < fields.length; i++) {
            callerTunes.add(fields[i]);
        }
        // The activity serves as both context and click listener, so row taps arrive in
        // onCallertuneClick.
        callertuneAdapter = new CallertuneAdapter(this, callerTunes, this);
        rc_callertune.setAdapter(callertuneAdapter);
    }

    private void initViewListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCallertuneClick(int position, int res, final ImageView play) {
        // A different id starts that tune and the same id pauses it. Example: tapping a row with
        // id R sets currentSong to R and plays from the start; tapping it again pauses and resets
        // currentSong to 0, so a third tap takes this branch again and plays R from the beginning
        // in a new player rather than resuming.
        if(this.currentSong != res)
        {
            this.currentSong = res;
            // The old player is released before its reference is overwritten. MediaPlayer.create
            // returns a new player that is already prepared, so start can follow directly.
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, this.currentSong);
            mediaPlayer.start();
            play.setImageResource(R.drawable.ic_pause);
            // Moves the pause icon to this row in the adapter, so the row that was playing before
            // shows play again when rebound.
            callertuneAdapter.setCurrentPosition(position);
        }else
        {
            mediaPlayer.pause();
            play.setImageResource(R.drawable.ic_play);
            this.currentSong = 0;
            // NO_POSITION makes every row show the play icon on the next bind.
            callertuneAdapter.setCurrentPosition(RecyclerView.NO_POSITION);
        }
        callertuneAdapter.notifyDataSetChanged();
    }
}
