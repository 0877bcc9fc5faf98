/*
 * Loads the page named in the launching intent into a JavaScript-enabled WebView and then sets up
 * ads for the configured network. onCreate calls loadSDK, which initialises that network's SDK and
 * hands off to initializeBanner to place a banner and, for AdMob, to create an interstitial. Back
 * presses go through onBackPressed, which steps back through web history first and otherwise shows
 * an exit ad whose callbacks finish the activity. One progressDialog serves both the page load and
 * the exit-ad wait, and one adRequest feeds both AdMob loads.
 */
package com.valrenor.iplcricketlivetv.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.valrenor.iplcricketlivetv.utils.AppConfig;

/**
 * Shows the page named by the "url" extra in a WebView and carries banner and interstitial ads
 * from whichever network AppConfig.AD_TYPE_SHOWN names.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Shared between the page load and the exit-ad wait; onPageFinished or an ad callback
     * dismisses it.
     */
    ProgressDialog progressDialog;
    WebView my_webview;
    RelativeLayout layout_back;
    RelativeLayout layout_banner_ads,activityMyWebView;

    /**
     * The ad fields below are filled by loadSDK and initializeBanner and stay null when the
     * configured app ID is empty, which onBackPressed tests to skip the exit ad.
     */
    private AdView mAdViewBottom;
    private AdRequest adRequest;
    private StartAppAd startAppAd;
    private Banner startAppBannerTop;
    private Banner startAppBannerBottom;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web_view);
        my_webview = findViewById(R.id.my_webview);
        // Requires the launching intent to carry a "url" string extra; nothing here supplies a
        // default.
        String url = getIntent().getExtras().getString("url").toString();

        Log.d("url","url = "+url);

        layout_banner_ads  = findViewById(R.id.layout_banner_ads);
        activityMyWebView = findViewById(R.id.activity_my_web_view);

        my_webview.getSettings().setJavaScriptEnabled(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // Keeps all navigation inside this WebView so its back history grows and onBackPressed can
        // walk it.
        my_webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true tells the WebView the app handled it,
                // so every followed link stays in this view and does not open an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished runs for each page, including later navigations, so the dialog is
                // only dismissed while it is still showing.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
            }
        });

        my_webview.loadUrl(url);

        layout_back = findViewById(R.id.layout_back);
        layout_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Runs after the views are looked up because initializeBanner adds the banner into
        // layout_banner_ads.
        loadSDK();

    }

    /**
     * An empty app ID shows a toast and returns before initializeBanner, so no banner is placed
     * and the ad fields stay null.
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


        if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_ADMOB)) {
            // bottom
            mAdViewBottom = new AdView(this);
            mAdViewBottom.setAdSize(AdSize.SMART_BANNER);
            mAdViewBottom.setAdUnitId(AppConfig.MYWEBVIEWACTIVITY_ADMOB_BANNER_AD_ID);
            mAdViewBottom.loadAd(adRequest);
            mAdViewBottom.setId(312);


            layout_banner_ads.addView(mAdViewBottom);

            // Only created here; the interstitial is not loaded until the user tries to leave.
            initializeAdMobInterstitial();
        }else if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_STARTAPP)) {
            // The cast requires layout_banner_ads to sit in a RelativeLayout parent, or it throws
            // ClassCastException.
            RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) layout_banner_ads.getLayoutParams();

            startAppBannerBottom = new Banner(this);
            startAppBannerBottom.setId(214);

            RelativeLayout.LayoutParams bannerBottomParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            containerLayoutParams.addRule(RelativeLayout.ABOVE, startAppBannerBottom.getId());

            layout_banner_ads.setLayoutParams(containerLayoutParams);

            // The StartApp branch creates no interstitial; startAppAd from loadSDK serves as the
            // exit ad.
            layout_banner_ads.addView(startAppBannerBottom, bannerBottomParameters);
        }
    }

    private void initializeAdMobInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AppConfig.MYWEBVIEWACTIVITY_ADMOB_INTERSTITIAL_AD_ID);
    }

    /**
     * Steps back through web history only while the WebView has focus and history. Otherwise the
     * activity is closed through finish(), at once when no ad was set up or else in the ad
     * callbacks below, never by super.onBackPressed().
     */
    public void onBackPressed() {
        // For example, after two followed links with focus kept, two presses go back two pages and
        // a third takes the exit path.
        if(my_webview.isFocused() && my_webview.canGoBack()){
            my_webview.goBack();
        }else if (startAppAd == null && mInterstitialAd == null) {
            // loadSDK found no app ID, so there is no ad to show before leaving.
            finish();
        }else {
            // StartApp needs an ad loaded before showAd, so the exit ad is fetched first, and a
            // failed fetch closes the activity without one.
            if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_STARTAPP)) {
                startAppAd.loadAd(new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        displayAdAndGoToNext();
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        finish();
                    }
                });
            }else if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_ADMOB)) {
                displayAdAndGoToNext();
            }
        }
    }

    /**
     * Shows the progress dialog while an exit ad is fetched or displayed; every outcome except a
     * click ends in finish(), either after the ad closes or once it fails.
     */
    private void displayAdAndGoToNext() {
        if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_ADMOB)) {
            progressDialog.show();
            // Each back press starts a fresh load with the shared request; the listener below
            // shows the ad when it arrives.
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int error) {
                    progressDialog.dismiss();
                    finish();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Dismissed before show(), so onAdClosed has only to finish.
                    progressDialog.dismiss();
                    mInterstitialAd.show();
                }

            });
        }else if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_STARTAPP)) {
            progressDialog.show();
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    finish();
                }

                @Override
                public void adDisplayed(Ad ad) {
                    // Dismissed, not hidden, as adHidden then finishes the activity.
                    progressDialog.dismiss();
                }

                @Override
                public void adClicked(Ad ad) {
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    Handler handler = new Handler();
                    // Waits 2000 ms (2 s) with the dialog still up before dismissing it and closing.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            finish();
                        }
                    }, 2000);
                }
            });
        }
    }
}
