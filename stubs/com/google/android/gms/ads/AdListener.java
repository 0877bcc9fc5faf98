/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads), which the app cannot reach here: only the
 * members the app calls. Loads answer "no ad" on the main thread unless a test fills them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
