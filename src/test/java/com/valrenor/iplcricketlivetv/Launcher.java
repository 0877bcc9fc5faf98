/*
 * Points AppConfig's URLs at the server named in the backend system property, or a local default,
 * starts SplashActivity under Robolectric and follows it to the screen it reaches. If the splash
 * starts an activity, that intent opens OnOffWebActivity and each row of its list is printed with
 * a mark taken from which status view is visible; if it shows an alert instead, the alert text is
 * printed.
 */
package com.valrenor.iplcricketlivetv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrenor.iplcricketlivetv.activity.OnOffWebActivity;
import com.valrenor.iplcricketlivetv.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of the README's start: points the app at -Dbackend, starts SplashActivity under
 * Robolectric and prints the screen it ends on and the rows of its list.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        TestApp.pointAppAt(System.getProperty("backend", "http://127.0.0.1:8099"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-slot array, since the lambda below may capture only an effectively final local yet
        // must hand the intent back.
        Intent[] opened = new Intent[1];
        String alert = TestApp.waitFor(() -> {
            opened[0] = shadowOf(splash).getNextStartedActivity();
            // Any non-null value ends waitFor, so returning "" stops it once an activity has
            // started; a null dialog message keeps it polling for up to 10 seconds.
            return opened[0] != null ? "" : TestApp.dialogMessage();
        });
        if (opened[0] == null) {
            System.out.println("Screen: SplashActivity, alert: " + alert);
            return;
        }
        OnOffWebActivity list = Robolectric.buildActivity(OnOffWebActivity.class, opened[0]).setup().get();
        System.out.println("Screen: OnOffWebActivity");
        for (View row : TestApp.rows((RecyclerView) list.findViewById(R.id.recycleMyList))) {
            String mark = row.findViewById(R.id.layout_online).getVisibility() == View.VISIBLE ? "live"
                    : row.findViewById(R.id.layout_offline).getVisibility() == View.VISIBLE ? "highlights" : "web";
            System.out.println("  " + TestApp.text(row, R.id.txt_title) + " [" + mark + "]");
        }
    }
}
