/*
 * Plays the video whose path arrives as the "videoUrl" intent extra in a full-screen VideoView,
 * with a progress bar shown until the player is prepared or reports an error. On creation it sets
 * up the ad network chosen by AppConfig.AD_TYPE_SHOWN and pins a banner to the top of the root
 * layout. Each resume starts a three-minute countdown. When it ends, if isTimerCancelled is false
 * and the activity is not finishing, playback pauses, an interstitial is loaded and shown, its
 * close or failure callbacks restart the video, and a new countdown begins. onPause, onStop and
 * onStart together keep the playback position across stops.
 */
package com.valrenor.iplcricketlivetv.activity.rewdd;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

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
 * Implements MediaController.MediaPlayerControl, but only start and pause do anything here, and
 * both only change the ad timer state; the other overrides return zero or false or do nothing.
 */
public class vbs extends AppCompatActivity implements MediaController.MediaPlayerControl{

    VideoView videoPlayerView;
    MediaController mediaController;
    ProgressBar progressbar;
    RelativeLayout layoutPlayOfflineVideo, layoutOfflineVideoChild;
    /**
     * Replaced in onCreate by the intent extra, which is null when the intent carries no
     * "videoUrl".
     */
    String videoUrl = "";
    /**
     * Milliseconds into the video, saved in onPause and sought to in onStart; it starts at 0, so
     * the first onStart seeks to the beginning.
     */
    private int pausedPosition = 0;
    private Banner startAppBannerTop;
    private StartAppAd startAppAd;
    private InterstitialAd mInterstitialAd;
    private ProgressDialog loadingDialog;
    private AdView mAdViewTop;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_offline_video);

        progressbar = findViewById(R.id.progressbar);
        videoUrl = getIntent().getStringExtra("videoUrl");
        Log.d("videoUrl","videoUrl = "+videoUrl);
        progressbar.setVisibility(View.VISIBLE);
        layoutPlayOfflineVideo = findViewById(R.id.layout_play_offline_video);
        layoutOfflineVideoChild = findViewById(R.id.layout_offline_video_chield);

        videoPlayerView = findViewById(R.id.video_player_view);
        mediaController = new MediaController(this);

        videoPlayerView.setMediaController(mediaController);
        // Preparation runs in the background; the progress bar stays visible until onPrepared or
        // onError hides it.
        videoPlayerView.setVideoPath(videoUrl);

        videoPlayerView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            // Hide the progress bar once the video is ready
            public void onPrepared(MediaPlayer mp) {
                Log.d("Play","Play = "+mp.isPlaying());
                progressbar.setVisibility(View.GONE);
            }
        });
        videoPlayerView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressbar.setVisibility(View.GONE);
                // Returning false hands the error on to VideoView's own handling after the bar is
                // hidden.
                return false;
            }
        });

        // The display size is read once at creation; on a 1080 by 1920 portrait screen the view is
        // given exactly 1080 by 1920 pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPlayerView
                .getLayoutParams();

        params.width = metrics.widthPixels;
        params.height = metrics.heightPixels;
        params.leftMargin = 0;
        videoPlayerView.setLayoutParams(params);

        loadSDK();
    }
    /**
     * An empty ID for the chosen network returns before initializeBanner, so no banner is added.
     * If AD_TYPE_SHOWN matches neither network, initializeBanner runs but adds nothing.
     */
    private void loadSDK() {
        Log.d("Add Start","Add Start");
        if(AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_ADMOB)) {
            if(AppConfig.ADMOB_APP_ID.equals("")){
                Toast.makeText(vbs.this, "No Admob ID!!", Toast.LENGTH_LONG).show();
                return;
            }else {
                // adRequest must exist before initializeBanner, because the AdMob banner loads
                // with it.
                MobileAds.initialize(getApplicationContext(), AppConfig.ADMOB_APP_ID);
                adRequest = new AdRequest.Builder().build();
            }
        } else if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_STARTAPP)) {
           if(AppConfig.STARTAPP_APP_ID.equals("")){
                Toast.makeText(vbs.this, "No StartApp ID!!", Toast.LENGTH_LONG).show();
                return;
            }else {
                StartAppSDK.init(this, AppConfig.STARTAPP_APP_ID, false);
                startAppAd = new StartAppAd(this);
            }
        }
        initializeBanner();
    }

    /**
     * Depends on loadSDK having already set adRequest or startAppAd for the same network it checks
     * here.
     */
    private void initializeBanner() {

        RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) layoutOfflineVideoChild.getLayoutParams();

        if(AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_ADMOB)) {

            mAdViewTop = new AdView(this);
            // Landscape gets the fixed BANNER size; any other orientation gets SMART_BANNER, which
            // spans the screen width.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mAdViewTop.setAdSize(AdSize.BANNER);
            } else {
                mAdViewTop.setAdSize(AdSize.SMART_BANNER);
            }
            mAdViewTop.setAdUnitId(AppConfig.OFFLINEPLAYERACTIVITY_ADMOB_BANNER_AD_ID);
            mAdViewTop.loadAd(adRequest);
            mAdViewTop.setId(310); // this is an arbitrary id, allows for relative positioning

            RelativeLayout.LayoutParams adViewTopParameters = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The banner is pinned to the top of the parent.
            adViewTopParameters.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

            // Unlike the StartApp branch, no BELOW rule is added, so the video container keeps its
            // place and the banner is drawn over its top.
            layoutOfflineVideoChild.setLayoutParams(containerLayoutParams);
            layoutPlayOfflineVideo.addView(mAdViewTop, adViewTopParameters);
            // Only the unit ID is set here; the interstitial is loaded later, when the countdown
            // finishes.
            initializeAdMobInterstitial();
        } else if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_STARTAPP)) {
            startAppBannerTop = new Banner(this);

            RelativeLayout.LayoutParams bannerTopParameters = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerTopParameters.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

            // The banner needs an ID so the container's BELOW rule can refer to it.
            startAppBannerTop.setId(211);
            containerLayoutParams.addRule(RelativeLayout.BELOW, startAppBannerTop.getId());
            layoutOfflineVideoChild.setLayoutParams(containerLayoutParams);
            layoutPlayOfflineVideo.addView(startAppBannerTop, bannerTopParameters);
        }
    }
    private void initializeAdMobInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AppConfig.OFFLINEPLAYERACTIVITY_ADMOB_INTERSTITIAL_AD_ID);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Builds and starts a new 180000 ms countdown, three minutes, on every resume.
        StartTimerDisplayAd();
        Log.d("Resume","Resume"+videoPlayerView.getDuration());
        // When AppConfig.is_back is true, playback restarts and the flag is cleared, so the next
        // countdown can show an ad again.
        if(AppConfig.is_back == true) {
            videoPlayerView.start();
            isTimerCancelled = false;
        }
        if(timer != null){
            timer.start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(videoPlayerView !=null) {
            // Reopens the player that onStop released, at the position kept in onPause.
            videoPlayerView.seekTo(pausedPosition);
            videoPlayerView.resume();
            videoPlayerView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Kept here, as the player and its position are released by the time the activity stops.
        pausedPosition = videoPlayerView.getCurrentPosition();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(videoPlayerView != null) {
            // stopPlayback releases the player. onStart opens it again when the activity returns.
            videoPlayerView.stopPlayback();
        }
        if(timer != null){
            timer.cancel();
        }
    }

    @Override
    public void start() {
        // Setting this flag makes a pending countdown finish without pausing the video or showing
        // an ad.
        isTimerCancelled = true;

    }
    CountDownTimer timer;
    /**
     * Boxed Boolean. onFinish compares it to false, which unboxes the value, and only pause, start
     * and onResume change it.
     */
    private Boolean isTimerCancelled = false;
    public void StartTimerDisplayAd(){
        // onTick is empty, so only the end of the full 180 s matters. The 1000 ms interval just
        // sets how often ticks fire.
        timer = new CountDownTimer(180000L, 1000L) {
            public void onTick(long millisUntilFinished) { }

            public void onFinish() {
                Log.d("isTimerCancelled", "isTimerCancelled = " + isTimerCancelled);
                if (isTimerCancelled == false) {
                    // After the ad, StartTimerDisplayAd below starts a fresh countdown. With the
                    // flag false, an ad therefore comes about every three minutes while the
                    // activity stays in front.
                    timer.cancel();
                    // Skips pausing and showing an ad when the activity is already closing.
                    if(!isFinishing()) {
                        if(videoPlayerView.isPlaying())
                            videoPlayerView.pause();

                        // A new StartAppAd object is made each time, so displayAd loads a new ad
                        // instead of reusing the previous one.
                        if(AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_STARTAPP))
                            startAppAd = new StartAppAd(vbs.this);
                        else if(AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_ADMOB)) {
                            // A fresh interstitial replaces the one built in
                            // initializeAdMobInterstitial. displayAd then calls loadAd on it again
                            // and attaches the listener that shows it.
                            mInterstitialAd = new InterstitialAd(vbs.this);
                            mInterstitialAd.setAdUnitId(AppConfig.OFFLINEPLAYERACTIVITY_ADMOB_INTERSTITIAL_AD_ID);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            mInterstitialAd.loadAd(adRequest);
                        }
                        displayAd();
                        StartTimerDisplayAd();
                    }
                }
            }
        };
        timer.start();
    }

    /**
     * On every path (ad hidden, closed, not displayed or failed to load) the video is started
     * again, so playback never stays paused by onFinish.
     */
    private void displayAd(){
        if(AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_STARTAPP)){
            // showAd is called only from onReceiveAd, once the StartApp ad has loaded.
            startAppAd.loadAd(new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            //Resume playback after the ad
                            if(videoPlayerView != null)
                                videoPlayerView.start();
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            //Display Ad Failed
                            if(videoPlayerView != null)
                                videoPlayerView.start();
                        }
                    });
                }
                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    //Display Ad Failed
                    if(videoPlayerView != null)
                        videoPlayerView.start();
                }
            });
        } else if(AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_ADMOB)){

            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            // Loading finishes asynchronously, so this listener, set right after loadAd, still
            // receives onAdLoaded and shows the ad.
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    if (videoPlayerView != null)
                        videoPlayerView.start();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    if (videoPlayerView != null)
                        videoPlayerView.start();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // show is called only from here, after a load has succeeded.
                    mInterstitialAd.show();
                }
            });
        }
    }
    /**
     * Cancels the countdown and sets the flag, but only if a timer was ever created. The flag
     * stays true until onResume sees AppConfig.is_back true.
     */
    @Override
    public void pause() {
        if(timer != null){
            timer.cancel();
            isTimerCancelled = true;
        }
    }

    /**
     * Fixed value. The real duration comes from videoPlayerView, not from these interface methods.
     */
    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    /**
     * Does nothing; seeking happens through videoPlayerView in onStart.
     */
    @Override
    public void seekTo(int pos) {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * These report false, so the control surface this object describes allows neither pausing nor
     * seeking.
     */
    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    /**
     * Fixed value, like the other stubbed interface methods.
     */
    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
