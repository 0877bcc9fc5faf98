/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads), which the app cannot reach here: only the
 * members the app calls. Loads answer "no ad" on the main thread unless a test fills them.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
