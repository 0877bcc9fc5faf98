/*
 * Stand-in for the StartApp SDK (com.startapp.android.publish), which the app cannot reach here:
 * only the members the app calls. Loads answer "no ad" on the main thread unless a test fills them.
 */
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
