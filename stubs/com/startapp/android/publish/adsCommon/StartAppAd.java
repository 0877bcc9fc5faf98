/*
 * Stand-in for the StartApp SDK (com.startapp.android.publish), which the app cannot reach here:
 * only the members the app calls. Loads answer "no ad" on the main thread unless a test fills them.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    /** Set only by a test's own call: loads then fill, and showAd reports the ad hidden. */
    public static boolean testFill = false;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    public void loadAd(final AdEventListener listener) {
        mainThread.post(new Runnable() {
            public void run() {
                loaded = testFill;
                if (loaded) {
                    listener.onReceiveAd(StartAppAd.this);
                } else {
                    listener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public boolean showAd(final AdDisplayListener listener) {
        final boolean shown = loaded;
        loaded = false;
        mainThread.post(new Runnable() {
            public void run() {
                if (shown) {
                    listener.adDisplayed(StartAppAd.this);
                    listener.adHidden(StartAppAd.this);
                } else {
                    listener.adNotDisplayed(StartAppAd.this);
                }
            }
        });
        return shown;
    }
}
