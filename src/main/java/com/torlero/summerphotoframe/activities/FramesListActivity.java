/*
 * Lists twenty built-in frame drawables in a grid and opens ImageEditingActivity for the tapped
 * frame. onCreate shows a Facebook banner when online; bindView then styles the title, builds the
 * frame list and attaches FrameAdapter, with this activity as the click listener. Each tap starts
 * loading a Google interstitial that shows itself once loaded, while the editing screen starts at
 * once. The chosen frame is passed as the FrmID extra from the FrameModel at the tapped position.
 */
package com.torlero.summerphotoframe.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.torlero.summerphotoframe.R;
import com.torlero.summerphotoframe.adapter.FrameAdapter;
import com.torlero.summerphotoframe.model.FrameModel;
import com.torlero.summerphotoframe.utility.Utility;

import java.util.ArrayList;

public class FramesListActivity extends BaseActivity implements AdapterView.OnItemClickListener, InterstitialAdListener {

    private TextView tvTitle;
    /**
     * Built by setArraylist inside bindView before the adapter is created; onItemClick indexes it
     * by grid position, so its order is the grid order.
     */
    ArrayList<FrameModel> framList;
    private FrameAdapter frameAdapter;
    private GridView grid_frames;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    private boolean doubleBackToExitPressedOnce;
    private AdView adViewfb;
    private com.google.android.gms.ads.AdView mAdView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelist);
        showBannerAd();
        bindView();
    }

    //==============  Banner Ad (Facebook) =================
    private void showBannerAd() {
        // Online, the banner is created and kept in adViewfb; offline, the container is GONE and
        // adViewfb stays null, which onDestroy checks before calling destroy.
        RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer_Banner);

        if (isOnline() == true) {
            adViewContainer.setVisibility(View.VISIBLE);

            adViewfb = new AdView(FramesListActivity.this,
                    getString(R.string.fb_Banner),
                    AdSize.BANNER_320_50);

            adViewContainer.addView(adViewfb);
            adViewfb.loadAd();
        } else {
            adViewContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (adViewfb != null) {
            adViewfb.destroy();
        }
        super.onDestroy();
    }

    //-------- Function For Network Check ------
    public boolean isOnline() {
        // A null NetworkInfo, meaning no active network, counts as offline; a connecting network
        // counts as online.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    //==============  Interestial Ad on Full Screen (Google) =================

    private void showFullAd() {
        // A new interstitial replaces the previous one in mInterstitialAd on each call. Loading is
        // asynchronous, and the listener shows the ad once it has loaded.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    private void showInterstitial() {
        // show is called only when isLoaded reports true, so a call before loading completes does
        // nothing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void bindView() {
        tvTitle = findViewById(R.id.tv_title_home);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTypeface(Utility.GetScriptbl(this));

        mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);

        setArraylist();
        grid_frames = findViewById(R.id.grid_frames);
        frameAdapter = new FrameAdapter(FramesListActivity.this, framList);
        grid_frames.setAdapter(frameAdapter);
        grid_frames.setOnItemClickListener(this);
    }

    private void setArraylist() {
        framList = new ArrayList<>();
        // Both FrameModel arguments are the same drawable; s1 to s20 give twenty entries in this
        // order, so grid position 0 maps to s1 and position 19 to s20.
        framList.add(new FrameModel(R.drawable.s1, R.drawable.s1));
        framList.add(new FrameModel(R.drawable.s2, R.drawable.s2));
        framList.add(new FrameModel(R.drawable.s3, R.drawable.s3));
        framList.add(new FrameModel(R.drawable.s4, R.drawable.s4));
        framList.add(new FrameModel(R.drawable.s5, R.drawable.s5));
        framList.add(new FrameModel(R.drawable.s6, R.drawable.s6));
        framList.add(new FrameModel(R.drawable.s7, R.drawable.s7));
        framList.add(new FrameModel(R.drawable.s8, R.drawable.s8));
        framList.add(new FrameModel(R.drawable.s9, R.drawable.s9));
        framList.add(new FrameModel(R.drawable.s10, R.drawable.s10));
        framList.add(new FrameModel(R.drawable.s11, R.drawable.s11));
        framList.add(new FrameModel(R.drawable.s12, R.drawable.s12));
        framList.add(new FrameModel(R.drawable.s13, R.drawable.s13));
        framList.add(new FrameModel(R.drawable.s14, R.drawable.s14));
        framList.add(new FrameModel(R.drawable.s15, R.drawable.s15));
        framList.add(new FrameModel(R.drawable.s16, R.drawable.s16));
        framList.add(new FrameModel(R.drawable.s17, R.drawable.s17));
        framList.add(new FrameModel(R.drawable.s18, R.drawable.s18));
        framList.add(new FrameModel(R.drawable.s19, R.drawable.s19));
        framList.add(new FrameModel(R.drawable.s20, R.drawable.s20));

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // showFullAd only starts the ad load, so startActivity runs first; e.g. tapping the first
        // cell sends getFrmId of the model built from R.drawable.s1.
        showFullAd();
        Intent intent = new Intent(this, ImageEditingActivity.class);
        intent.putExtra("FrmID", framList.get(position).getFrmId());
        startActivity(intent);
    }

    /**
     * Callbacks of the Facebook InterstitialAdListener; only onAdLoaded acts, calling show on
     * interstitialAd, while the others do nothing.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
