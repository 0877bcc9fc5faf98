/*
 * Shows the menu entries passed in by SplashActivity and acts on a tapped entry according to its
 * status string. An "online" or "offline" entry starts a background AsyncTask that posts to a
 * configured URL. The task parses the first element of the JSON "data" array as a delimited string
 * into model objects, then on the UI thread either opens the matching video screen or shows an
 * alert whose OK finishes this screen. A "web" entry opens WebViewActivity with the entry's URL.
 * After the list is built, the ad network named in AppConfig is initialised and a bottom banner is
 * placed below the list container.
 */
package com.valrenor.iplcricketlivetv.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.valrenor.iplcricketlivetv.R;
import com.valrenor.iplcricketlivetv.activity.rewdd.OfflineVideoActivity;
import com.valrenor.iplcricketlivetv.activity.vcdsf.VideoListActivity;
import com.valrenor.iplcricketlivetv.adapter.OnOffWebAdapter;
import com.valrenor.iplcricketlivetv.model.OnOffWeb;
import com.valrenor.iplcricketlivetv.model.OfflineVideo;
import com.valrenor.iplcricketlivetv.model.Video;
import com.valrenor.iplcricketlivetv.utils.ServerRequest;
import com.valrenor.iplcricketlivetv.utils.ConnectionDetector;
import com.valrenor.iplcricketlivetv.utils.AppConfig;
import com.valrenor.iplcricketlivetv.utils.AlertDialogManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnOffWebActivity extends AppCompatActivity implements OnOffWebAdapter.MyListClickListener {

    AlertDialogManager alert = new AlertDialogManager();
    ConnectionDetector cd;
    RelativeLayout layoutChild;
    RelativeLayout layoutOnOffWeb;
    private AdView mAdViewBottom;
    /**
     * Taken from the launching intent; the adapter is given this same list, so tapped positions
     * index straight into it.
     */
    ArrayList<OnOffWeb> onOffWebArray;
    RecyclerView recycleMyList;
    OnOffWebAdapter adapter;
    Handler handler;
    private AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    /**
     * These result lists are reused across taps and cleared before each fetch, so results from
     * earlier taps do not pile up.
     */
    private ArrayList<Video> videoList = new ArrayList<>();
    private ArrayList<Video> videoItemsNew = new ArrayList<>();
    private ArrayList<OfflineVideo> offlineVideoList = new ArrayList<>();
    /**
     * Static, so it is shared by every instance; while false, back presses go to AppLaunchHelper
     * instead of closing the screen.
     */
    public static boolean is_exit = false;

    /**
     * Each instance keeps its own banners; initializeBanner sets the bottom one.
     */
    private Banner startAppBannerTop, startAppBannerBottom;
    private StartAppAd startAppAd;

    /**
     * Replaced on each online or offline tap; each task shows and dismisses whatever dialog this
     * field holds when its callbacks run.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        setContentView(R.layout.activity_on_off_web);
        cd = new ConnectionDetector(getApplicationContext());
        // With no connection, initUI is skipped, so the list, adapter and ads are never set up and
        // onOffWebArray stays null.
        if (!cd.isConnectingToInternet()) {
            alert.showAlertDialog(OnOffWebActivity.this, "Internet Connection Error",
                    "Please connect to working Internet connection", false);
        } else {
            initUI();
        }
    }

    private void initUI() {
        // SplashActivity stores an ArrayList of OnOffWeb under this key; without the extra the
        // result is null.
        onOffWebArray = (ArrayList<OnOffWeb>) getIntent().getSerializableExtra("onOffWebArray");
        layoutChild = findViewById(R.id.layoutChild);
        layoutOnOffWeb = findViewById(R.id.layoutOnOffWeb);
        recycleMyList = findViewById(R.id.recycleMyList);
        LinearLayoutManager MyListLayoutManager = new LinearLayoutManager(this);
        recycleMyList.setLayoutManager(MyListLayoutManager);
        adapter = new OnOffWebAdapter(this, onOffWebArray);
        adapter.setOnMyListClickListener(this);
        recycleMyList.setAdapter(adapter);
        adapter.updateItems();
        // Runs after the list is in place because the banner code re-anchors layoutChild, which is
        // found above.
        loadSDK();
    }

    @Override
    public void myListClick(int position) {
        Log.d("position", "position = " + position);
        OnOffWeb onOffWeb = onOffWebArray.get(position);
        // Exact, case-sensitive string matches; an entry whose status is none of "online",
        // "offline" or "web" does nothing.
        if (onOffWeb.getActStatus().equals("online")) {
            if (videoList != null && videoList.size() > 0) {
                videoList.clear();
            }

            if (videoItemsNew != null && videoItemsNew.size() > 0) {
                videoItemsNew.clear();
            }
            // Created but not shown here; the task's onPreExecute shows it on the UI thread before
            // the request starts.
            loadingDialog = new ProgressDialog(OnOffWebActivity.this);
            loadingDialog.setMessage("Fetching Data...");
            loadingDialog.setCancelable(false);
            new OnlineVideoPrefetchData().execute();
        } else if (onOffWeb.getActStatus().equals("offline")) {
            loadingDialog = new ProgressDialog(OnOffWebActivity.this);
            loadingDialog.setMessage("Fetching Data...");
            loadingDialog.setCancelable(false);
            if (offlineVideoList != null && offlineVideoList.size() > 0) {
                offlineVideoList.clear();
            }
            new OfflineVideoPrefetchData().execute();
        } else if (onOffWeb.getActStatus().equals("web")) {
            Intent webIntent = new Intent(OnOffWebActivity.this, WebViewActivity.class);
            // SplashActivity sets the URL to "" when the entry carries none, so this extra may be
            // empty.
            webIntent.putExtra("url", onOffWeb.getUrl());
            startActivity(webIntent);
        }
    }

    /**
     * An empty app ID stops here with a toast, before initializeBanner, so no banner or
     * interstitial is created. If AD_TYPE_SHOWN names neither network, initializeBanner still runs
     * but adds nothing.
     */
    private void loadSDK() {
        if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_ADMOB)) {
            if (!AppConfig.ADMOB_APP_ID.equals("")) {
                MobileAds.initialize(getApplicationContext(), AppConfig.ADMOB_APP_ID);
                // Kept in a field because initializeBanner loads the banner with this request.
                adRequest = new AdRequest.Builder().build();
            } else {
                Toast.makeText(OnOffWebActivity.this, "No Admob ID!!", Toast.LENGTH_LONG).show();
                return;
            }
        } else if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_STARTAPP)) {
            if (!AppConfig.STARTAPP_APP_ID.equals("")) {
                StartAppSDK.init(OnOffWebActivity.this, AppConfig.STARTAPP_APP_ID, false);
                startAppAd = new StartAppAd(OnOffWebActivity.this);
            } else {
                Toast.makeText(OnOffWebActivity.this, "No StartApp ID!!", Toast.LENGTH_LONG).show();
                return;
            }
        }

        initializeBanner();
    }

    private void initializeBanner() {
        // Edits layoutChild's existing params in place; the cast requires its parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) layoutChild.getLayoutParams();
        if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_ADMOB)) {
            // Set up an AdView for fetching Ad
            mAdViewBottom = new AdView(this);
            mAdViewBottom.setAdSize(AdSize.SMART_BANNER);
            mAdViewBottom.setAdUnitId(AppConfig.MAINACTIVITY_ADMOB_BANNER_AD_ID);

            // Load an Ad
            mAdViewBottom.loadAd(adRequest);
            // The ABOVE rule below refers to the banner by view ID, so the ID must be set before
            // that rule is added.
            mAdViewBottom.setId(310);
            RelativeLayout.LayoutParams adViewBottomParameters = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            adViewBottomParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // Puts the list container above the banner, so the banner pinned to the parent's
            // bottom does not cover the list.
            containerLayoutParams.addRule(RelativeLayout.ABOVE, mAdViewBottom.getId());
            layoutChild.setLayoutParams(containerLayoutParams);
            layoutOnOffWeb.addView(mAdViewBottom, adViewBottomParameters);
            // Only the AdMob path creates an interstitial object.
            initializeAdMobInterstitial();
        } else if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_STARTAPP)) {
            startAppBannerBottom = new Banner(OnOffWebActivity.this);
            startAppBannerBottom.setId(210);
            RelativeLayout.LayoutParams bannerBottomParameters = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerBottomParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // Same anchoring as the AdMob path, keyed to the StartApp banner's ID.
            containerLayoutParams.addRule(RelativeLayout.ABOVE, startAppBannerBottom.getId());
            layoutChild.setLayoutParams(containerLayoutParams);
            layoutOnOffWeb.addView(startAppBannerBottom, bannerBottomParameters);
        }
    }

    private void initializeAdMobInterstitial() {
        // Creates the interstitial and sets its unit ID; no ad request is made here.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AppConfig.MAINACTIVITY_ADMOB_INTERSTITIAL_AD_ID);
    }

    @Override
    public void onBackPressed() {
        // While is_exit is false, super is not called, so this press does not close the activity
        // itself.
        if (!is_exit) {
            AppLaunchHelper.app_launched(OnOffWebActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fetches the online video list. The first "data" element is one string: every '^' becomes
     * '@', and the result splits on URLS_SEPARATOR into records. Each record splits on
     * URLS_SPLITTOR, and its first three fields become url, title and status of a Video. Example:
     * a record "u", SPLITTOR, "t", SPLITTOR, "s" yields Video(u, t, s).
     */
    private class OnlineVideoPrefetchData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Void... unused) {
            // The request carries no parameters.
            Map<String, String> params = new Hashtable<String, String>();
            String response = ServerRequest.sendRequest(AppConfig.ONLINE_VIDEO_URL, params);
            Log.v("response", String.valueOf(response));
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    String res = jsonArray.get(0).toString();
                    // The regex escapes the caret so it is matched literally, and every occurrence
                    // is replaced.
                    String modifiedUrlList = res.replaceAll("\\^", "@");
                    Log.v("response converted", res);
                    // Pattern.quote makes split treat the separator literally rather than as a
                    // regex.
                    String[] separated = modifiedUrlList.split(Pattern.quote(AppConfig.URLS_SEPARATOR));
                    for (int i = 0; i < separated.length; i++) {
                        String[] separated1 = separated[i].split(Pattern.quote(AppConfig.URLS_SPLITTOR));
                        String url = separated1[0];
                        // Each record needs at least three fields; fields past the third are
                        // ignored.
                        String title = separated1[1];
                        String status = separated1[2];
                        videoItemsNew.add(new Video(url, title, status));
                    }
                    // Every JSONException comes from parsing before the loop, so after one,
                    // videoList stays empty and onPostExecute shows the alert.
                    videoList.addAll(videoItemsNew);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Toasts must be shown on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConnectionDetector connectionDetector = new ConnectionDetector(OnOffWebActivity.this);
                        // A null response is told apart as offline or other failure by checking
                        // connectivity again.
                        if (connectionDetector.isConnectingToInternet()) {
                            Toast.makeText(OnOffWebActivity.this, "Unknown error occured. Please try again", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(OnOffWebActivity.this, "Please check your internet connection!!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            // Results reach onPostExecute through the shared lists, not through the return value.
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            loadingDialog.dismiss();
            // An empty list, from a null response, bad JSON or zero records, ends in an alert
            // whose OK finishes this screen.
            if (videoList.size() > 0) {
                Log.d("videoList", "videoList = " + videoList.size());
                Intent i = new Intent(OnOffWebActivity.this, VideoListActivity.class);
                i.putExtra("videolist", videoList);
                startActivity(i);
            } else {
                new AlertDialog.Builder(OnOffWebActivity.this)
                        .setTitle("Alert!")
                        .setMessage("No data received from server!!")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).show();
            }
        }
    }

    /**
     * Same request and parsing as the online task, but each record gives only URL and title;
     * fields past the second are ignored, so each record needs at least two.
     */
    private class OfflineVideoPrefetchData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Void... unused) {

            Map<String, String> params = new Hashtable<String, String>();
            // The URL constant is used as named.
            String OfflineVidRes = ServerRequest.sendRequest(AppConfig.OFLINE_VIDEO_URL, params);
            Log.v("response", String.valueOf(OfflineVidRes));
            if (OfflineVidRes != null) {
                try {
                    JSONObject jsonObject1 = new JSONObject(OfflineVidRes);
                    JSONArray jsonArray = jsonObject1.getJSONArray("data");
                    String res = jsonArray.get(0).toString();
                    Log.v("response data", res);
                    String modifiedUrlList = res.replaceAll("\\^", "@");
                    String[] separated = modifiedUrlList.split(Pattern.quote(AppConfig.URLS_SEPARATOR));
                    for (int i = 0; i < separated.length; i++) {
                        OfflineVideo offlineVideo = new OfflineVideo();
                        String[] separated1 = separated[i].split(Pattern.quote(AppConfig.URLS_SPLITTOR));
                        offlineVideo.setOfflineUrl(separated1[0]);
                        offlineVideo.setTitle(separated1[1]);
                        Log.d("Offline Value", "Offline Value = " + separated1[0] + "==" + separated1[1]);
                        // Appended straight into the shared list, which the tap handler cleared
                        // first.
                        offlineVideoList.add(offlineVideo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Toasts must be shown on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConnectionDetector connectionDetector = new ConnectionDetector(OnOffWebActivity.this);
                        if (connectionDetector.isConnectingToInternet()) {
                            Toast.makeText(OnOffWebActivity.this, "Unknown error occured. Please try again", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(OnOffWebActivity.this, "Please check your internet connection!!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            loadingDialog.dismiss();
            // With no parsed records the user gets the same finishing alert as on the online path.
            if (offlineVideoList.size() > 0) {
                Intent i = new Intent(OnOffWebActivity.this, OfflineVideoActivity.class);
                i.putExtra("offlineVideoList", offlineVideoList);
                startActivity(i);
            } else {
                new AlertDialog.Builder(OnOffWebActivity.this)
                        .setTitle("Alert!")
                        .setMessage("No data received from server!!")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).show();
            }
        }
    }

}
