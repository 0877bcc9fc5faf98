/*
 * Lists offline videos and puts an ad in front of each playback. onCreate builds the screen only
 * when ConnectionDetector reports a connection; initUI then binds the intent's list to
 * OfflineVideoAdapter with this activity as click listener and calls loadSDK, which places banners
 * through initializeBanner. A tap reaches OfflineVideoClick, which opens the player at once, loads
 * a StartApp ad, or hands off to displayAdAndGoToNext, and the ad callbacks end in opening vbs.
 * The dialog pd and offlineVideoList are shared by all these paths.
 */
package com.valrenor.iplcricketlivetv.activity.rewdd;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.valrenor.iplcricketlivetv.R;
import com.valrenor.iplcricketlivetv.adapter.OfflineVideoAdapter;
import com.valrenor.iplcricketlivetv.model.OfflineVideo;
import com.valrenor.iplcricketlivetv.utils.AppConfig;
import com.valrenor.iplcricketlivetv.utils.AlertDialogManager;
import com.valrenor.iplcricketlivetv.utils.ConnectionDetector;

import java.util.ArrayList;

/**
 * Lists the OfflineVideo items passed in the "offlineVideoList" extra. A tap shows an interstitial
 * first, then opens vbs with that item's offline URL.
 */
public class OfflineVideoActivity extends AppCompatActivity implements OfflineVideoAdapter.OfflineVideoClickListener {

    /**
     * Filled from the intent in initUI and indexed by the adapter's click position; stays null if
     * the activity started offline.
     */
    ArrayList<OfflineVideo> offlineVideoList;
    RecyclerView recycleOfflineVideo;
    RelativeLayout layoutOfflineVideo,activityOfflineVideo;
    OfflineVideoAdapter offlineVideoAdapter;
    AlertDialogManager alert = new AlertDialogManager();
    ProgressDialog pd;
    ConnectionDetector cd;

    Handler handler;

    private AdView mAdViewBottom;
    private AdRequest adRequest;
    private StartAppAd startAppAd;
    private Banner startAppBannerTop;
    private Banner startAppBannerBottom;
    private InterstitialAd mInterstitialAd;

    /**
     * Public and static, so one flag is shared by every instance and any class can set it; while
     * false, a tap clears messages with what 0 from handler.
     */
    public static boolean is_load_in_main = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        setContentView(R.layout.activity_offline_video);

        cd = new ConnectionDetector(getApplicationContext());
        // Offline, only the alert is shown: initUI never runs, so the list, pd and ads are never
        // set up.
        if (cd.isConnectingToInternet() == false) {
            alert.showAlertDialog(OfflineVideoActivity.this,
                    "Internet Connection Error",
                    "Please connect to working Internet connection", false);
        } else {
            initUI();
        }
    }

    private void initUI() {
        // Unchecked cast: the extra must be a serialized ArrayList of OfflineVideo, and a missing
        // extra leaves the list null for the adapter.
        offlineVideoList = (ArrayList<OfflineVideo>) getIntent().getSerializableExtra("offlineVideoList");


        pd = new ProgressDialog(this);
        pd.setMessage("Please Wait...");

        layoutOfflineVideo = findViewById(R.id.layout_offline_video);
        activityOfflineVideo = findViewById(R.id.activity_offline_video);
        recycleOfflineVideo = findViewById(R.id.recycle_offline_video);
        LinearLayoutManager OffVideoLayoutManager = new LinearLayoutManager(this);
        recycleOfflineVideo.setLayoutManager(OffVideoLayoutManager);
        offlineVideoAdapter = new OfflineVideoAdapter(this, offlineVideoList);
        offlineVideoAdapter.setOfflineVideoClickListener(this);
        recycleOfflineVideo.setAdapter(offlineVideoAdapter);
        offlineVideoAdapter.updateItems();

        // Last, because initializeBanner reads layoutOfflineVideo's layout params and adds views
        // to activityOfflineVideo.
        loadSDK();
    }

    /**
     * An empty app ID shows a toast and returns before initializeBanner, so no banner is added,
     * the ad fields stay null and changeVisibilityOnLoading is not reached, leaving any view the
     * layout marks GONE hidden.
     */
    private void loadSDK() {

        if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_ADMOB)) {
            if(AppConfig.ADMOB_APP_ID.equals("")){
                Toast.makeText(this, "No Admob ID!!", Toast.LENGTH_LONG).show();
                return;
            }
            MobileAds.initialize(getApplicationContext(), AppConfig.ADMOB_APP_ID);
            adRequest = new AdRequest.Builder().build();
        }else if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_STARTAPP)) {
            if(AppConfig.STARTAPP_APP_ID.equals("")){
                Toast.makeText(this, "No StartApp ID!!", Toast.LENGTH_LONG).show();
                return;
            }
            StartAppSDK.init(this, AppConfig.STARTAPP_APP_ID, false);
            startAppAd = new StartAppAd(this);
        }
        initializeBanner();
    }

    private void initializeBanner() {

        // One params object takes every rule below and is reapplied after each change; the cast
        // requires layoutOfflineVideo to sit in a RelativeLayout.
        RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) layoutOfflineVideo.getLayoutParams();

        if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_ADMOB)) {
            // bottom
            mAdViewBottom = new AdView(this);
            mAdViewBottom.setAdSize(AdSize.SMART_BANNER);
            mAdViewBottom.setAdUnitId(AppConfig.OFFLINEVIDEOLISTACTIVITY_ADMOB_BANNER_AD_ID);
            mAdViewBottom.loadAd(adRequest);
            // The id must be set before the ABOVE rule reads it through getId().
            mAdViewBottom.setId(311);

            RelativeLayout.LayoutParams adViewBottomParameters = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            // The banner is pinned to the bottom of activityOfflineVideo, and the ABOVE rule ends
            // the list container where the banner starts; RelativeLayout applies such rules only
            // between children of the same parent.
            adViewBottomParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            containerLayoutParams.addRule(RelativeLayout.ABOVE, mAdViewBottom.getId());

            layoutOfflineVideo.setLayoutParams(containerLayoutParams);

            activityOfflineVideo.addView(mAdViewBottom, adViewBottomParameters);

            initializeAdMobInterstitial();
        }else if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_STARTAPP)) {
            startAppBannerBottom = new Banner(this);
            startAppBannerBottom.setId(214);

            RelativeLayout.LayoutParams bannerBottomParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerBottomParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            containerLayoutParams.addRule(RelativeLayout.ABOVE, startAppBannerBottom.getId());
            layoutOfflineVideo.setLayoutParams(containerLayoutParams);
            activityOfflineVideo.addView(startAppBannerBottom, bannerBottomParameters);

            startAppBannerTop = new Banner(this);
            startAppBannerTop.setId(213);

            RelativeLayout.LayoutParams bannerTopParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerTopParameters.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

            // With both ABOVE 214 and BELOW 213 on the same params, the list container fills the
            // space between the two banners once the params are reapplied.
            containerLayoutParams.addRule(RelativeLayout.BELOW, startAppBannerTop.getId());

            layoutOfflineVideo.setLayoutParams(containerLayoutParams);

            activityOfflineVideo.addView(startAppBannerTop, bannerTopParameters);
        }
        changeVisibilityOnLoading();
    }

    /**
     * Turns the list and root view VISIBLE only if they are GONE; a view set INVISIBLE is left as
     * it is.
     */
    private void changeVisibilityOnLoading() {
        if(recycleOfflineVideo.getVisibility() == View.GONE){
            recycleOfflineVideo.setVisibility(View.VISIBLE);
        }
        if(activityOfflineVideo.getVisibility() == View.GONE){
            activityOfflineVideo.setVisibility(View.VISIBLE);
        }
    }

    private void initializeAdMobInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AppConfig.OFFLINEVIDEOLISTACTIVITY_ADMOB_INTERSTITIAL_AD_ID);
    }

    @Override
    public void OfflineVideoClick(final int position) {
        Log.d("position","position = "+position);
        if(!is_load_in_main) {
            handler.removeMessages(0);
        }

        // Both fields are null only when loadSDK returned early or AD_TYPE_SHOWN matches neither
        // network; with StartApp, mInterstitialAd stays null but startAppAd does not, so the next
        // branch is taken.
        if (startAppAd == null && mInterstitialAd == null) {
            // loadSDK found no app ID, so the player opens with no ad.
            showPlayer(position);
        } else if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_STARTAPP)) {
            startAppAd.loadAd(new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    displayAdAndGoToNext(position);
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    // On a failed StartApp fetch the player opens without the ad; pd was not shown
                    // on this path, so it is not dismissed here.
                    OfflineVideo sinOffVidItm = offlineVideoList.get(position);
                    Intent ofi = new Intent(OfflineVideoActivity.this, vbs.class);
                    ofi.putExtra("videoUrl", sinOffVidItm.getOfflineUrl());
                    startActivity(ofi);
                    overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                }
            });
        }else if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_ADMOB)) {
            displayAdAndGoToNext(position);
        }
    }

    /**
     * Each AdMob tap starts a fresh load with the shared adRequest and sets a new listener holding
     * that tap's position; on load the ad is shown and the player opens when it closes, and on
     * failure the player opens at once.
     */
    private void displayAdAndGoToNext(final int position) {
        if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_ADMOB)) {
            pd.show();
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    showPlayer(position);
                }

                @Override
                public void onAdFailedToLoad(int error) {
                    pd.dismiss();
                    showPlayer(position);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    pd.dismiss();
                    mInterstitialAd.show();
                }

            });
        }else if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_STARTAPP)) {
            pd.show();
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    showPlayer(position);
                }

                @Override
                public void adDisplayed(Ad ad) {
                    // hide() keeps the dialog for reuse; showPlayer dismisses it once the ad is
                    // hidden.
                    pd.hide();
                }

                @Override
                public void adClicked(Ad ad) {
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    Handler handler = new Handler();
                    // If the ad could not be shown, waits 2000 ms (2 s) with pd up before hiding
                    // it and opening the player anyway.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            pd.hide();
                            showPlayer(position);
                        }
                    }, 2000);
                }
            });
        }
    }

    /**
     * Dismisses pd, which the StartApp paths only hid, then starts vbs for the chosen item; this
     * activity is not finished, so back returns to the list.
     */
    private void showPlayer(int position) {
        pd.dismiss();
        OfflineVideo sinOffVidItm = offlineVideoList.get(position);
        Intent ofi = new Intent(OfflineVideoActivity.this, vbs.class);
        ofi.putExtra("videoUrl", sinOffVidItm.getOfflineUrl());
        startActivity(ofi);
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }
}
