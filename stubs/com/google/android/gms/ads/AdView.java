/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads), which the app cannot reach here: only the
 * members the app calls. Loads answer "no ad" on the main thread unless a test fills them.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner: an empty view; nothing is ever loaded into it. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
