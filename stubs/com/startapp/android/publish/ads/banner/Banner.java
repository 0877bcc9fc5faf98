/*
 * Stand-in for the StartApp SDK (com.startapp.android.publish), which the app cannot reach here:
 * only the members the app calls. Loads answer "no ad" on the main thread unless a test fills them.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

/** A banner: an empty view that takes no height. */
public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }

    /** No ad is ever shown, so the banner takes no height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
    }
}
