package com.valrenor.iplcricketlivetv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.valrenor.iplcricketlivetv.activity.OnOffWebActivity;
import com.valrenor.iplcricketlivetv.activity.SplashActivity;
import com.valrenor.iplcricketlivetv.utils.AppConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The host's part for tests and the launcher: the backend stand-in and waiting on the app. */
public final class TestApp {
    private static final String ADMOB_APP_ID = AppConfig.ADMOB_APP_ID;
    private static final String STARTAPP_APP_ID = AppConfig.STARTAPP_APP_ID;

    private TestApp() {
    }

    /** Puts back the app's shared state that a test may have changed. */
    public static void reset() {
        AppConfig.AD_TYPE_SHOWN = AppConfig.AD_TYPE_ADMOB;
        AppConfig.AD_TYPE_CHANGED = false;
        AppConfig.ADMOB_APP_ID = ADMOB_APP_ID;
        AppConfig.STARTAPP_APP_ID = STARTAPP_APP_ID;
        OnOffWebActivity.is_exit = false;
        InterstitialAd.testFill = false;
        StartAppAd.testFill = false;
    }

    /** Starts the backend stand-in on a free port, serving NAME.txt payloads given as name, payload pairs. */
    public static Backend serve(File folder, String... namesAndPayloads) throws Exception {
        for (int i = 0; i < namesAndPayloads.length; i += 2) {
            write(folder, namesAndPayloads[i], namesAndPayloads[i + 1]);
        }
        Backend backend = new Backend(0, folder);
        pointAppAt("http://127.0.0.1:" + backend.port());
        return backend;
    }

    public static void write(File folder, String name, String payload) throws Exception {
        Files.write(new File(folder, name + ".txt").toPath(), payload.getBytes("UTF-8"));
    }

    /** As the user starts the app: SplashActivity fetches the menu and the main list opens. */
    public static OnOffWebActivity openMainList() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(OnOffWebActivity.class, startedBy(splash)).setup().get();
    }

    /** The device loses its network. */
    public static void noConnection() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** The setting: AppConfig's URL fields keep their paths and get this server. */
    public static void pointAppAt(String server) {
        AppConfig.BASE_URL = AppConfig.BASE_URL.replaceFirst("^https?://[^/]+", server);
        AppConfig.ONLINE_VIDEO_URL = AppConfig.ONLINE_VIDEO_URL.replaceFirst("^https?://[^/]+", server);
        AppConfig.OFLINE_VIDEO_URL = AppConfig.OFLINE_VIDEO_URL.replaceFirst("^https?://[^/]+", server);
        AppConfig.FIREBASE_URL = AppConfig.FIREBASE_URL.replaceFirst("^https?://[^/]+", server);
    }

    /** Runs the main looper until the call gives non-null, for at most 10 seconds. */
    public static <T> T waitFor(Callable<T> call) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = call.call();
            if (result != null) {
                return result;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing came within 10 s");
    }

    /** The next activity that this one starts. */
    public static Intent startedBy(Activity activity) throws Exception {
        return waitFor(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** The message of the dialog showing now, or null. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The message of the next dialog that shows. */
    public static String shownDialogMessage() throws Exception {
        return waitFor(TestApp::dialogMessage);
    }

    /** Lays the list out and gives its rows. */
    public static List<View> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
