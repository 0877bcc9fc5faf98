package com.valrenor.iplcricketlivetv.activity.rewdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrenor.iplcricketlivetv.R;
import com.valrenor.iplcricketlivetv.TestApp;
import com.valrenor.iplcricketlivetv.model.OfflineVideo;
import com.valrenor.iplcricketlivetv.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineVideoActivityTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    /** The highlights as OnOffWebActivity hands them over. */
    private OfflineVideoActivity open() {
        ArrayList<OfflineVideo> highlights = new ArrayList<>();
        for (String name : new String[] {"final", "semi"}) {
            OfflineVideo video = new OfflineVideo();
            video.setTitle(name + " highlights");
            video.setOfflineUrl("http://h/" + name + ".mp4");
            highlights.add(video);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineVideoActivity.class)
                .putExtra("offlineVideoList", highlights);
        return Robolectric.buildActivity(OfflineVideoActivity.class, intent).setup().get();
    }

    private void tapSecondRowReachesThePlayer() throws Exception {
        OfflineVideoActivity activity = open();
        List<View> rows = TestApp.rows((RecyclerView) activity.findViewById(R.id.recycle_offline_video));
        assertEquals("semi highlights", TestApp.text(rows.get(1), R.id.txt_offline_video));
        rows.get(1).performClick();
        Intent play = TestApp.startedBy(activity);
        assertEquals(vbs.class.getName(), play.getComponent().getClassName());
        assertEquals("http://h/semi.mp4", play.getStringExtra("videoUrl"));
    }

    @Test
    public void tapGoesThroughTheAdMobInterstitialToThePlayer() throws Exception {
        AppConfig.AD_TYPE_SHOWN = AppConfig.AD_TYPE_ADMOB;
        tapSecondRowReachesThePlayer();
    }

    @Test
    public void tapGoesThroughTheStartAppAdToThePlayer() throws Exception {
        AppConfig.AD_TYPE_SHOWN = AppConfig.AD_TYPE_STARTAPP;
        tapSecondRowReachesThePlayer();
    }

    @Test
    public void withNoAppIdTapOpensThePlayerWithoutAnAd() throws Exception {
        AppConfig.ADMOB_APP_ID = "";
        AppConfig.STARTAPP_APP_ID = "";
        for (String network : new String[] {AppConfig.AD_TYPE_ADMOB, AppConfig.AD_TYPE_STARTAPP}) {
            AppConfig.AD_TYPE_SHOWN = network;
            tapSecondRowReachesThePlayer();
        }
    }

    @Test
    public void noConnectionShowsTheAlertAndNoList() {
        TestApp.noConnection();
        OfflineVideoActivity activity = open();
        assertEquals("Please connect to working Internet connection", TestApp.dialogMessage());
        assertNull(((RecyclerView) activity.findViewById(R.id.recycle_offline_video)).getAdapter());
    }
}
