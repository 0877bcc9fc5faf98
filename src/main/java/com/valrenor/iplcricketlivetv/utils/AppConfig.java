/*
 * Holds the app's settings as public static fields: which ad network is shown, the separators used
 * to split server answers, ad unit ids and the backend URLs, plus a helper that broadcasts a
 * message inside the app. Most fields are not final, so any class can reassign them at runtime and
 * every reader sees the change; TestApp rewrites the URL hosts and restores the ad fields between
 * tests.
 */
package com.valrenor.iplcricketlivetv.utils;

import android.content.Context;
import android.content.Intent;

public final class AppConfig {

    //you change keys value of these variable according to requirement
    public static Boolean is_back = false;
    /**
     * AD_TYPE_SHOWN is compared against these two codes and starts as the AdMob one. In
     * OnOffWebActivityTest a menu answer ending in "1" yields an AdMob banner and one ending in
     * "0" a StartApp banner.
     */
    public static String AD_TYPE_ADMOB = "1";
    public static String AD_TYPE_STARTAPP = "0";
    public static String AD_TYPE_SHOWN = "1";
    public static boolean AD_TYPE_CHANGED = false;
    /**
     * Separators for splitting server answers. In the tests' live-video answer, URLS_SEPARATOR
     * joins records and URLS_SPLITTOR joins the fields of one record (url, title, status).
     */
    public static String AD_CHARACTER_SEPARATOR = "~~";
    public static String URLS_SEPARATOR = "@@";
    public static String URLS_SPLITTOR = "**";
    public static String ADMOB_APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/AAAAAAAAAA";
    public static String MAINACTIVITY_ADMOB_BANNER_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/AAAAAAAAAA";
    public static String MAINACTIVITY_ADMOB_INTERSTITIAL_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/BBBBBBBBBB";
    public static String ONLINEPLAYERACTIVITY_ADMOB_BANNER_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/AAAAAAAAAA";
    public static String ONLINEPLAYERACTIVITY_ADMOB_INTERSTITIAL_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/BBBBBBBBBB";
    public static String OFFLINEPLAYERACTIVITY_ADMOB_BANNER_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/AAAAAAAAAA";
    public static String OFFLINEPLAYERACTIVITY_ADMOB_INTERSTITIAL_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/BBBBBBBBBB";
    public static String ADSACTIVITY_ADMOB_INTERSTITIAL_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/BBBBBBBBBB";
    public static String OFFLINEVIDEOLISTACTIVITY_ADMOB_BANNER_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/AAAAAAAAAA";
    public static String OFFLINEVIDEOLISTACTIVITY_ADMOB_INTERSTITIAL_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/BBBBBBBBBB";
    public static String ONLINEVIDEOLISTACTIVITY_ADMOB_BANNER_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/AAAAAAAAAA";
    public static String ONLINEVIDEOLISTACTIVITY_ADMOB_INTERSTITIAL_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/BBBBBBBBBB";
    public static String MYWEBVIEWACTIVITY_ADMOB_BANNER_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/AAAAAAAAAA";
    public static String MYWEBVIEWACTIVITY_ADMOB_INTERSTITIAL_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/BBBBBBBBBB";
    public static String STARTAPP_APP_ID = "YOUR_STARTAPP_APP_ID";
    /**
     * TestApp.pointAppAt replaces only the scheme and host of these four URLs and keeps their
     * paths.
     */
    public static String BASE_URL = "http://app-backend.example/mobile_app/android/Crickettv/IPL2017/Homeurl.php";
    public static String ONLINE_VIDEO_URL = "http://app-backend.example/mobile_app/android/Crickettv/IPL2017/IPL2017Live.php";
    public static String OFLINE_VIDEO_URL = "http://app-backend.example/mobile_app/android/Crickettv/IPL2017/IPL2017Highlights.php";
    public static String FIREBASE_URL = "http://app-backend.example/mobile_app/android/Crickettv/IPL2017/Notification/";
    // Google project id
    static final String SENDER_ID = "";
    /**
     * Tag used on log messages.
     */
    static final String TAG = "Live IPL TV GCM";
    static final String DISPLAY_MESSAGE_ACTION =
            "com.valrenor.iplcricketlivetv.DISPLAY_MESSAGE";
    static final String EXTRA_MESSAGE = "message";
    static final String SERVER_URL = "";

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        // setPackage limits delivery to receivers inside this app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

}
