/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads), which the app cannot reach here: only the
 * members the app calls. Loads answer "no ad" on the main thread unless a test fills them.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner: an empty view that takes no height; nothing is ever loaded into it. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /** No ad is ever shown, so the banner takes no height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
