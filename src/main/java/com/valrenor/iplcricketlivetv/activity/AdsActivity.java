/*
 * Shows a full-screen interstitial from whichever ad network AppConfig.AD_TYPE_SHOWN selects, then
 * closes itself. onCreate creates the network's ad object, and displayAd loads it and attaches
 * callbacks. Each callback path (ad closed or hidden, load failed, not displayed) ends in
 * finish(), so the activity lives only as long as the ad. If AD_TYPE_SHOWN matches neither
 * network, no ad is created or loaded and nothing here calls finish().
 */
package com.valrenor.iplcricketlivetv.activity;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.valrenor.iplcricketlivetv.utils.AppConfig;

public class AdsActivity extends Activity {
	/**
	 * Created only on the AdMob path; stays null under StartApp.
	 */
	private InterstitialAd mInterstitialAd;
    /**
     * Created only on the StartApp path; displayAd dereferences it only under the same condition.
     */
    private StartAppAd startAppAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        initializeSelectedAdUnits();
	}

    /**
     * Must run before displayAd, which uses whichever ad object this method created.
     */
    private void initializeSelectedAdUnits(){
        if(AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_STARTAPP)) {
            startAppAd = new StartAppAd(AdsActivity.this);
        } else if(AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_ADMOB)) {
            // Create Interstitial Ad units
            mInterstitialAd = new InterstitialAd(AdsActivity.this);
            mInterstitialAd.setAdUnitId(AppConfig.ADSACTIVITY_ADMOB_INTERSTITIAL_AD_ID);
            // Starts a first load right away; displayAd builds a second request and loads again
            // before attaching its listener.
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
        displayAd();
    }

    private void displayAd() {
        if(AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_STARTAPP)) {
            // The show is chained inside the load callback because StartApp can only show an ad
            // after it has been received.
            startAppAd.loadAd(new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            // Leaves the screen once the user dismisses the ad.
                            finish();
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            // Also closes the screen when a received ad cannot be shown, so the
                            // user is not left on an empty activity.
                            finish();
                        }
                    });
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    finish();
                }
            });
        } else if(AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_ADMOB)) {
            final AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            // The listener is attached after loadAd is called, so it only hears load events that
            // are reported after this line runs.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    finish();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Shows the interstitial as soon as it reports loaded; closing it then reaches
                    // onAdClosed and finishes the activity.
                    mInterstitialAd.show();
                }
            });
        }
    }
}
