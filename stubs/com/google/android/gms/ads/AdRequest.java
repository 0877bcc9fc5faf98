/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads), which the app cannot reach here: only the
 * members the app calls. Loads answer "no ad" on the main thread unless a test fills them.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
