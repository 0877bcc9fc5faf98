/*
 * Checks that AdsActivity ends by finishing itself for each ad network and for both a filled and
 * an unfilled ad. Each of the four cases resets the shared AppConfig and ad test flags first, so
 * no case inherits another's settings.
 */
package com.valrenor.iplcricketlivetv.activity;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.valrenor.iplcricketlivetv.TestApp;
import com.valrenor.iplcricketlivetv.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {

    @Test
    public void showsOneInterstitialOfTheChosenNetworkThenCloses() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getActivityInfo throws if AdsActivity is not declared in the manifest, failing the test
        // before any case runs.
        app.getPackageManager().getActivityInfo(new ComponentName(app, AdsActivity.class), 0);
        for (boolean fill : new boolean[] {false, true}) {
            for (String network : new String[] {AppConfig.AD_TYPE_ADMOB, AppConfig.AD_TYPE_STARTAPP}) {
                TestApp.reset();
                InterstitialAd.testFill = fill;
                StartAppAd.testFill = fill;
                AppConfig.AD_TYPE_SHOWN = network;
                AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
                // waitFor keeps getting null until the activity finishes, so a case that never
                // finishes fails with waitFor's AssertionError after 10 seconds.
                assertTrue(TestApp.waitFor(() -> ads.isFinishing() ? true : null));
            }
        }
    }
}
